/*
 * Runs a WeChat login and exchanges the code it returns with the server for third-party auth
 * credentials. startThirdAuth stores the listener in a static field. It then calls startWxLogin,
 * which checks the network and the WeChat adapter before requesting a code. On success,
 * thirdAuthByServer sends the code, together with the app package config id, to the server and
 * relays the response through notifyThirdAuthSuccess. Every failure path ends in
 * notifyThirdAuthFailed with a message string. Because there is only one static listener, calling
 * startThirdAuth again before callbacks arrive sends the earlier flow's results to the newer
 * listener.
 */
package com.lanrelor.publisher.thirdauth;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishThirdAuthListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.core.listener.wx.WxLoginListener;
import com.lanrelor.publisher.funcmsg.ApcCodeFuncMsg;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.RequestSender;
import com.lanrelor.publisher.response.ThirdAuthResponse;
import com.lanrelor.publisher.thirdparty.apiadapter.IWxAdapter;
import com.lanrelor.publisher.utils.NetUtil;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * 第三方认证
 */
public class ThirdAuthHelper2 {

    /** 认证监听器 */
    private static PublishThirdAuthListener thirdAuthListener;

    /**
     * Public, so other components can deliver a success too; if no listener was registered through
     * startThirdAuth, the result is only logged and dropped.
     */
    public static void notifyThirdAuthSuccess(int thirdAuthType, String thirdAuthCode, String thirdOpenId) {
        if (null == thirdAuthListener) {
            PublishLog.error("handleThirdAuthOnSuccess fail, PublishThirdAuthListener is not exists!");
            return;
        }

        thirdAuthListener.onSuccess(thirdAuthType, thirdAuthCode, thirdOpenId);
    }

    /**
     * 微信登陆
     * @param activity 当前界面
     */
    private static void startWxLogin(Activity activity) {

        // 判断网络是否可用
        if (!NetUtil.isNetworkConnected(activity)) {
            // Returns before doLogin is ever called; the message text is resolved from a resource
            // name at runtime.
            notifyThirdAuthFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gp_result_tips_network_error")));
            return;
        }

        // 调取拉去微信授权流程
        IWxAdapter wxAdapter = GaiaPublishManager.getWxAdapter();
        // A null adapter and an uninitialised adapter both produce the same adapter-error message.
        if (null == wxAdapter || !wxAdapter.ismInited()) {
            notifyThirdAuthFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gp_third_auth_wx_tips_fail_adapter_error")));
            return;
        }

        wxAdapter.doLogin(new WxLoginListener() {

            /**
             * 微信code获取失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(int errorCode) {
                PublishLog.error(String.format("[THIRD AUTH] start WxLogin getWxCode fail, errorCode : %d", errorCode));

                // Starts from the generic failure text; error codes 0, 1 and 2 select specific
                // messages, and any other code keeps the default. Example: errorCode 1 gives the
                // cancel text followed by "[1]".
                int resId = RViewHelper.getStringIdByName("gp_third_auth_tips_fail");
                if (0 == errorCode) {
                    // 微信未安装
                    resId = RViewHelper.getStringIdByName("gp_third_auth_wx_tips_fail_no_install_wx");

                } else if (1 == errorCode) {
                    // 用户手动取消授权
                    resId = RViewHelper.getStringIdByName("gp_third_auth_wx_tips_cancel");

                } else if (2 == errorCode) {
                    // 微信授权被拒绝
                    resId = RViewHelper.getStringIdByName("gp_third_auth_wx_tips_reject");
                }

                notifyThirdAuthFailed(String.format("%s[%d]", activity.getString(resId), errorCode));
            }

            /**
             * 微信code获取成功
             * @param code 调取微信接口成功并拿到code
             */
            @Override
            public void onSuccess(String code) {
                PublishLog.debug("[THIRD AUTH] start WxLogin getWxCode success !");

                // 308: 微信认证类型
                thirdAuthByServer(308, code);
            }
        });

    }

    public static void startThirdAuth(Activity activity, PublishThirdAuthListener listener) {
        // Stored before anything starts, so that every synchronous and asynchronous failure path
        // below can reach it; it replaces any previously stored listener.
        thirdAuthListener = listener;

        // Only catches exceptions thrown while starting the login; exceptions raised later inside
        // the adapter callbacks are not caught here.
        try {
            // 取得用于第三方认证需要的登陆码
            startWxLogin(activity);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            // Combines the generic failure text with the exception message; String.format prints
            // "null" when the exception has no message.
            notifyThirdAuthFailed(String.format("%s, errMsg : %s"
                    , activity.getResources().getString(RViewHelper.getStringIdByName("gp_third_auth_tips_fail"))
                    , e.getMessage()));
        }
    }

    /**
     * 向服务端发送请求，进行第三方认证<br>
     * @param authType  认证类型
     * @param code      登陆码
     */
    private static void thirdAuthByServer(final int authType, String code) {
        // If this config is null, getApcId throws and the catch below reports the generic failure.
        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();

        try {
            ApcCodeFuncMsg funcMsg = new ApcCodeFuncMsg(appPckConfig.getApcId(), code);
            RequestMsg requestMsg = new RequestMsg();
            requestMsg.setFuncMsg(funcMsg);
            // The outcome is decided by onFail or onSuccess; onFinish does nothing.
            RequestSender.send(requestMsg, new RequestListener() {
                @Override
                public void onFail(int resultCode, String resultMsg) {
                    PublishLog.error(String.format("thirdAuthByServer error! errorCode : %d, message : %s", resultCode, resultMsg));

                    // Passes on the server's message with its result code in brackets, for example
                    // "busy[5]".
                    notifyThirdAuthFailed(String.format("%s[%d]", resultMsg, resultCode));
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(IResponse response) {
                    // The cast relies on the response to an ApcCodeFuncMsg request being a
                    // ThirdAuthResponse; this callback is not covered by the surrounding try.
                    ThirdAuthResponse thirdAuthResponse = ((ThirdAuthResponse) response);
                    PublishLog.debug(String.format("thirdAuthByServer success, thirdAuthResponse : %s.", thirdAuthResponse.toJSONString()));

                    notifyThirdAuthSuccess(
                            thirdAuthResponse.getThirdAuthType(),
                            thirdAuthResponse.getThirdAuthCode(),
                            thirdAuthResponse.getThirdOpenId());
                }
            });

        } catch (Exception e) {
            PublishLog.printStackTrace(e);

            // Uses a fixed message here instead of a resource looked up by name.
            notifyThirdAuthFailed("认证失败，请稍后重试！");
        }
    }

    /**
     * Counterpart of notifyThirdAuthSuccess; when no listener is registered, the failure message
     * is only logged.
     */
    private static void notifyThirdAuthFailed(String message) {
        if (null == thirdAuthListener) {
            PublishLog.error("handleThirdAuthOnSuccess fail, PublishThirdAuthListener is not exists!");
            return;
        }

        thirdAuthListener.onFailed(message);
    }

}
