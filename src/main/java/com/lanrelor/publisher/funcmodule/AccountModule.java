/*
 * Implements the account module contract by forwarding each call to SDK helpers. Login, logout,
 * binding, real-name and account-deletion flows go to the AccountManager singleton, and
 * floating-view actions go to FloatViewManager. Achievement and Tap binding calls go to
 * TapAccountManager, and cached user and real-name data come from UserAuthCache and
 * RealNameManager. The class keeps no state of its own. ModuleRegistry creates it through its
 * no-argument constructor, and callFunction gives access to extra features selected by a FuncType
 * code.
 */
package com.lanrelor.publisher.funcmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.publisher.account.service.LoginGate;
import com.lanrelor.publisher.account.service.OneKeyAuthHelper;
import com.lanrelor.publisher.account.service.TapAccountManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.view.floatpop.GaiaFloatView;
import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.TapAchievementBean;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.constant.FuncType;
import com.lanrelor.publisher.core.constant.RealNameStartWay;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.BindTapAppAccountListener;
import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.List;

import org.json.JSONObject;

public class AccountModule implements IAccountModule {

    /**
     * Static and outside the interface; callFunction reaches it for MODULE_INIT, and it only
     * passes the activity to OneKeyAuthHelper.accelerateLoginPage.
     */
    public static void init(Activity app) {
        OneKeyAuthHelper.accelerateLoginPage(app);
    }

    @Override
    public void login(Activity app, PublishLoginListener loginListener) {
        AccountManager.getInstance().login(app, loginListener);
    }

    @Override
    public void register(Activity app, PublishLoginListener loginListener) {
        // Registration has no path of its own here: it opens the same AccountManager login dialog
        // and hands it the login listener.
        AccountManager.getInstance().showLoginDialog(app, loginListener);
    }

    @Override
    public void randomLogin(Activity app, PublishLoginListener loginListener) {
        AccountManager.getInstance().randomLogin(app, loginListener);
    }

    @Override
    public void setLoginCpUserId(int currentCpUserId) {
        // The id is kept by the AccountManager singleton, not by this object, so every holder of
        // the module sees the same value.
        AccountManager.getInstance().setLoginCpUserId(currentCpUserId);
    }

    @Override
    public void exchangeAccount(
            Activity app, PublishExchangeAccountListener actionCallback) {
        AccountManager.getInstance().exchangeAccount(app, actionCallback);
    }

    @Override
    public void logout(Activity app, PublishLogoutListener logoutListener, int way) {
        // The way code is passed through unchanged; its meaning is decided by
        // AccountManager.logout.
        AccountManager.getInstance().logout(app, logoutListener, way);
    }

    @Override
    public void resetPassword(Activity app, PublishResetPwdListener resetPwdListener) {
        AccountManager.getInstance().resetPassword(app, resetPwdListener);
    }

    @Override
    public void bindMobile(Activity app, PublishBindMobileListener bindMobileListener) {
        AccountManager.getInstance().bindMobile(app, bindMobileListener);
    }

    @Override
    public void verifiedInfo(
            Activity app, PublishVerifyIdListener verifyIdListener, RealNameStartWay startWay, JSONObject args) {
        // The interface name and the delegate name differ: verifiedInfo starts
        // AccountManager.verifyRealName, passing the start way and the extra JSON arguments
        // untouched.
        AccountManager.getInstance().verifyRealName(app, verifyIdListener, startWay, args);
    }

    @Override
    public void showLoginChildNotice() {
        // Shows nothing in this class; it only sets the LoginGate online flag to true, and
        // repeated calls leave the flag true.
        LoginGate.setAllowOnline(true);
    }

    @Override
    public void openDelAccount(Activity app) {
        AccountManager.getInstance().openDeleteAccount(app);
    }

    @Override
    public void setEventCallback(Handler.Callback eventCallback) {
        AccountManager.getInstance().registerHandlerCallback(eventCallback);
    }

    @Override
    public void setSwitchAccountListener(PublishSwitchAccountListener switchAccountListener) {
        AccountManager.getInstance().setSwitchAccountListener(switchAccountListener);
    }

    @Override
    public void bindCpUser(
            Activity app,
            PublishBindCpUserListener bindCpUserListener,
            int originalCpUserId,
            String rewritedCpUserId,
            String cpUserName) {
        // The original numeric CP user id, its rewritten string form and the display name are
        // forwarded in that order.
        AccountManager.getInstance()
                .bindCpUser(
                        app,
                        bindCpUserListener,
                        originalCpUserId,
                        rewritedCpUserId,
                        cpUserName);
    }

    @Override
    public RealNameInfo checkCacheRealNameInfo() {
        // Returns whatever RealNameManager has cached, and this method makes no request of its
        // own; a null result is passed straight back.
        return RealNameManager.getCachedRealNameInfo();
    }

