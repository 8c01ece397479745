/*
 * Builds and sends the login, bind and token requests of the account flow, each by wrapping one
 * message in a RequestMsg and handing it to RequestSender with the caller's listener. randomLogin
 * is the one method that handles its own response: it turns a LoginResponse into a UserAuthInfo,
 * stores it in UserAuthCache, reports events and then calls the StringCallback. getAuthTypes and
 * isAuthTypeSupported decide which authorization types the package config and present adapters
 * allow, and isOneKeyLoginSupported gates one-key login for OneKeyAuthHelper.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.callback.StringCallback;
import com.lanrelor.publisher.account.message.MobileCpLoginMsg;
import com.lanrelor.publisher.account.message.MobilePasswordLoginMsg;
import com.lanrelor.publisher.account.message.CpUserLoginMsg;
import com.lanrelor.publisher.account.message.UserPasswordRegisterMsg;
import com.lanrelor.publisher.account.message.PasswordLoginMsg;
import com.lanrelor.publisher.account.message.AccountIdMsg;
import com.lanrelor.publisher.account.message.UserPasswordLoginMsg;
import com.lanrelor.publisher.account.message.MobileVerifyCodeMsg;
import com.lanrelor.publisher.account.message.TokenVerifyMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.reunion.ReunionSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginHelper2 {

    /**
     * 返回当前可用的授权登录类型
     */
    private static List<Integer> getAuthTypes() {
        List<Integer> authTypes = new ArrayList<>();
        // The configured list is filtered in order; types other than 2, 3, 4 and 6 are dropped,
        // and duplicates in the config stay duplicated.
        List<Integer> userInputTypes = AppInfoHelper.getAppPckConfig().getAuthTypeList();
        if (null == userInputTypes || userInputTypes.size() == 0) {
            return authTypes;
        }
        for (int i : userInputTypes) {
            // Types 4 and 3 are kept only when their adapter is present; type 2 needs nothing.
            if (i == 4 && GaiaPublishManager.getQqAdapter() != null) {
                authTypes.add(4);
            } else if (i == 3 && GaiaPublishManager.getWxAdapter() != null) {
                authTypes.add(3);
            } else if (i == 2) {
                authTypes.add(2);
            } else if (i == 6) {
                // Configured type 6 is added as 8, and only when Tap is ready. Example: config [2,
                // 3, 6, 9] with getWxAdapter() null and Tap ready yields [2, 8].
                if (TapAccountManager.isTapReady()) {
                    authTypes.add(8);
                }
            }
        }
        return authTypes;
    }

    /**
     * 随机登录
     */
    public static void randomLogin(final StringCallback callback) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new AccountIdMsg(AppInfoHelper.getApcId()));
        PublishLog.i("LoginHelper randomLogin, start .");
        RequestSender.request(msgReq, new RequestListener() {

            @Override
            public void onSuccess(IResponse response) {
                PublishLog.i("LoginHelper randomLogin, onSuccess .");
                LoginResponse res = (LoginResponse) response;
                UserAuthInfo authInfo = new UserAuthInfo(
                        res.getUserId(),
                        res.getOpenId(),
                        res.getOpenToken(),
                        res.getUserName(),
                        res.getNickName(),
                        null,
                        0,
                        0,
                        0,
                        0,
                        6,
                        6,
                        new Date(),
                        1,
                        res.getRealNameType(),
                        res.getBindTapFlag()
                );
                authInfo.setRandomPwd(res.getRandomPwd());
                authInfo.setRegDate(new Date());

                // The user is cached with type 6 before the events are reported and before the
                // callback runs, so callback code runs after the cache update.
                UserAuthCache.loginWithType(authInfo, 6);
                AccountEventReporter.reportChannelLogin();
                LoginEventReporter.reportLoginSuccess(authInfo.getLoginType(), authInfo.getRegType(), 1, 0, 0);
                LoginEventReporter.reportEvent("CreateRandomUserSuccess");
                // The open ID, not the open token, is stored as the pending token.
                UserAuthCache.setPendingToken(authInfo.getOpenId());
                callback.onSuccess();
            }

            @Override
            public void onFail(int ret, String message) {
                // The formatted text goes only to the log and the failure report; the callback
                // receives the raw server message.
                String errMsg = String.format("ret : %d, message : %s", ret, message);
                PublishLog.error(String.format("LoginHelper randomLogin, onFail, errMsg : %s", errMsg));
                LoginEventReporter.reportEventFail("CreateRandomUserFail", 0, errMsg);
                callback.onFailed(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 校验token
     */
    public static void requestTokenBind(String token, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new TokenVerifyMsg(token, AppInfoHelper.getApcId()));
        RequestSender.request(msgReq, listener);
    }

    /**
     * 授权登录
     */
    public static void requestAuthLogin(String userId, String userAccessToken, int authType, String extraOne, String extraTwo, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        // The ID, token, app ID, type and two extras are passed in that order to CpUserLoginMsg;
        // nothing is checked here.
        msgReq.setFuncMsg(new CpUserLoginMsg(userId, userAccessToken, AppInfoHelper.getApcId(), authType, extraOne, extraTwo));
        RequestSender.request(msgReq, listener);
    }

    /**
     * 密码登陆
     */
    public static void requestPasswordLogin(String username, String password, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new MobilePasswordLoginMsg(username, password, AppInfoHelper.getApcId()));
        RequestSender.request(msgReq, listener);
    }

    public static boolean isAuthTypeSupported(int authType) {
        // Types 1 and 6 are accepted without consulting the config; others must appear in
        // getAuthTypes. Because config type 6 is translated to 8, isAuthTypeSupported(8) is true
        // only when 6 is configured and Tap is ready.
        if (authType == 1 || authType == 6) {
            return true;
        }
        List<Integer> authTypes = getAuthTypes();
        return authTypes.contains(authType);
    }

    /**
     * 账号绑定
     */
    public static void requestAccountBind(String authId, String authToken, int authType, String extraOne, String extraTwo, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        // Takes the same arguments as requestAuthLogin but wraps them in MobileCpLoginMsg.
        msgReq.setFuncMsg(new MobileCpLoginMsg(authId, authToken, AppInfoHelper.getApcId(), authType, extraOne, extraTwo));
        RequestSender.request(msgReq, listener);
    }


    public static void requestSimpleLogin(String account, String password, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        // Unlike the other login requests here, UserPasswordLoginMsg is built without the app ID.
        msgReq.setFuncMsg(new UserPasswordLoginMsg(account, password));
        RequestSender.request(msgReq, listener);
    }

    /**
     * 检测移动一键登录能力是否存在
     */
    public static boolean isOneKeyLoginSupported() {
        String msg;
        // Checks run in order and stop at the first failure, whose reason is logged; the true
        // result is returned without logging. Example: flag 1, a secret set and getEmulator()
        // returning 1 logs "emulator is 1" and returns false.
        if (AppInfoHelper.getAppPckConfig() == null) {
            msg = "not support mobile one key login, AppPckConfig is not exists !";
        } else if (AppInfoHelper.getAppPckConfig().getMobileOneKeyAuthFlag() == 0) {
            msg = "not support mobile one key login, MobileOneKeyAuthFlag is 0 !";
        } else if (CommonUtil.isBlank(AppInfoHelper.getAppPckConfig().getMobileOneKeyAuthSecret())) {
            msg = "not support mobile one key login, MobileOneKeyAuthSecret is null !";
        } else {
            // Any emulator value of zero or below passes this last check.
            if (ReunionSDK.getEmulator() <= 0) {
                return true;
            } else {
                msg = String.format("not support mobile one key login, emulator is %d !", ReunionSDK.getEmulator());
            }
        }
        PublishLog.i(msg);
        return false;
    }

    /**
     * 验证码登录
     */
    public static void requestCodeLogin(String code, String account, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        // Sends UserPasswordRegisterMsg with the code and account only, without the app ID.
        msgReq.setFuncMsg(new UserPasswordRegisterMsg(code, account));
        RequestSender.request(msgReq, listener);
    }

    /**
     * 三方账号密码登陆
     */
    public static void requestThirdPartyLogin(String username, String password, int cpId, String cpRoleName, String laN_json, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        // PasswordLoginMsg receives the app ID between the password and cpId.
        msgReq.setFuncMsg(new PasswordLoginMsg(username, password, AppInfoHelper.getApcId(), cpId, cpRoleName, laN_json));
        RequestSender.request(msgReq, listener);
    }

    /**
     * 游戏token刷新
     */
    public static void requestTokenRefresh(String token, String openId, RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        // MobileVerifyCodeMsg receives the app ID first, then the token and open ID.
        msgReq.setFuncMsg(new MobileVerifyCodeMsg(AppInfoHelper.getApcId(), token, openId));
        RequestSender.request(msgReq, listener);
    }


}
