/*
 * Fills a RequestMsg from the app package config, the logged-in user and device info, signs it,
 * and posts its protobuf bytes. The JSON reply is then turned into a typed IResponse for the
 * caller's RequestListener. Control runs from send to postRequest, then the HTTP callback, then
 * ResponseCallback, then dispatchResult. When a listener is given and the post completes, it gets
 * onFinish before onSuccess or onFail. SDKConfig's per-URL server fail count is reset on a JSON
 * response and incremented on an HTTP failure.
 */
package com.lanrelor.publisher.logic;

import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.config.ServerMode;
import com.lanrelor.publisher.core.constant.MsgType;
import com.lanrelor.publisher.core.constant.ResultCode;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.BaseInfoHelper;
import com.lanrelor.publisher.core.helper.http.HttpCallback;
import com.lanrelor.publisher.core.helper.http.RequestHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.funcmodule.ModuleRegistry;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.reunion.net.HttpMethod;

import org.json.JSONObject;

/**
 * 请求消息发送器，业务请求代理类
 */

public class RequestSender {
    /**
     * 发送请求消息
     */
    public static void send(RequestMsg requestMsg, final RequestListener listener) {
        // A null request, or one without a FuncMsg, is dropped silently, and the listener gets no
        // callback at all.
        if (requestMsg == null) {
            return;
        }

        FuncMsg funcMsg = requestMsg.getFuncMsg();
        if (funcMsg == null) {
            return;
        }

        // The type comes from the FuncMsg annotation and later chooses the response class in
        // parseResponse.
        requestMsg.setMsgType(funcMsg.getMsgType());

        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();
        // Without a package config, these fields keep whatever the caller set, possibly null.
        if (appPckConfig != null) {
            requestMsg.setAppId(appPckConfig.getAppId());
            requestMsg.setChannelId(appPckConfig.getChannelId());
            requestMsg.setSecondaryChannelId(appPckConfig.getSecondaryChannelId());
            requestMsg.setAppVersion(appPckConfig.getAppVersion());
            requestMsg.setReunionSdkVersion(appPckConfig.getReunionSdkVersion());
            requestMsg.setChannelSdkVersion(appPckConfig.getChannelSdkVersion());
            requestMsg.setPckName(AppInfoHelper.getPackageName());
        }

        // openId and openToken are set only when an account module exists and has a current user.
        if (ModuleRegistry.getAccountModule() != null) {
            UserAuthInfo currentUser = ModuleRegistry.getAccountModule().getCurrentUser();
            if (currentUser != null) {
                requestMsg.setOpenId(currentUser.getOpenId());
                requestMsg.setOpenToken(currentUser.getOpenToken());
            }
        }

        // Order matters: every signed field, the timestamp included, must be set before
        // generateSign below.
        requestMsg.generateTimestamp();
        // PROD gives 0; any other server mode gives 1.
        requestMsg.setSandboxFlag(SDKConfig.serverMode == ServerMode.PROD ? 0 : 1);
        requestMsg.setBaseMsg(BaseInfoHelper.getBaseMsg());
        requestMsg.generateSign();

        String url = SDKConfig.getRequestAddress();
        postRequest(url, requestMsg, new ResponseCallback() {
            @Override
            public void onFail(int code, String errorMessage) {
                // HTTP failure: onFinish first, then onFail with the OPERATE_ERROR code that
                // postRequest passes.
                if (listener != null) {
                    listener.onFinish();
                    listener.onFail(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(IResponse response) {
                // A successful exchange may still carry a failing result; dispatchResult chooses
                // between onSuccess and onFail.
                if (listener != null) {
                    listener.onFinish();
                }
                dispatchResult(response, listener);
            }
        });
    }

    private static void postRequest(final String url, final RequestMsg requestMsg, final ResponseCallback callback) {
        // Captured now because the callback runs later and needs it to pick the response class.
        final int msgType = requestMsg.getMsgType();
        // The formatted URL is the one requested, but the fail counters are keyed by the
        // unformatted url.
        String requestUrl = SDKConfig.formatRequestUrl(url);
        new RequestHelper
                .Builder(HttpMethod.POST, requestUrl)
                .byteData(requestMsg.toByteData())
                .callback(new HttpCallback.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // parseResponse yields null for an unregistered type or a parse error,
                        // which dispatchResult reports as OPERATE_ERROR.
                        IResponse resp = parseResponse(msgType, response.toString());
                        callback.onSuccess(resp);
                        SDKConfig.resetServerFailCount(url);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        // The HTTP status and message are only logged; the caller receives
                        // OPERATE_ERROR instead.
                        PublishLog.error(String.format("code : %d, errorMessage : %s", statusCode, errorMessage));
                        callback.onFail(ResultCode.OPERATE_ERROR.getCode(), ResultCode.OPERATE_ERROR.getMessage());
                        SDKConfig.addServerFailCount(url);
                    }
                })
                .execute();
    }

    /**
     * 分发处理结果
     */
    private static void dispatchResult(IResponse response, RequestListener listener) {
        if (listener == null) {
            return;
        }
        // Example: a ret equal to SUCCESS's code leads to onSuccess, while ret 1003 with a blank
        // msg leads to onFail(1003, OPERATE_ERROR's message followed by "[1003]").
        if (response != null && response.getRet() == ResultCode.SUCCESS.getCode()) {
            listener.onSuccess(response);
        } else if (response == null) {
            listener.onFail(ResultCode.OPERATE_ERROR.getCode(), ResultCode.OPERATE_ERROR.getMessage());
        } else {
            String message = response.getMsg();
            if (CommonUtil.isBlank(message)) {
                message = String.format("%s[%d]", ResultCode.OPERATE_ERROR.getMessage(), response.getRet());
            }
            listener.onFail(response.getRet(), message);
        }
    }

    /**
     * 解析响应对象
     */
    private static IResponse parseResponse(int msgType, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A message type with no registered response class yields null.
            Class<?> clazz = MsgType.getResponseClass(msgType);
            if (clazz == null) {
                return null;
            }

            // Reflective creation needs an accessible no-arg constructor; any failure here,
            // including the cast, is caught below and yields null.
            IResponse response = (IResponse) clazz.newInstance();
            response.jsonToObject(jsonObject);
            return response;
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * onSuccess means a JSON body arrived; onFail means the HTTP exchange itself failed.
     */
    private interface ResponseCallback {
        /**
         * 请求成功，但是操作结果可能失败
         */
        void onSuccess(IResponse response);

        /**
         * 请求失败
         */
        void onFail(int errorCode, String errorMessage);
    }
}
