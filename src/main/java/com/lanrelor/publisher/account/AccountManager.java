/*
 * Runs the account features of a publishing SDK: login, random login, binding a game-side user,
 * binding a mobile number, password reset, real-name verification, logout, switching accounts and
 * deleting an account. Most public methods choose a "targetDialog" code from the cached user state
 * and then launch PublishLoginActivity through startLoginActivity, with "fromDialog" set to 0.
 * Listeners passed in are kept in fields, sometimes wrapped first, and exposed through getters so
 * later code can report results; each new call replaces the previous listener. The user state is
 * read from UserAuthCache and pending bind requests from PendingLogin, and most public methods
 * report a localized open-failed message to the caller's listener when any exception is thrown.
 */
package com.lanrelor.publisher.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.callback.AddictLimitListener;
import com.lanrelor.publisher.account.callback.BoolCallback;
import com.lanrelor.publisher.account.callback.StringCallback;
import com.lanrelor.publisher.account.callback.UserAuthListener;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.publisher.account.service.LoginGate;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.LoginLauncher;
import com.lanrelor.publisher.account.service.PendingLogin;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.SessionState;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.constant.RealNameStartWay;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.core.listener.PublishSetPwdListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance; all listener fields live on that one
 * instance, so a second caller's listener replaces the first one's.
 */
public class AccountManager {

    /**
     * Created lazily on the first getInstance call and never reset in this class.
     */
    private static AccountManager instance  = null;

    private PublishSwitchAccountListener switchAccountListener;
    /**
     * Rebuilt by initCpUserListener each time bindCpUser passes its checks; null before that.
     */
    private UserAuthListener cpUserListener;
    /**
     * Wraps the PublishLoginListener given to login, randomLogin or showLoginDialog; assigned only
     * by setLoginListener.
     */
    private AddictLimitListener loginListener;
    private PublishVerifyIdListener verifyIdListener;
    private PublishSetPwdListener setPwdListener;
    private PublishResetPwdListener resetPwdListener;
    private PublishBindMobileListener bindMobileListener;
    /**
     * Null until the first setSwitchAccountListener call; once it is non-null, later calls skip
     * scheduling a second timer.
     */
    private Timer onlineCheckTimer;

    private AccountManager() {
    }

    /**
     * Fixed target dialog 31; in this class it is reached only from bindCpUser, after the pending
     * bind request has been stored.
     */
    private void openLoginDialog(final Activity activity) {

        Intent intent = new Intent(activity, PublishLoginActivity.class);
        intent.putExtra("fromDialog", 0);
        intent.putExtra("targetDialog", 31);
        startLoginActivity(activity, intent);
    }

