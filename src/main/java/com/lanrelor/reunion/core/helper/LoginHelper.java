/*
 * Drives account login against the backend in two stages. A third-party token exchange
 * (thirdPartyLogin or thirdChannelAuth) saves a UserAuthInfo through UserAuthHelper. quickAuth
 * then reads that saved record back and requests a game auth code, which it hands to the caller as
 * JSON. Each stage reports analytics events through OrionHelper and passes failures to the
 * caller's listener with the server's code and message. When the server reports the account as
 * being deregistered, a confirm dialog either retries quickAuth with the cooling-down flag set or
 * logs out and fails the login.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.constant.ResultCode2;
import com.lanrelor.reunion.core.listener.ChannelAuthListener;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.core.listener.ThirdAuthListener;
import com.lanrelor.reunion.message.LoginSettingMessage;
import com.lanrelor.reunion.message.TokenMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.AuthInfo;
import com.lanrelor.reunion.response.UserInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.CommonConfirmDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {

    /* ---------------------------- Variable ---------------------------- */

    private static ThirdAuthListener thirdAuthListener;

    /**
     * Stays false until setShowChildAddictNotice changes it.
     */
    private static boolean showChildAddictNotice;
    /**
     * Starts true and can only be switched off, through disableVerifyIdAtLogin; nothing here sets
     * it back to true.
     */
    private static boolean verifyIdAtLogin = true;

    /* ---------------------------- Method ---------------------------- */

    public static void quickLogin(final ReunionLoginListener listener) {

        // Passes 0 as the cooling-down flag. Only the deregistration confirm dialog passes 1.
        quickAuth(listener, 0);
    }

    /**
     * Exchanges the caller's buffer for a platform account, then chains into quickLogin so the
     * same listener receives the game login result. If the exchange fails, the listener is told
     * directly and quickAuth is never reached.
     */
    public static void thirdPartyLogin(JSONObject buffer,
                                       final ReunionLoginListener listener) {
        RequestPacket packet = new RequestPacket();
        final TokenMessage message = new TokenMessage();
        message.setExtend(buffer);

        // The apcId is attached only when the app config has been loaded; otherwise the token
        // message is sent without it.
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (null != appInfo) {
            message.setApcId(appInfo.getApcId());
        }
        packet.setBaseMessage(message);
        RequestSender.send(packet, new TaskResultListener() {

            @Override
            public void onSuccess(BaseResponse response) {
                UserInfo userInfo = (UserInfo) response;

                // A non-blank mobile number counts as passed validation and becomes HasMobile 1 in
                // the LoginSuccess event.
                boolean isPassValidation = !CommonUtil.isBlank(userInfo.getMobile());

                // behaveType 2 maps to authType 0 and any other value maps to 1, e.g. behaveType 3
                // gives 1.
                int authType = 2 == userInfo.getBehaveType() ? 0 : 1;
                // The two identity arguments both come from identityType: 0 gives (0, 0), 2 gives
                // (1, 1), and any other value such as 1 gives (1, 0). The literal 5 is the same
                // value passed to save and used as LoginType in the events below.
                UserAuthInfo authInfo = new UserAuthInfo(
                        userInfo.getUserId(),
                        userInfo.getOpenId(),
                        userInfo.getOpenToken(),
                        userInfo.getUserName(),
                        userInfo.getNickName(),
                        userInfo.getMobile(),
                        0 == userInfo.getIdentityType() ? 0 : 1,
                        2 == userInfo.getIdentityType() ? 1 : 0,
                        userInfo.getAge(),
                        userInfo.getPwdFlag(),
                        userInfo.getRegType(),
                        5,
                        new Date(),
                        authType,
                        userInfo.getChannelUserInfo(),
                        0, 0);

                // Saving must come before quickLogin, because quickAuth reads the record back
                // through getValidUserAuthInfo and fails with REQUEST_ERROR when it finds none.
                UserAuthHelper.save(authInfo, 5);
                if (null != LoginHelper.thirdAuthListener) {
                    LoginHelper.thirdAuthListener.onFinish(null);
                }

                OrionAPI.setPublishPlatformUserInfo(authInfo.getOpenId(), authInfo.getUserId());

                // The submit and verify steps are both reported as successful after this one
                // response. CurrentPage -1 is passed so that reportEvent keeps it instead of
                // substituting the current dialog.
                OrionHelper.reportChannelLoginSubmitAuthCodeSuccess();
                OrionHelper.reportChannelLoginAuthCodeVerifySuccess();
                OrionHelper.reportLoginSuccess(5, authType, -1, isPassValidation ? 1 : 0);

                quickLogin(listener);
            }

            @Override
            public void onFail(int ret, String message) {
                String errMsg = String.format("thirdPartyLogin error! ret : %d, message : %s", ret, message);
                ReunionLog.error(errMsg);

                // REQUEST_ERROR is reported as the auth code never being submitted. Any other code
                // means the server handled the submit, so it is logged as a submit success
                // followed by a verify failure.
                if (ResultCode2.REQUEST_ERROR.getCode() == ret) {
                    OrionHelper.reportChannelLoginSubmitAuthCodeFail(0, errMsg);
                } else {
                    OrionHelper.reportChannelLoginSubmitAuthCodeSuccess();
                    OrionHelper.reportAuthCodeVerifyFail(0, errMsg);
                }
                OrionHelper.reportLoginFail(5, -1, 0, errMsg);

                // Nothing is saved and quickAuth is not called on this path.
                listener.onFailed(ret, message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sends the same request and does the same success bookkeeping as thirdPartyLogin, but stops
     * after saving. It neither notifies the ThirdAuthListener nor starts quickAuth; the built
     * UserAuthInfo goes straight to the listener.
     */
    public static void thirdChannelAuth(JSONObject buffer, final ChannelAuthListener listener) {
        RequestPacket packet = new RequestPacket();
        final TokenMessage message = new TokenMessage();
        message.setExtend(buffer);

        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (null != appInfo) {
            message.setApcId(appInfo.getApcId());
        }
        packet.setBaseMessage(message);
        RequestSender.send(packet, new TaskResultListener() {

            @Override
            public void onSuccess(BaseResponse response) {
                UserInfo userInfo = (UserInfo) response;

                boolean isPassValidation = !CommonUtil.isBlank(userInfo.getMobile());

                int authType = 2 == userInfo.getBehaveType() ? 0 : 1;
                UserAuthInfo authInfo = new UserAuthInfo(
                        userInfo.getUserId(),
                        userInfo.getOpenId(),
                        userInfo.getOpenToken(),
                        userInfo.getUserName(),
                        userInfo.getNickName(),
                        userInfo.getMobile(),
                        0 == userInfo.getIdentityType() ? 0 : 1,
                        2 == userInfo.getIdentityType() ? 1 : 0,
                        userInfo.getAge(),
                        userInfo.getPwdFlag(),
                        userInfo.getRegType(),
                        5,
                        new Date(),
                        authType,
                        userInfo.getChannelUserInfo(),
                        0, 0);

                UserAuthHelper.save(authInfo, 5);

                OrionAPI.setPublishPlatformUserInfo(authInfo.getOpenId(), authInfo.getUserId());

                OrionHelper.reportChannelLoginSubmitAuthCodeSuccess();
                OrionHelper.reportChannelLoginAuthCodeVerifySuccess();
                OrionHelper.reportLoginSuccess(5, authType, -1, isPassValidation ? 1 : 0);

                listener.onSuccess(authInfo);
            }

            @Override
            public void onFail(int ret, String message) {
                String errMsg = String.format("thirdPartyLogin error! ret : %d, message : %s", ret, message);
                ReunionLog.error(errMsg);

                if (ResultCode2.REQUEST_ERROR.getCode() == ret) {
                    OrionHelper.reportChannelLoginSubmitAuthCodeFail(0, errMsg);
                } else {
                    OrionHelper.reportChannelLoginSubmitAuthCodeSuccess();
                    OrionHelper.reportAuthCodeVerifyFail(0, errMsg);
                }
                OrionHelper.reportLoginFail(5, -1, 0, errMsg);

                listener.onFailed(ret, message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static void initThirdAuthListener(ThirdAuthListener listener) {
        LoginHelper.thirdAuthListener = listener;
    }

    public static void setShowChildAddictNotice(boolean showChildAddictNotice) {
        LoginHelper.showChildAddictNotice = showChildAddictNotice;
    }

    public static boolean isShowChildAddictNotice() {
        return showChildAddictNotice;
    }

    public static void disableVerifyIdAtLogin() {
        LoginHelper.verifyIdAtLogin = false;
    }

    public static boolean checkVerifyIdAtLogin() {
        return LoginHelper.verifyIdAtLogin;
    }

    /* ---------------------------- Inner ---------------------------- */

    /**
     * 游戏登录
     *
     * @param listener      the listener
     * @param isCoolingDown is cooling down, 1 代表冷静期内重新登录
     */
    private static void quickAuth(final ReunionLoginListener listener, int isCoolingDown) {
        // Requires the record saved by an earlier third-party login. Without it, the caller gets
        // REQUEST_ERROR's code and message and no request is sent.
        final UserAuthInfo authInfo = UserAuthHelper.getValidUserAuthInfo();
        if (null == authInfo) {
            ReunionLog.error("quickAuth fail, authInfo is null!");
            ResultCode2 resultCode = ResultCode2.REQUEST_ERROR;
            listener.onFailed(resultCode.getCode(), resultCode.getMessage());
            return;
        }

        RequestPacket packet = new RequestPacket();
        // Read once and captured by the callbacks, so the same source value goes into the request
        // and into the GameLoginSuccess or GameLoginFail report.
        final int authSource = UserAuthHelper.takeAuthSource();
        packet.setBaseMessage(new LoginSettingMessage(authSource, isCoolingDown));
        RequestSender.send(packet, new TaskResultListener() {

            @Override
            public void onSuccess(BaseResponse response) {
                AuthInfo authDetail = (AuthInfo) response;
                // userStatus 1 pauses the login for user confirmation instead of finishing it.
                // Status 0 and every unknown status take the success path.
                switch (authDetail.getUserStatus()) {
                    case 1: {
                        // The listener is passed along, so it is answered later by the retry or
                        // the cancel path rather than here.
                        showDeregisterConfirm(ReunionSDK.getLoginActivity(), listener);
                        break;
                    }
                    case 0:
                    default: {
                        // HasMobile comes from the locally stored record captured before the
                        // request, not from the response.
                        boolean hasMobile = !CommonUtil.isBlank(authInfo.getMobile());
                        OrionHelper.reportGameLoginSuccess(authSource, hasMobile ? 1 : 0);

                        JSONObject buffer = new JSONObject();
                        // A JSONException is only logged, so the listener can receive a buffer
                        // without authCode or openId instead of a failure.
                        try {
                            buffer.put("authCode", authDetail.getAuthCode());
                            buffer.put("openId", UserAuthHelper.getUserOpenId());
                        } catch (JSONException exception) {
                            ReunionLog.printStackTrace(exception);
                        }
                        listener.onSuccess(buffer);
                    }
                }
            }

            @Override
            public void onFail(int ret, String message) {
                String errMsg = String.format("[ret : %d, msg : %s]", ret, message);
                ReunionLog.error(errMsg);

                // Reason type 0 is used for every server failure. The code and message go into the
                // reason text, e.g. ret 5 with msg "busy" gives "[ret : 5, msg : busy]".
                OrionHelper.reportGameLoginFail(authSource, 0, errMsg);
                ResultCode2.ACCOUNT_NEED_LOGIN.getCode();
                listener.onFailed(ret, message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * On confirm, quickAuth runs again with cooling-down flag 1, sending a new LoginSettingMessage
     * and keeping the same listener. On cancel, the channel is logged out and the login fails.
     */
    private static void showDeregisterConfirm(final Activity activity, final ReunionLoginListener listener) {
        FlagListener confirmListener = new FlagListener() {
            @Override
            public void onFinish(boolean flag) {
                if (flag) {
                    quickAuth(listener, 1);
                } else {
                    cancelChannelLogin(activity, listener);
                }
            }
        };
        // The text tells the user that the account is being deregistered, and that continuing to
        // log in during the cooling-off period gives up that deregistration.
        String content = "注意：您帐号目前处于注销中状态，如您在冷静期内继续登录，则视为主动放弃账号注销，请确认是否继续登录操作。";
        new CommonConfirmDialog(activity, confirmListener, null, content,
                true, "取消", true, "确定", true).show();
    }

    private static void cancelChannelLogin(Activity activity, final ReunionLoginListener listener) {
        // The caller is told the user cancelled (code -1) whether or not the logout succeeds, so
        // this path always ends the login as a failure.
        ReunionSDK.logout(activity, new ReunionLogoutListener() {
            @Override
            public void onSuccess() {
                ReunionLog.i("cancelChannelLogin, channelLogout success !");
                listener.onFailed(-1, "登录失败，用户取消登录！");
            }

            @Override
            public void onFailed(String errMsg) {
                ReunionLog.error("cancelChannelLogin, channelLogout fail, please logout repeat !");
                listener.onFailed(-1, "登录失败，用户取消登录！");
            }
        }, 1);
    }

}
