/*
 * Sends one RequestMsg carrying a FuncMsg to the configured server and reports back through a
 * RequestListener. request fills in the message type, app, user, timestamp, sandbox and base
 * fields, then signs and hands off to post, which POSTs the byte body and keeps a failure count
 * per address. A reply is parsed into the IResponse class that ResponseRegistry registers for the
 * type, and dispatchResult picks onSuccess or onFail from its ret code. On every path that reaches
 * the network, onFinish fires before onSuccess or onFail.
 */
package com.lanrelor.publisher.account.request;

import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.config.ServerMode;
import com.lanrelor.publisher.core.constant.ResultCode;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.BaseInfoHelper;
import com.lanrelor.publisher.core.helper.http.HttpCallback;
import com.lanrelor.publisher.core.helper.http.RequestHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.reunion.net.HttpMethod;

import org.json.JSONObject;

public class RequestSender {

    /**
     * Returns silently, without calling the listener, when the request or its FuncMsg is null.
     * requestListener may be null only for types that need no login, because the check below calls
     * it without a guard.
     */
    public static void request(RequestMsg reqMsg, final RequestListener requestListener) {
        if (reqMsg == null || reqMsg.getFuncMsg() == null) {
            return;
        }
        final FuncMsg funcMsg = reqMsg.getFuncMsg();
        // The type is copied first because the login check below and the response lookup in post
        // both key on it.
        reqMsg.setMsgType(funcMsg.getMsgType());
        // 应用信息
        AppPckConfig pckConfig = AppInfoHelper.getAppPckConfig();
        // With no package config, the app fields stay unset and the request still goes out.
        if (pckConfig != null) {
            reqMsg.setAppId(pckConfig.getAppId());
            reqMsg.setChannelId(pckConfig.getChannelId());
            reqMsg.setSecondaryChannelId(pckConfig.getSecondaryChannelId());
            reqMsg.setAppVersion(pckConfig.getAppVersion());
            reqMsg.setReunionSdkVersion(pckConfig.getReunionSdkVersion());
            reqMsg.setChannelSdkVersion(pckConfig.getChannelSdkVersion());
            reqMsg.setPckName(AppInfoHelper.getPackageName());
        }
        // 用户信息
        UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
        // For example, type 259 with no user continues, while type 262 stops here with
        // ACCOUNT_NEED_LOGIN and no onFinish.
        if (authInfo == null && ResponseRegistry.requiresLogin(funcMsg.getMsgType())) {
            // 要求用户登录，但未登录
            requestListener.onFail(ResultCode.ACCOUNT_NEED_LOGIN.getCode(), ResultCode.ACCOUNT_NEED_LOGIN.getMessage());
            return;
        }
        if (authInfo != null) {
            reqMsg.setOpenId(authInfo.getOpenId());
            reqMsg.setOpenToken(authInfo.getOpenToken());
        }
        // 时间戳
        reqMsg.generateTimestamp();
        // 沙盒标记
        reqMsg.setSandboxFlag(SDKConfig.getServerMode() == ServerMode.PROD ? 0 : 1);
        // 基础信息
        reqMsg.setBaseMsg(BaseInfoHelper.getBaseMsg());
        // 生成签名
        reqMsg.generateSign();
        // 发起请求
        post(SDKConfig.getRequestAddress(), reqMsg, new ResultCallback() {
            @Override
            public void onFail(int code, String errorMsg) {
                if (requestListener != null) {
                    requestListener.onFinish();
                    requestListener.onFail(code, errorMsg);
                }
            }

            @Override
            public void onSuccess(IResponse response) {
                // onFinish runs before dispatchResult, which may still end in onFail, for example
                // on a non-success ret or an unregistered message type.
                if (requestListener != null) {
                    requestListener.onFinish();
                }
                dispatchResult(response, requestListener);
            }
        });
    }

    /**
     * Internal bridge between post and request; onSuccess can receive null when parseResponse
     * fails.
     */
    private interface ResultCallback {
        void onFail(int code, String errorMsg);

        void onSuccess(IResponse resp);
    }

    private static void post(final String url, RequestMsg requestMsg, final ResultCallback callback) {
        // Captured before the asynchronous call so the callback parses the reply with this
        // request's type.
        final int msgType = requestMsg.getMsgType();
        // The failure counts below are kept against the unformatted url, not reqUrl.
        String reqUrl = SDKConfig.formatRequestUrl(url);
        new RequestHelper.Builder(HttpMethod.POST, reqUrl)
                .byteData(requestMsg.toByteData())
                .callback(new HttpCallback.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null result here, from an unknown type or a bad payload, still goes to
                        // onSuccess and is turned into OPERATE_ERROR by dispatchResult.
                        IResponse response = parseResponse(msgType, jsonObject.toString());
                        callback.onSuccess(response);
                        // Any reply that arrives, even one whose ret is an error, clears the
                        // failure count for this address.
                        SDKConfig.resetServerFailCount(url);
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        PublishLog.error(String.format("code : %d, errorMessage : %s", code, errorMessage));
                        callback.onFail(ResultCode.OPERATE_ERROR.getCode(), ResultCode.OPERATE_ERROR.getMessage());
                        SDKConfig.addServerFailCount(url);
                    }
                }).execute();
    }

    /**
     * 解析response
     */
    private static IResponse parseResponse(int msgType, String data) {
        try {
            JSONObject respJson = new JSONObject(data);
            Class<?> cls = ResponseRegistry.getResponseClass(msgType);
            if (cls == null) {
                return null;
            }
            // newInstance needs a public no-argument constructor on the registered class; its
            // exceptions, like JSON errors, are logged and give null.
            IResponse resp = (IResponse) cls.newInstance();
            resp.jsonToObject(respJson);
            return resp;
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * 根据返回结果响应
     */
    private static void dispatchResult(IResponse response, RequestListener requestListener) {
        if (requestListener == null) {
            return;
        }
        if (response == null) {
            requestListener.onFail(ResultCode.OPERATE_ERROR.getCode(), ResultCode.OPERATE_ERROR.getMessage());
            return;
        }
        if (response.getRet() == ResultCode.SUCCESS.getCode()) {
            requestListener.onSuccess(response);
        } else {
            String respMsg = response.getMsg();
            // A blank server message falls back to the operate-error text with the ret appended;
            // for example, ret 1003 gives that text followed by [1003].
            if (CommonUtil.isBlank(respMsg)) {
                respMsg = String.format("%s[%d]", ResultCode.OPERATE_ERROR.getMessage(), response.getRet());
            }
            requestListener.onFail(response.getRet(), respMsg);
        }
    }

}
