/*
 * Implements user account operations for the mini channel, where randomLogin is the only path that
 * sends requests. It asks for a token, turns the returned UserInfo into a UserAuthInfo stored
 * through UserAuthHelper, and reports the login. quickAuth then sends a login-setting request
 * whose auth code finally reaches the caller's listener. Most other operations report success to
 * their listener at once, while privacy and exit hand the listener to a dialog. Listeners are used
 * without null checks throughout.
 */
package com.lanrelor.reunion.apiadapter.mini;

import android.app.Activity;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.ResultCode2;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.helper.UserExtraHelper;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.RandomLoginListener;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.LoginSettingMessage;
import com.lanrelor.reunion.message.TokenMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.AuthInfo;
import com.lanrelor.reunion.response.UserInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.ExitGameDialog;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {
    /**
     * Reports channel login success at once with the SDK channel id and an empty JSON string,
     * without any request.
     */
    @Override
    public void login(Activity activity, ChannelLoginListener listener) {
        listener.onSuccess(ReunionSDK.getChannelId(),"{}");
    }

    /**
     * Logout succeeds immediately whatever the type value.
     */
    @Override
    public void logout(Activity activity, ReunionLogoutListener listener, int type) {
        listener.onSuccess();
    }

    /**
     * Runs two chained requests, the token request below and then quickAuth; loginListener hears
     * success only from quickAuth, and failure from whichever request fails.
     */
    @Override
    public void randomLogin(Activity activity, final RandomLoginListener loginListener) {
        RequestPacket requestPacket = new RequestPacket();
        TokenMessage tokenMessage = new TokenMessage();
        final SdkInitConfig initConfig = AppInfoHelper.getAppInfo();
        // Without an init config the token message is sent with no apcId set.
        if (initConfig != null) {
            tokenMessage.setApcId(initConfig.getApcId());
        }
        requestPacket.setBaseMessage(tokenMessage);
        RequestSender.send(requestPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The response is cast to UserInfo, so the token request must answer with that
                // type or a ClassCastException follows.
                UserInfo userInfo = (UserInfo) response;
                boolean bindMobile = !CommonUtil.isBlank(userInfo.getMobile());
                final int isNewUser;
                // A behaveType of 2 marks an existing user (isNewUser 0); any other value counts
                // as new.
                if (2 == userInfo.getBehaveType()) {
                    isNewUser = 0;
                } else {
                    isNewUser = 1;
                }
                // Both flags derive from identityType: 0 gives adult 0 and auth 0, 1 gives adult 1
                // and auth 0, 2 gives adult 1 and auth 1.
                final int adultFlag = userInfo.getIdentityType() == 0 ? 0 : 1;
                final int authFlag = userInfo.getIdentityType() == 2 ? 1 : 0;
                final UserAuthInfo userAuthInfo = new UserAuthInfo(
                        userInfo.getUserId(),
                        userInfo.getOpenId(),
                        userInfo.getOpenToken(),
                        userInfo.getUserName(),
                        userInfo.getNickName(),
                        userInfo.getMobile(),
                        adultFlag,
                        authFlag,
                        userInfo.getAge(),
                        userInfo.getPwdFlag(),
                        userInfo.getRegType(),
                        5,
                        new Date(),
                        isNewUser,
                        userInfo.getChannelUserInfo(),
                        0,
                        0

                );
                // quickAuth gets the user only through UserAuthHelper.getValidUserAuthInfo, not
                // from this object, so keep this save ahead of that call; the Orion calls register
                // the platform user and report the bound-mobile flag as 1 or 0.
                UserAuthHelper.save(userAuthInfo, 5);
                OrionAPI.setPublishPlatformUserInfo(userAuthInfo.getOpenId(), userAuthInfo.getUserId());
                OrionHelper.reportLoginSuccess(5, isNewUser, -1, bindMobile ? 1 : 0);
                quickAuth(loginListener);

            }

            @Override
            public void onFinish() {

            }

            /**
             * 失败回调
             *
             * @param ret     错误编码
             * @param message 错误信息
             */
            @Override
            public void onFail(int ret, String message) {
                // Logs the failure, reports it to Orion with source 5, and passes the original
                // code and message to the caller unchanged.
                String errorMessage = String.format("thirdPartyLogin error! ret : %d, message : %s", ret, message);
                ReunionLog.error(errorMessage);
                OrionHelper.reportLoginFail(5, -1, 0, errorMessage);
                loginListener.onFailed(ret, message);
            }
        });
    }

    /**
     * 快速鉴权
     *
     * @param loginListener 登入监听
     */
    private static void quickAuth(final RandomLoginListener loginListener) {
        /*
         * userinfo 为空，无法完成后续的鉴权操作
         */
        final UserAuthInfo userInfo = UserAuthHelper.getValidUserAuthInfo();
        // With no valid stored user the method returns at once, so loginListener receives neither
        // success nor failure from this path.
        if (userInfo == null) {
            return;
        }
        // The auth source is taken once from UserAuthHelper and reused for the request and for
        // both the success and failure reports.
        final int userType = UserAuthHelper.takeAuthSource();
        RequestPacket requestPacket = new RequestPacket();
        LoginSettingMessage loginSettingMessage = new LoginSettingMessage(userType, 1);
        requestPacket.setBaseMessage(loginSettingMessage);
        RequestSender.send(requestPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Builds the result as a JSON string such as {"authCode":"abc"}; if put throws,
                // the exception is logged and onSuccess still receives whatever the object holds,
                // possibly {}.
                AuthInfo loginAuthInfo = (AuthInfo) response;
                final boolean bindMobile = !CommonUtil.isBlank(userInfo.getMobile());
                OrionHelper.reportGameLoginSuccess(userType, bindMobile ? 1 : 0);
                JSONObject runParam = new JSONObject();
                try {
                    runParam.put("authCode", loginAuthInfo.getAuthCode());
                } catch (JSONException ignore) {
                    ReunionLog.printStackTrace(ignore);
                }
                loginListener.onSuccess(runParam.toString());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(int ret, String msg) {
                // Logs the failure, reports it with the same auth source, and forwards the
                // server's ret and msg.
                String errorMessage = String.format("[ret : %d, msg : %s]", ret, msg);
                ReunionLog.error(errorMessage);
                OrionHelper.reportGameLoginFail(userType, 0, errorMessage);
                ResultCode2.ACCOUNT_NEED_LOGIN.getCode();
                loginListener.onFailed(ret, msg);
            }
        });
    }

    /**
     * The dialog receives the listener, so the dialog reports the privacy outcome, not this
     * method.
     */
    @Override
    public void privacy(Activity activity, ReunionPrivacyListener listener) {
        new PrivacyDialog(activity, listener).show();
    }

    /**
     * Delegates entirely to UserExtraHelper with the same listener; activity is unused.
     */
    @Override
    public void getUserExtraInfo(Activity activity, ChannelUserExtraListener listener) {
        UserExtraHelper.getUserExtraInfo(listener);
    }

    /**
     * Binding a CP user, resetting a password and verifying real-name info all succeed
     * immediately, with an empty JSON object where a payload is expected; other arguments are
     * ignored.
     */
    @Override
    public void bindCpUser(Activity activity, ReunionBindCpUserListener listener, int switchType, String token, JSONObject data) {
        listener.onSuccess(new JSONObject());
    }

    @Override
    public void resetPassword(Activity activity, ReunionResetPasswordListener listener) {
        listener.onSuccess();
    }

    @Override
    public void verifyRealNameInfo(Activity activity, ReunionVerifyIdentityListener listener) {
        listener.onSuccess(new JSONObject());
    }

    @Override
    public void callFunction(Activity activity, FuncType funcType) {
        // The warning is logged for every function type, including the pay-type check handled
        // below.
        ReunionLog.warn(String.format("callFunction fail, mini渠道不支持特殊功能 : %s", funcType.name()));

        //判断支付通道
        if (FuncType.CHECK_IF_SUPPORT_PAY_TYPE == funcType) {
            //刷新支付通道信息，默认支持
            int payType = PayHelper.getAndResetCurrentPayType();
            // Whatever type getAndResetCurrentPayType returns is marked supported in PayHelper;
            // other function types get only the warning.
            boolean support = true;
            ReunionLog.debug(String.format("checkPayTypeSupport finish, payType : %d, support : %b", payType, support));
            PayHelper.refreshSupportPayType(payType, support);
        }
    }

    /**
     * Share, mobile binding and role reporting also succeed at once without using their other
     * arguments.
     */
    @Override
    public void share(Activity activity, ReunionListener listener, ShareType shareType, JSONObject extra) {
        listener.onSuccess();
    }

    @Override
    public void bindMobile(Activity activity, ReunionBindMobileListener listener) {
        listener.onSuccess(new JSONObject());
    }

    @Override
    public void reportGameRoleInfo(Activity activity, ReunionGameRoleListener listener, RoleEvent roleEvent, String roleId, String roleName, int roleLevel, String serverId, String serverName, String partyName, long time, long roleLevelTime, int currency) {
        listener.onSuccess();
    }

    /**
     * As with privacy, the exit dialog owns the listener and reports the result.
     */
    @Override
    public void exitGame(Activity activity, ReunionExitGameListener listener) {
        new ExitGameDialog(activity, listener).show();
    }

    /**
     * The CP user id is ignored.
     */
    @Override
    public void setLoginCpUserId(int cpUserId) {

    }
}
