/*
 * Owns the single floating button shown over the game, held in one static field that every method
 * reads. showFloatView and reopenFloatView first skip special sub-channels, then reuse or create
 * the view through createFloatView; the first applies a given unread count, the second fetches it
 * with a UserNewsRequest whose result feeds setNewsCount. changeScreenOrientation rebuilds the
 * view, and destroyFloatView dismisses it and clears the field so the next show creates a new one.
 * Tapping the button can open the personal centre, which requires a logged-in user.
 */
package com.lanrelor.publisher.account.service;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.publisher.account.callback.FlagCallback;
import com.lanrelor.publisher.account.message.UserNewsRequest;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.response.ChangePasswordResponse;
import com.lanrelor.publisher.account.view.floatpop.GaiaFloatView;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.PublishLog;

public class FloatViewManager {

    private static GaiaFloatView floatView;

    public static GaiaFloatView getFloatView() {
        return floatView;
    }

    /**
     * Sets the unread news count on the view; it does nothing when no view exists.
     */
    public static void setNewsCount(int newsCount) {
        if (floatView == null) {
            return;
        }
        floatView.setNewsCount(newsCount);
    }

    public static void changeScreenOrientation(final Activity activity) {
        if (floatView == null) {
            PublishLog.warn("changeScreenOrientation error, gaiaFloatView is not exists !");
            return;
        }
        // Visibility is captured before dismissal so the rebuilt view can be hidden again when the
        // old one was hidden.
        boolean isShown = floatView.isShowing();
        floatView.dismiss();
        // Clearing the field forces createFloatView to build a new view instead of showing the
        // dismissed one.
        floatView = null;
        createFloatView(activity);
        // The unread count is fetched asynchronously and applied to whichever view is current when
        // the response arrives.
        refreshUserNewsTips();
        if (!isShown) {
            floatView.hide();
        }
    }

    /**
     * Passes the rotation to the view only while it exists and is showing; otherwise the call is
     * dropped, not queued.
     */
    public static void refreshFloatRotation(Activity activity, int rotation) {
        if (floatView == null || !floatView.isShow()) {
            return;
        }
        floatView.refreshScreenRotation(rotation);
    }

    /**
     * Failures are only logged, leaving the displayed count unchanged.
     */
    private static void refreshUserNewsTips() {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new UserNewsRequest());
        RequestSender.request(msgReq, new RequestListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(int ret, String message) {
                PublishLog.error(String.format("refreshUserNewsTips fail, ret : %d, message : %s", ret, message));
            }

            @Override
            public void onSuccess(IResponse response) {
                ChangePasswordResponse newsResponse = (ChangePasswordResponse) response;
                setNewsCount(newsResponse.getUnreadNum());
            }
        });
    }

    public static void showFloatView(final Activity activity, int unreadCount) {
        if (isSpecialPackage(activity)) {
            return;
        }
        // createFloatView either shows the existing view or assigns a new one, so the count is
        // applied to whichever is current.
        createFloatView(activity);
        floatView.setNewsCount(unreadCount);
    }

    /**
     * Logs a warning and returns true for special sub-channels, in which case callers neither
     * create nor show a view.
     */
    private static boolean isSpecialPackage(final Activity activity) {
        if (SpecialChannelChecker.isSpecialSubChannel(activity)) {
            PublishLog.warn("current package need to hint float view specially !");
            return true;
        }
        return false;
    }

    public static void destroyFloatView() {
        if (floatView == null) {
            return;
        }
        floatView.dismiss();
        floatView = null;
    }

    private static void createFloatView(final Activity activity) {
        if (FloatViewManager.floatView != null) {
            PublishLog.debug("gaiaFloatView is exists, would be show immediately !");
            FloatViewManager.floatView.show();
        } else {
            // The orientation comes from the app package config, not from the activity passed in.
            FloatViewManager.floatView = GaiaFloatView.create(
                    activity,
                    new FlagCallback() {
                        /**
                         * 浮标交互后回调方法
                         */
                        @Override
                        public void onToggle(boolean flag) {
                            // A false flag opens the personal centre; the click event is reported
                            // for both flag values.
                            if (!flag) {
                                openPersonCenter(activity);
                            }
                            LoginEventReporter.reportEvent("FloatViewClick");
                        }
                    }, AppInfoHelper.getAppPckConfig().getScreenOrientation()
            );
        }

    }

    public static void openPersonCenter(final Activity activity) {
        if (UserAuthCache.getCurrentUser() == null) {
            PublishLog.error("openPersonCenter fail, user must has login success!");
            return;
        }
        // Opens PublishLoginActivity with fromDialog 0 and targetDialog 24, then applies fade-in
        // and fade-out animations looked up by name.
        Intent it = new Intent(activity, PublishLoginActivity.class);
        it.putExtra("fromDialog", 0);
        it.putExtra("targetDialog", 24);
        activity.startActivity(it);
        activity.overridePendingTransition(RViewHelper.getAnimIdByName("gpa_anim_fade_in"), RViewHelper.getAnimIdByName("gpa_anim_fade_out"));

    }

    /**
     * 悬浮窗拉取
     */
    public static void reopenFloatView(final Activity activity) {
        if (isSpecialPackage(activity)) {
            return;
        }
        createFloatView(activity);
        refreshUserNewsTips();
    }
}
