/*
 * Decides when the current user must be sent back to the login screen. The switchAccount overloads
 * narrow to switchAccountWithCallback, which hands a quit listener to the host's switch-account
 * listener; when the host calls onQuit, the user is optionally logged out or the token revoked,
 * and PublishLoginActivity opens on the requested target. checkOnlineAllowed asks the server
 * whether a user with a nonzero identity flag and an adult flag other than 1 may stay online, and
 * forces such a switch when the answer is no. A separate static allowOnline flag is only set and
 * read through its accessors.
 */
package com.lanrelor.publisher.account.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.callback.BoolCallback;
import com.lanrelor.publisher.account.message.BehaviorReportMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.response.PasswordResponse;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishGameQuitListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.NetUtil;
import com.lanrelor.publisher.utils.PublishLog;

/***
 * 登录拦截
 */
public class LoginGate {

    /**
     * Starts false and is changed only by setAllowOnline; checkOnlineAllowed does not write it.
     */
    private static boolean allowOnline;

    /**
     * 切换账号，强制登录
     * @param target  切换后打开的目标弹窗
     * @param isTokenInvalid 为true时上报登出并使token失效
     */
    public static void switchAccount(final int target, final boolean isTokenInvalid) {
        // Passes aopMode 0, which then reaches switchAccountWithCallback with callbackFlag 0.
        switchAccountWithMode(target, isTokenInvalid, 0);
    }

    public static void switchAccountWithMode(final int target,
                                             final boolean isTokenInvalid, int aopMode) {
        switchAccountWithCallback(target, isTokenInvalid, aopMode, 0);
    }

    /**
     * @param callbackFlag 为1时直接登出
     */
    public static void switchAccountWithCallback(final int target,
                                             final boolean isTokenInvalid, int aopMode, int callbackFlag) {
        // Target 0 is treated as no target, so nothing is sent to the host.
        if (target == 0) {
            return;
        }
        PublishGameQuitListener listener = new PublishGameQuitListener() {

            /**
             * 回调后打开登录页
             */
            @Override
            public void onQuit(final Activity activity) {
                // Flag 1 logs out through UserAuthCache and skips the logout report and token
                // revocation even when isTokenInvalid is true.
                if (1 == callbackFlag) {
                    UserAuthCache.logout();
                } else {
                    // token立刻失效
                    if (isTokenInvalid) {
                        AccountEventReporter.reportLogout();
                        UserAuthCache.onTokenRevoked(aopMode);
                    }
                }
                Intent it = new Intent(activity, PublishLoginActivity.class);
                it.putExtra("fromDialog", 0);
                it.putExtra("targetDialog", target);
                activity.startActivity(it);
                activity.overridePendingTransition(RViewHelper.getAnimIdByName("gpa_anim_fade_in"), RViewHelper.getAnimIdByName("gpa_anim_fade_out"));
            }
        };
        PublishSwitchAccountListener switchAccountListener = AccountManager.getInstance().getSwitchAccountListener();
        // With no switch-account listener registered, the quit listener built above is discarded
        // and no login screen opens.
        if (switchAccountListener != null) {
            switchAccountListener.onSwitch(listener);
        }

    }

    /**
     * 检查已实名的未成年用户是否允许在线
     */
    public static void checkOnlineAllowed(final Context context) {
        // Without a network connection the check is skipped rather than counted as a refusal.
        if (!NetUtil.isNetworkConnected(context)) {
            return;
        }
        final UserAuthInfo login = UserAuthCache.getCurrentUser();
        if (login == null || login.getIdentityFlag() == 0) {
            return;
        }
        if (login.getAdultFlag() == 1) {
            return;
        }
        requestOnlineCheck(new BoolCallback() {
            @Override
            public void onResult(boolean value) {
                if (!value) {
                    // Target 52 with token invalidation: on quit the logout is reported and the
                    // token revoked before the login screen opens.
                    LoginGate.switchAccount(52, true);
                }
            }
        });
    }

    private static void requestOnlineCheck(final BoolCallback callback) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new BehaviorReportMsg(AppInfoHelper.getApcId(), 2));
        RequestSender.request(msgReq, new RequestListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(int ret, String message) {
                PublishLog.error(String.format("checkAllowOnline fail, ret : %d, message : %s", ret, message));
                // A failed request reports true, so a network or server error never forces a
                // switch.
                callback.onResult(true);
            }

            @Override
            public void onSuccess(IResponse response) {
                PasswordResponse passwordResponse = (PasswordResponse) response;
                // Example: allowOnlineMinute 0 gives false and triggers the switch; any other
                // value, including negatives, gives true.
                callback.onResult(passwordResponse.getAllowOnlineMinute() != 0);
            }
        });
    }

    public static void setAllowOnline(boolean allowOnline) {
        LoginGate.allowOnline = allowOnline;
    }

    public static boolean isAllowOnline() {
        return allowOnline;
    }
}