    @Override
    public void callFunction(FuncType funcType, Context context, JSONObject params) {
        // The context is cast to Activity for MODULE_INIT and SET_APP_SCREEN_ORIENTATION, so any
        // other Context type throws ClassCastException in those cases. A FuncType without a case
        // only logs an error.
        switch (funcType) {
            case MODULE_INIT:
                AccountModule.init((Activity) context);
                break;
            case SET_APP_SCREEN_ORIENTATION:
                // With no floating view there is nothing to rotate, so the method logs a warning
                // and returns early.
                if (FloatViewManager.getFloatView() == null) {
                    PublishLog.warn("SET_APP_SCREEN_ORIENTATION : floatView not need refresh, floatView is not exists !");
                    return;
                }
                // The view changes orientation only when the configured screen orientation differs
                // from the view's pop type. If the two values are equal, the else branch logs a
                // warning and leaves the view as it is.
                if (AppInfoHelper.getAppPckConfig().getScreenOrientation() != FloatViewManager.getFloatView().getPopType()
                ) {
                    FloatViewManager.changeScreenOrientation((Activity) context);
                } else {
                    PublishLog.warn("SET_APP_SCREEN_ORIENTATION : floatView not need refresh, screenOrientation is not change !");
                }
                break;
            case CLEAR_CACHE_REAL_NAME_INFO:
                RealNameManager.clearCachedRealNameInfo();
                break;
            case START_TIME_LIMIT_CACHE_REAL_NAME_INFO:
                // The time-limit flag is switched on in SDKConfig before the cache is read, so the
                // read happens after the new setting is in place.
                SDKConfig.refreshTimeLimitCacheRealName(true);
                RealNameManager.getCachedRealNameInfo();
                break;
            case CLOSE_TIME_LIMIT_CACHE_REAL_NAME_INFO:
                // Only switches the flag off; cached real-name info stays in place, unlike
                // CLEAR_CACHE_REAL_NAME_INFO.
                SDKConfig.refreshTimeLimitCacheRealName(false);
                break;
            default:
                PublishLog.error(String.format("gaia sdk not support this function, funcType : %s", funcType.name()));
        }
    }

    @Override
    public UserAuthInfo getCurrentUser() {
        return UserAuthCache.getCurrentUser();
    }

    @Override
    public void openPersonalCenter(Activity app) {
        FloatViewManager.openPersonCenter(app);
    }

    @Override
    public void refreshFloatViewOrientation(Activity app, int newOrientation) {
        FloatViewManager.refreshFloatRotation(app, newOrientation);
    }

    @Override
    public void hideGaiaFloatingView() {
        final GaiaFloatView floatView = FloatViewManager.getFloatView();
        // Hiding with no floating view is logged as an error and does nothing else, while
        // showGaiaFloatingView below skips the null case silently.
        if (floatView == null) {
            PublishLog.error("hideGaiaFloatingView fail, floatView is null !");
            return;
        }
        floatView.hide();
    }

    @Override
    public void showGaiaFloatingView() {
        final GaiaFloatView floatView = FloatViewManager.getFloatView();
        if (floatView != null) floatView.show();
    }

    @Override
    public void setAchieveToast(boolean isShowToast) {
        // From here on, achievement and Tap account calls go straight to static TapAccountManager
        // methods with their arguments unchanged.
        TapAccountManager.setAchieveToast(isShowToast);
    }

    @Override
    public boolean getBindTapAccountStatus() {
        return TapAccountManager.isTapBound();
    }

    @Override
    public void bindTapAppAccount(Activity activity, BindTapAppAccountListener bindTapAppAccountListener) {
        TapAccountManager.bindTapAppAccount(activity, bindTapAppAccountListener);
    }

    @Override
    public void reachAchieve(String achieveId) {
        TapAccountManager.reachAchievement(achieveId);
    }

    @Override
    public void makeSteps(String achieveId, int stepsAll) {
        TapAccountManager.makeAchievementSteps(achieveId, stepsAll);
    }

    @Override
    public void growSteps(String achieveId, int steps) {
        TapAccountManager.growAchievementSteps( achieveId, steps);
    }

    @Override
    public void showAchievementPage() {
        TapAccountManager.showAchievementPage();
    }

    @Override
    public List<TapAchievementBean> getLocalUserAchievementList() {
        // Both achievement lists are returned exactly as TapAccountManager gives them, with no
        // filtering or copying in this class.
        return TapAccountManager.getLocalUserAchievements();
    }

    @Override
    public List<TapAchievementBean> getLocalAllAchievementList() {

        return TapAccountManager.getLocalAllAchievements();
    }
}
