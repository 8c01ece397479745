/*
 * Coordinates opening the login screen through shared static state. loginWithCallback answers at
 * once while auto-popup is enabled. Otherwise it marks a login as in progress, stores a wrapping
 * callback that getLoginCallback exposes, and opens PublishLoginActivity. The in-progress flag is
 * cleared only when that stored callback runs. onDialogShown and disableAutoPopup switch
 * auto-popup off, and resetLoginState switches it back on.
 */
package com.lanrelor.publisher.account.service;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.publisher.account.callback.BoolCallback;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.helper.RViewHelper;

public class LoginLauncher {

    private static BoolCallback loginCallback;
    private static boolean autoPopupEnabled = true;
    private static int dialogCount = 0;
    private static boolean loginInProgress = false; // 是否正在登录

    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, PublishLoginActivity.class);
        intent.putExtra("fromDialog", 0);
        intent.putExtra("targetDialog", 20);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity immediately for the fade animations
        // to apply to this transition.
        activity.overridePendingTransition(RViewHelper.getAnimIdByName("gpa_anim_fade_in"), RViewHelper.getAnimIdByName("gpa_anim_fade_out"));

    }

    public static void loginWithCallback(final Activity activity, final BoolCallback callback) {

        // This branch runs only when the flag is true, so the callback always receives true here.
        if (autoPopupEnabled) {
            //如果是自动弹窗直接回调
            callback.onResult(autoPopupEnabled);
        } else {
            //如果不是自动弹窗就跳转登录页，然后回调清除登录动作标识
            markLoginInProgress();
            // Replaces any callback stored by an earlier call. The wrapper clears the in-progress
            // flag before passing the result on.
            loginCallback = new BoolCallback() {
                @Override
                public void onResult(boolean loginSuccess) {
                    clearLoginInProgress();
                    callback.onResult(loginSuccess);
                }
            };
            startLoginActivity(activity);

        }

    }

    /**
     * Resets only the popup flag and the dialog counter; it leaves loginInProgress and the stored
     * callback unchanged.
     */
    public static void resetLoginState() {
        autoPopupEnabled = true;
        dialogCount = 0;
    }

    private static void clearLoginInProgress() {
        loginInProgress = false;
    }

    public static BoolCallback getLoginCallback() {
        return loginCallback;
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    /**
     * Showing a dialog also disables the auto-popup shortcut in loginWithCallback.
     */
    public static void onDialogShown() {
        autoPopupEnabled = false;
        dialogCount++;
    }

    public static void disableAutoPopup() {
        autoPopupEnabled = false;
    }

    private static void markLoginInProgress() {
        loginInProgress = true;
    }

}
