/*
 * Sends one business message to the server and reports the outcome to a TaskResultListener. send
 * fills the packet from app and user info, turns away some message types when no user is logged
 * in, stamps time, environment and device info, signs the packet, and posts its protobuf bytes.
 * postRequest parses the JSON reply into a typed response and keeps a per-URL failure count.
 * dispatchResult maps the parsed reply to success or failure. Whenever a request reaches the
 * network, the listener gets onFinish before onSuccess or onFail.
 */
package com.lanrelor.reunion.request;

import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.config.ServerMode;
import com.lanrelor.reunion.core.constant.ChannelClassRegistry;
import com.lanrelor.reunion.core.constant.ResultCode2;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.BaseInfoHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.net.HttpMethod;
import com.lanrelor.reunion.net.HttpTask;
import com.lanrelor.reunion.net.ResponseCallback;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONObject;

public class RequestSender {

    /**
     * Internal link between the HTTP callback and send, so transport failures and parsed replies
     * reach the listener along separate paths.
     */
    private interface Callback {
        void onSuccess(BaseResponse response);
        void onFail(int code, String errorMessage);
    }

    public static void send(RequestPacket packet, final TaskResultListener listener) {

        // A null packet or message ends the call without any listener callback.
        if (packet == null || packet.getBaseMessage() == null) {
            // packet empty error!
            return;
        }

        BaseMessage baseMessage = packet.getBaseMessage();
        // The type code is read from the message's annotation and replaces any value set on the
        // packet earlier.
        packet.setMsgType(baseMessage.getMsgType());

        // fill AppInfo
        SdkInitConfig authInfo = AppInfoHelper.getAppInfo();
        // When there is no app info, the app, channel, version and package fields keep their
        // defaults, and the request still goes on to be signed and sent.
        if (authInfo != null) {
            packet.setAppId(authInfo.getAppId());
            packet.setChannelId(authInfo.getChannelId());
            packet.setSecondaryChannelId(authInfo.getSecondaryChannelId());
            packet.setAppVersion(authInfo.getAppVersion());
            packet.setReunionSdkVersion(authInfo.getReunionSdkVersion());
            packet.setChannelSdkVersion(authInfo.getChannelSdkVersion());
            packet.setPckName(AppInfoHelper.getPackageName());
        }

        // fill UserInfo
        UserAuthInfo userAuthInfo = UserAuthHelper.getValidUserAuthInfo();
        // Types accepted by ChannelClassRegistry.isSpecialId need a logged-in user. Without one
        // the listener gets ACCOUNT_NEED_LOGIN without onFinish, and nothing is sent.
        if (userAuthInfo == null && ChannelClassRegistry.isSpecialId(baseMessage.getMsgType())) {
            if (listener != null) {
                listener.onFail(ResultCode2.ACCOUNT_NEED_LOGIN.getCode(), ResultCode2.ACCOUNT_NEED_LOGIN.getMessage());
            }
            return;
        }

        if (userAuthInfo != null) {
            packet.setOpenId(userAuthInfo.getOpenId());
            packet.setOpenToken(userAuthInfo.getOpenToken());
        }

        // The timestamp is refreshed before computeSign because it is signed. env and device info
        // are sent but not included in the signature.
        packet.refreshTimestamp();
        packet.setEnv(SDKConfig.getServerMode() == ServerMode.PROD ? 0 : 1);
        packet.setDeviceInfo(BaseInfoHelper.getDeviceInfo());

        packet.computeSign();

        postRequest(SDKConfig.getServerUrl(), packet, new Callback() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (listener != null) {
                    listener.onFinish();
                }
                dispatchResult(response, listener);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFinish();
                    listener.onFail(errorCode, errorMessage);
                }
            }

        });
    }

    /**
     * msgType is captured before sending so the reply can be parsed into the matching response
     * class. On a reply, the callback runs first and the URL's fail count is reset afterwards. On
     * failure, the transport code is only logged: the listener sees the generic REQUEST_ERROR, and
     * the fail count for this URL goes up.
     */
    private static void postRequest(final String serverUrl, final RequestPacket requestPacket, final Callback callback) {

        final int msgType = requestPacket.getMsgType();

        final String sourceUrl = SDKConfig.appendRequestPath(serverUrl);

        new HttpTask.Builder(HttpMethod.POST, sourceUrl)
                .setBodyBytes(requestPacket.toBytes())
                .setCallback(new ResponseCallback.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        BaseResponse response = parseResponse(msgType, jsonObject.toString());

                        callback.onSuccess(response);

                        SDKConfig.resetServerFailCount(serverUrl);
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        ReunionLog.error(String.format("postRequest onFailure, code : %d, errorMessage : %s",
                                code, errorMessage));

                        // send error.
                        callback.onFail(ResultCode2.REQUEST_ERROR.getCode(), ResultCode2.REQUEST_ERROR.getMessage());

                        SDKConfig.addServerFailCount(serverUrl);
                    }
                }).send();
    }

    /**
     * Looks up the response class registered for the message type, creates it with its no-argument
     * constructor, and fills it from the JSON. An unregistered type, unparsable text or a failing
     * constructor all yield null, which dispatchResult reports as REQUEST_ERROR.
     */
    private static BaseResponse parseResponse(int msgType, String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);

            Class<? extends BaseResponse> clazz = ChannelClassRegistry.getAdapterClass(msgType);
            if (clazz == null) {
                return null;
            }

            BaseResponse response = clazz.newInstance();
            response.parseJson(json);
            return response;
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    private static void dispatchResult(BaseResponse data, TaskResultListener listener) {
        if (listener != null) {

            if (data == null) {
                ReunionLog.error("handleRequestResult fail, response is null!");
                listener.onFail(ResultCode2.REQUEST_ERROR.getCode(), ResultCode2.REQUEST_ERROR.getMessage());
            } else if (data.getRet() != ResultCode2.SUCCESS.getCode()) {
                listener.onFail(data.getRet(), data.getMsg());
            } else {
                listener.onSuccess(data);
            }
        }
    }
}