    /**
     * Replaces loginListener on each call. On success it shows the float view at the position the
     * caller supplies and then forwards openId and authInfo; limit and cancel events go to the
     * caller's listener unchanged.
     */
    private void setLoginListener(final Activity activity, final PublishLoginListener listener) {

        loginListener = new AddictLimitListener() {
            @Override
            public void onSuccessWithInfo(String openId, UserAuthInfo authInfo, int floatShowPos) {

                FloatViewManager.showFloatView(activity, floatShowPos);
                listener.onSuccess(openId, authInfo);
            }

            @Override
            public void onLimit(AddictLimitType type) {
                listener.onAddictLimit(type);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
    }

    // Returns false (and reports the stored result) when the current user has already verified their identity.
    private boolean checkIdVerified(Activity activity, PublishVerifyIdListener listener) {

        // With no current user the method returns true, so verification proceeds to a dialog.
        UserAuthInfo userInfo = UserAuthCache.getCurrentUser();
        if(userInfo == null) {
            return true;
        }
        // Only an identity flag of 1 counts as already verified; the reply then carries adultFlag
        // and age taken from the cached user.
        if((1) == userInfo.getIdentityFlag()) {
            JSONObject result = new JSONObject();
            try {

                result.put("adultFlag", userInfo.getAdultFlag());
                result.put("age", userInfo.getAge());
            } catch (JSONException e) {
                PublishLog.printStackTrace(e);
            }
            listener.onSuccess(result);
            return false;
        }
        return true;
    }

    /**
     * Lazy creation with a plain null check; every caller shares the returned instance.
     */
    public static AccountManager getInstance() {
        if(instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }
    /**
     * Picks the dialog in a fixed order. A special sub-channel always gets 3 and skips the cache
     * checks. With no current or cached user, a history count of, say, 3 gives 9; a count of 0
     * gives 1 when one-key login is supported, otherwise 2. Any current or cached user gives 16.
     */
    private void openLoginByState(Activity activity) {
        int targetDialog;
        if(SpecialChannelChecker.isSpecialSubChannel(activity)) {
            targetDialog = 3;
        } else {
            if(UserAuthCache.getCurrentUser() == null && UserAuthCache.getCachedAuthInfo() == null) {

                int historySize = UserAuthCache.getHistoryCount();
                if(historySize > 0) {
                    targetDialog = 9;
                } else {
                    boolean isOneKeyLoginShown = LoginHelper2.isOneKeyLoginSupported();
                    if(isOneKeyLoginShown) {
                        targetDialog = 1;
                    } else {
                        targetDialog = 2;
                    }
                }
            } else {

                // Only this branch touches the cache, restoring the current user before the
                // activity is launched.
                UserAuthCache.restoreCurrentUser();
                targetDialog = 16;
            }
        }
        Intent intent = new Intent(activity, PublishLoginActivity.class);
        intent.putExtra("fromDialog", 0);
        intent.putExtra("targetDialog", targetDialog);
        startLoginActivity(activity, intent);
    }
    /**
     * With an empty history the launch waits for LoginHelper2.randomLogin: failure opens dialog 1
     * and success opens 16, both using the one intent captured by the callback. With any history
     * the cached user is restored and dialog 16 opens at once.
     */
    private void doRandomLogin(final Activity activity) {

        final Intent intent = new Intent(activity, PublishLoginActivity.class);
        intent.putExtra("fromDialog", 0);
        int historySize = UserAuthCache.getHistoryCount();
        if(historySize == 0) {
            PublishLog.i("accountManager doRandomLogin, no user history  .");
            LoginHelper2.randomLogin(new StringCallback() {
                @Override
                public void onFailed(String errMsg) {
                    PublishLog.i("accountManager doRandomLogin, no user history, onFailed .");
                    intent.putExtra("targetDialog", 1);
                    startLoginActivity(activity, intent);
                }

                @Override
                public void onSuccess() {
                    PublishLog.i("accountManager doRandomLogin, no user history, onSuccess .");
                    intent.putExtra("targetDialog", 16);
                    startLoginActivity(activity, intent);
                }
            });
        } else {
            PublishLog.i("accountManager doRandomLogin, has user history  .");
            UserAuthCache.restoreCurrentUser();
            intent.putExtra("targetDialog", 16);
            startLoginActivity(activity, intent);
        }
    }

    /**
     * Both callbacks read the request stored by bindCpUser through PendingLogin.takePending; when
     * none is stored they log an error and return without notifying anyone.
     */
    private void initCpUserListener(final Activity activity) {

        cpUserListener = new UserAuthListener() {
            @Override
            public void onAuthResult(UserAuthInfo currCpUserInfo) {

                PendingLogin.LoginArgs currParams = PendingLogin.takePending();
                if(currParams == null) {
                    PublishLog.error("Publish bind cpUser onSuccess fail, currCpUserInfo is null!");
                    return;
                }
                // Only the success path reopens the float view, and it does so before the caller's
                // listener is told.
                FloatViewManager.reopenFloatView(activity);
                currParams.getListener().onSuccess(currCpUserInfo);

            }

            @Override
            public void onCancel() {

                PendingLogin.LoginArgs currParams = PendingLogin.takePending();
                if(currParams == null) {
                    PublishLog.error("Publish bind cpUser onCancel fail, currCpUserInfo is null!");
                    return;
                }

                currParams.getListener().onCancel();
            }
        };
    }

    public PublishBindMobileListener getBindMobileListener() {
        return bindMobileListener;
    }

    /**
     * Sets the id on the object returned by getCurrentUser; with no logged-in user it only logs an
     * error.
     */
    public void setLoginCpUserId(int cpUserId) {

        UserAuthInfo userInfo = UserAuthCache.getCurrentUser();
        if(userInfo == null) {
            PublishLog.error("setLoginCpUserId fail, user has not login!");
            return;
        }
        userInfo.setCpUserId(cpUserId);
    }

    /**
     * Every launch in this class goes through here; overridePendingTransition must follow
     * startActivity so the fade animations, looked up by resource name, apply to that launch.
     */
    public void startLoginActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(
                RViewHelper.getAnimIdByName("gpa_anim_fade_in"),
                RViewHelper.getAnimIdByName("gpa_anim_fade_out"));
    }

    /**
     * Checks run in order: a bind flag of 0 fails with a message; an existing pending request
     * returns after logging, without calling the listener; otherwise the request is stored, the
     * callback built and dialog 31 opened. A null package config throws inside the try and is
     * reported as open-failed.
     */
    public void bindCpUser(Activity activity, PublishBindCpUserListener listener, int cpUserId, String cpUserName,
                           String cpUserToken) {
        try {
            if(AppInfoHelper.getAppPckConfig().getBindCpUserFlag() == 0) {
                PublishLog.error("bindCpUser, this app has not start service of bindCpUser!");
                listener.onFailed("当前应用暂不支持绑定用户服务!");
                return;
            }

            PendingLogin.LoginArgs currParams = PendingLogin.getPending();
            if(currParams != null) {
                PublishLog.error("Current has a binding cp user, can not bind repeat!");
                return;
            }

            // Stored before the callback is built and the dialog opened, so either callback can
            // find it through takePending.
            PendingLogin.setPending(cpUserId, cpUserName, cpUserToken, listener);

            initCpUserListener(activity);

            openLoginDialog(activity);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * Requires a logged-in user whose mobile is blank; otherwise a toast is shown and the listener
     * is never called. The listener is stored only after both checks pass.
     */
    public void bindMobile(Activity activity, PublishBindMobileListener listener) {

        try {

            UserAuthInfo userInfo = UserAuthCache.getCurrentUser();
            if(userInfo == null) {
                ToastUtil.showShortToast(activity, RViewHelper.getStringIdByName("gpa_login_tips_need_login"));
                return;
            }
            if(!CommonUtil.isBlank(userInfo.getMobile())) {

                ToastUtil.showShortToast(activity, RViewHelper.getStringIdByName("gpa_bind_mobile_tips_has_bind"));
                return;
            }
            setBindMobileListener(listener);

            Intent intent = new Intent(activity, PublishLoginActivity.class);
            intent.putExtra("fromDialog", 0);
            intent.putExtra("targetDialog", 17);
            startLoginActivity(activity, intent);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * A current user's token is revoked with type 0 before dialog 9 opens, and onSuccess fires
     * right after the launch rather than after the user picks an account.
     */
    public void exchangeAccount(Activity activity, PublishExchangeAccountListener listener) {
        try {
            if(UserAuthCache.getCurrentUser() != null) {
                UserAuthCache.onTokenRevoked(0);
            }

            Intent intent = new Intent(activity, PublishLoginActivity.class);
            intent.putExtra("fromDialog", 0);
            intent.putExtra("targetDialog", 9);
            startLoginActivity(activity, intent);
            listener.onSuccess();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * Logout reports success even when no current or cached user exists; otherwise the given
     * revokeType is passed to UserAuthCache before success is reported.
     */
    public void logout(Activity activity, PublishLogoutListener listener, int revokeType) {
        try {
            if(UserAuthCache.getCurrentUser() == null && UserAuthCache.getCachedAuthInfo() == null) {
                PublishLog.i("logout fail, user has not login and firstCacheUser is not exists!");
                listener.onSuccess();
                return;
            }

            UserAuthCache.onTokenRevoked(revokeType);
            listener.onSuccess();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);

            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * The listener is stored before dialog 6 launches, so it is set even if the launch then
     * throws.
     */
    public void resetPassword(Activity activity, PublishResetPwdListener listener) {
        try {

            resetPwdListener = listener;
            Intent intent = new Intent(activity, PublishLoginActivity.class);
            intent.putExtra("fromDialog", 0);
            intent.putExtra("targetDialog", 6);
            startLoginActivity(activity, intent);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * Apart from 75, the targetState is passed straight through as the dialog code; this method
     * does not store the listener itself.
     */
    public void startVerifyIdDialog(Activity activity, PublishVerifyIdListener listener, int targetState) {
        try {
            // 75 is handled by the Alipay authentication flow instead of a dialog
            if(75 == targetState) {
                RealNameManager.startAliPayAuth(activity, listener);
                return;
            }

            Intent intent = new Intent(activity, PublishLoginActivity.class);
            intent.putExtra("fromDialog", 0);
            intent.putExtra("targetDialog", targetState);
            startLoginActivity(activity, intent);

        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * The dialog code starts at 8. SELECT gives 54 when Alipay auth is available and keeps 8
     * otherwise; ALI_PAY gives 75, which startVerifyIdDialog hands to startAliPayAuth;
     * ID_INFO_CHECK verifies the given fields directly and never opens a dialog. Any other start
     * way opens dialog 8.
     */
    public void verifyRealName(Activity activity, PublishVerifyIdListener listener, RealNameStartWay startWay, JSONObject idInfo) {

        try {

            // When the user is already verified the listener has already received the stored
            // result, so the method returns here.
            if(!checkIdVerified(activity, listener)){
                return;
            }
            // Stored before the switch, so it is also replaced on the ID_INFO_CHECK path even
            // though no dialog opens there.
            verifyIdListener = listener;

            int targetState = 8;
            switch (startWay) {
                case SELECT:
                    if(RealNameManager.isAliPayAuthAvailable(activity)) {
                        targetState = 54;
                    }
                    break;
                case ALI_PAY:
                    if(RealNameManager.isAliPayAuthAvailable(activity)) {
                        targetState = 75;
                    }
                    break;
                case ID_INFO_CHECK:
                    if(idInfo == null) {
                        listener.onFailed("参数不正确，请输入实名信息！");
                        return;
                    }
                    // optString does not throw for missing keys, so an idInfo without these fields
                    // still reaches RealNameManager.
                    String realName = idInfo.optString("realName");
                    String idCardNo = idInfo.optString("idCardNo");
                    RealNameManager.verifyRealName(realName, idCardNo, listener);
                    return;
                default:
                    break;
            }
            startVerifyIdDialog(activity, listener, targetState);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * Only forwards the callback to AccountEventReporter; this class keeps no reference to it.
     */
    public void registerHandlerCallback(Handler.Callback eventCallback) {
        AccountEventReporter.setEventCallback(eventCallback);
    }

    public void setBindMobileListener(PublishBindMobileListener bindMobileListener) {
        this.bindMobileListener = bindMobileListener;
    }

    /**
     * Besides storing the listener, the first call schedules a Timer. That timer checks whether
     * the app may stay online every 30 seconds, starting 30 seconds after the call (30*1000 ms
     * each). Later calls only replace the listener.
     */
    public void setSwitchAccountListener(PublishSwitchAccountListener switchAccountListener) {

        this.switchAccountListener = switchAccountListener;
        if(onlineCheckTimer != null) {
            return;
        }
        // The context is fetched from GaiaPublishManager on every run instead of being captured
        // when the task is built.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Context context = GaiaPublishManager.getInstance().getContext();
                LoginGate.checkOnlineAllowed(context);
            }
        };
        onlineCheckTimer = new Timer();
        // Both values are in milliseconds, as Timer.schedule expects.
        long delay = 30*1000;
        long intevalPeriod = 30*1000;
        onlineCheckTimer.schedule(task, delay, intevalPeriod);
    }

    /**
     * With no package config the method returns without calling the listener; otherwise the
     * wrapper is installed before the dialog is chosen, so it exists when the activity starts.
     */
    public void login(Activity activity, PublishLoginListener listener) {
        try {
            if(AppInfoHelper.getAppPckConfig() == null) {
                return;
            }
            setLoginListener(activity, listener);
            openLoginByState(activity);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    public AddictLimitListener getLoginListener() {
        return loginListener;
    }

    /**
     * An empty history disables the automatic popup before loginWithCallback runs. The config
     * check and listener setup happen inside the callback, so a false result only reports cancel
     * and leaves loginListener unchanged.
     */
    public void randomLogin(final Activity activity, final PublishLoginListener listener) {

        try {
            int historySize = UserAuthCache.getHistoryCount();
            if(historySize == 0) {
                LoginLauncher.disableAutoPopup();
            }
            LoginLauncher.loginWithCallback(activity, new BoolCallback() {
                @Override
                public void onResult(boolean boolResult) {
                    if(!boolResult) {
                        listener.onCancel();
                        return;
                    }
                    PublishLog.i("accountManager randomLogin 1 .");
                    if(AppInfoHelper.getAppPckConfig() == null) {
                        PublishLog.error("randomLogin fail, pckConfig is not exists !");
                        listener.onFailed("配置不存在，请联系客服！");
                        return;
                    }
                    PublishLog.i("accountManager randomLogin 2 .");
                    setLoginListener(activity, listener);
                    PublishLog.i("accountManager randomLogin 3 .");
                    doRandomLogin(activity);
                    PublishLog.i("accountManager randomLogin 4 .");
                }
            });
        } catch (Exception e) {
            PublishLog.printStackTrace(e);

            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    /**
     * Returns the stored password-setting listener, or null if none is stored.
     */
    public PublishSetPwdListener getSetPwdListener() {
        return setPwdListener;
    }

    /**
     * Same config check and listener setup as login, but always opens dialog 4 instead of choosing
     * one from cached state.
     */
    public void showLoginDialog(Activity activity, PublishLoginListener listener) {
        try {

            if(AppInfoHelper.getAppPckConfig() == null) {
                return;
            }

            setLoginListener(activity, listener);
            Intent intent = new Intent(activity, PublishLoginActivity.class);
            intent.putExtra("fromDialog", 0);
            intent.putExtra("targetDialog", 4);
            startLoginActivity(activity, intent);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);

            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_msg_error_open_failed")));
        }
    }

    public PublishSwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    /**
     * Takes no listener, so a missing user or an exception is only logged. The session user type
     * is set to 0 before dialog 56 launches.
     */
    public void openDeleteAccount(Activity activity) {

        try {
            UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
            if(authInfo == null) {
                PublishLog.error("openDelAccount fail, user has not login!");
                return;
            }
            Intent intent = new Intent(activity, PublishLoginActivity.class);
            intent.putExtra("fromDialog", 0);
            intent.putExtra("targetDialog", 56);
            SessionState.setUserType(0);
            startLoginActivity(activity, intent);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);

        }
    }

    /**
     * Set only by verifyRealName, and only after the already-verified check lets it continue.
     */
    public PublishVerifyIdListener getVerifyIdListener() {
        return verifyIdListener;
    }

    /**
     * Null until bindCpUser has passed its config and pending checks at least once.
     */
    public UserAuthListener getCpUserListener() {
        return cpUserListener;
    }

    /**
     * Set by resetPassword; null before its first call.
     */
    public PublishResetPwdListener getResetPwdListener() {
        return resetPwdListener;
    }
}
