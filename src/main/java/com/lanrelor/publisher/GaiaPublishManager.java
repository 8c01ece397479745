/*
 * Singleton entry point that hands the game's calls to account, pay, share and third-party login
 * modules taken from ModuleRegistry, and to SDK adapters taken from AdapterFactory. Setup happens
 * in two separately guarded stages. init(Application, String) sets the package name and local app
 * config. init(Activity, PublishConfig) applies the config, keeps the application context and the
 * activity, sets up shared preferences and requests the server app config. Most other methods look
 * up their module or adapter on every call and forward their arguments only when it is non-null.
 * When it is missing, a few log an error or return false or null, and the rest do nothing.
 */
package com.lanrelor.publisher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.lanrelor.publisher.config.ServerConfigChecker;
import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.bean.TapAchievementBean;
import com.lanrelor.publisher.core.config.PublishConfig;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.constant.FuncType;
import com.lanrelor.publisher.core.constant.RealNameStartWay;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.BaseInfoHelper;
import com.lanrelor.publisher.core.helper.OrionEventHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.BindTapAppAccountListener;
import com.lanrelor.publisher.core.listener.BooleanResultListener;
import com.lanrelor.publisher.core.listener.CommonFlagListener;
import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.core.listener.PublishSelectPayListener;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.publisher.core.listener.PublishThirdAuthListener;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;
import com.lanrelor.publisher.core.listener.TapUpdateGameListener;
import com.lanrelor.publisher.funcmodule.IAccountModule;
import com.lanrelor.publisher.funcmodule.IPayModule;
import com.lanrelor.publisher.funcmodule.IShareModule;
import com.lanrelor.publisher.funcmodule.IThirdAuthModule;
import com.lanrelor.publisher.funcmodule.ModuleRegistry;
import com.lanrelor.publisher.thirdparty.apiadapter.AdapterFactory;
import com.lanrelor.publisher.thirdparty.apiadapter.IAliPayAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.ICloudQuickPayAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IDouyinAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IQqAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.ITapTapAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IUnifyPayAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IWbAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IWxAdapter;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.SPUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class GaiaPublishManager {
    /**
     * Set only inside init(Application, String), and only after both of its steps return without
     * throwing. Nothing shown resets it, so after one successful call every later call logs and
     * returns.
     */
    private static boolean applicationInitialized = false; //应用层是否已初始化
    /**
     * Created on the first getInstance call and returned by every call after that.
     */
    private static GaiaPublishManager instance = null;

    /**
     * Holds the application context, not the activity, and is set in init(Activity,
     * PublishConfig); getContext reads it.
     */
    private WeakReference<Context> contextRef;

    /**
     * Strong reference set only by init(Activity, PublishConfig). The many methods that take an
     * Activity argument never replace it, so getCurrentActivity keeps returning the activity from
     * setup.
     */
    private Activity activity;

    private GaiaPublishManager(){}

    /**
     * 获取引擎管理器单例对象
     */
    public static GaiaPublishManager getInstance() {
        // Lazy creation: the first call builds the manager and later calls return that same
        // object.
        if(instance == null) {
            instance = new GaiaPublishManager();
        }
        return instance;
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideGaiaFloatingView() {
        if (getAccountModule() != null) {
            getAccountModule().hideGaiaFloatingView();
        }
    }

    /**
     * 显示悬浮窗
     */
    public void showGaiaFloatingView() {
        if (getAccountModule() != null) {
            getAccountModule().showGaiaFloatingView();
        }
    }

    /**
     * 获取安卓帐号模块入口
     * @return IAccountModule接口，可能为null
     */
    public static IAccountModule getAccountModule() {
        // Looked up in the registry on each call, so a module registered after setup is picked up
        // by the next call to any forwarding method.
        return ModuleRegistry.getAccountModule();
    }

    /**
     * 获取支付模块接入
     * @return IPayModule接口，可能为null
     */
    public static IPayModule getPayModule() {
        return ModuleRegistry.getPayModule();
    }

    /**
     * 获取分享模块接口
     * @return IShareModule接口，可能为null
     */
    public static IShareModule getShareModule() {
        return ModuleRegistry.getShareModule();
    }

    /**
     * 获取第三方登入模块接口
     * @return IThirdAuthModule接口，可能为null
     */
    public static IThirdAuthModule getThirdAuthModule() {
        return ModuleRegistry.getThirdAuthModule();
    }

    /**
     * 获取Tap API适配器入口
     * @return ITapTapAdapter接口，可能为null
     */
    public static ITapTapAdapter getTapTapAdapter() {
        // Read from AdapterFactory on every call. The TapTap methods below test it through
        // checkTapTapAdapter before using it.
        return AdapterFactory.getTapTapAdapter();
    }

    /**
     * 获取支付宝API适配器入口
     * @return IAliPayAdapter接口，可能为null
     */
    public static IAliPayAdapter getAliPayAdapter() {
        return AdapterFactory.getAliPayAdapter();
    }

    /**
     * 获取统一支付API适配器入口
     * @return IUnifyPayAdapter接口，可能为null
     */
    public static IUnifyPayAdapter getUnifyPayAdapter() {
        return AdapterFactory.getUnifyPayAdapter();
    }

    /**
     * 获取微信API适配器入口
     * @return IWxAdapter接口，可能为null
     */
    public static IWxAdapter getWxAdapter() {
        return AdapterFactory.getWxAdapter();
    }

    /***
     * 获取微博API适配器入口
     * @return IWbAdapter接口，可能为null
     */
    public static IWbAdapter getWbAdapter() {
        return AdapterFactory.getWbAdapter();
    }

    /***
     * 获取QQ API适配器入口
     * @return IQqAdapter接口，可能为null
     */
    public static IQqAdapter getQqAdapter() {
        return AdapterFactory.getQqAdapter();
    }

    /***
     * 获取抖音API适配器入口
     * @return IDouyinAdapter接口，可能为null
     */
    public static IDouyinAdapter getDouyinAdapter() {
        return AdapterFactory.getDouyinAdapter();
    }

    /***
     * 获取云闪付API适配器入口
     * @return ICloudQuickPayAdapter接口，可能为null
     */
    public static ICloudQuickPayAdapter getCloudQuickPayAdapter() {
        return AdapterFactory.getCloudQuickPayAdapter();
    }

    /**
     * 初始化安卓应用层，只能初始化一次
     */
    public void init(Application app, String packageName) {
        // The guard stays false when initialization throws, because the flag is set only after
        // both init steps succeed. A failed init can therefore be retried.
        if (applicationInitialized) {
            PublishLog.i("SDK application has init success, can not reInit!");
            return;
        }

        try {
            // Package name is set before the local app config is read from the Application. If
            // either step throws, the flag below stays false.
            RViewHelper.initPackageName(packageName);
            AppInfoHelper.initLocalAppConfig(app);
            applicationInitialized = true;
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the caller gets no sign that init
            // failed except in the log.
            PublishLog.printStackTrace(e);
            PublishLog.error("SDK application init failed. msg:" + e.getLocalizedMessage());
        }
    }

    /**
     * A null config leaves SDKConfig.serverMode and the debug log switch as they were.
     */
    private void applyConfig(PublishConfig config) {
        if (config == null) {
            return;
        }
        // Written to a static field in SDKConfig, so the server mode is global and not tied to
        // this instance.
        SDKConfig.serverMode = config.getServerMode();
        PublishLog.setDebug(config.isLogEnable());
    }

    /**
     * 使用Activity初始化安卓发布引擎
     * @param activity 安卓界面的Activity
     * @param config 发布配置
     */
    public void init(Activity activity, PublishConfig config) {
        // This guard uses SDKConfig.sdkInitialized, separate from applicationInitialized. Each
        // stage blocks only its own repeats, and neither checks that the other stage has run.
        if (SDKConfig.sdkInitialized) {
            PublishLog.i("SDK activity has init success, can not reInit!");
            return;
        }

        // Assigned before the try block, so the activity stays stored even when the rest of init
        // throws. A later retry then overwrites it.
        this.activity = activity;
        try {
            applyConfig(config);
            // Keeps the application context, not the activity, so this reference does not hold the
            // activity's lifetime.
            this.contextRef = new WeakReference<>(activity.getApplicationContext());
            // Shared preferences are set up before the server app config is requested.
            SPUtil.initSP(activity);

            // 请求应用信息，失败时检查服务端配置
            AppInfoHelper.initServerAppConfig(new BooleanResultListener(){
                @Override
                public void onResult(boolean flag) {
                    if (!flag) {
                        ServerConfigChecker.scheduleConfigCheck();
                    }
                }
            });

            // Set once initServerAppConfig returns, whatever result its listener receives. A false
            // result only schedules a config check through ServerConfigChecker and does not clear
            // this flag.
            SDKConfig.sdkInitialized = true;
            PublishLog.i("SDK init success!");
        } catch (Exception e) {
            // As with the application init, the failure is only logged. sdkInitialized stays
            // false, so init may be called again.
            PublishLog.printStackTrace(e);
            PublishLog.error("SDK activity init failed. msg:" + e.getLocalizedMessage());
        }
    }

    /**
     * Returns null before init(Activity, PublishConfig) has set the reference, or once the weakly held context
     * has been collected.
     */
    public Context getContext() {
        if(this.contextRef == null) {
            return null;
        }
        return this.contextRef.get();
    }

    /**
     * 打开个人中心
     * @param act 当前的活动界面
     */
    public void openPersonCenter(Activity act) {
        if(getAccountModule() != null){
            getAccountModule().openPersonalCenter(act);
        }
    }

    /**
     * Forwards to the account module's verifiedInfo with all four arguments unchanged. With no
     * account module, the listener is never called.
     */
    public void verifyIdentity(Activity act, PublishVerifyIdListener publishVerifyIdListener, RealNameStartWay startWayEnum, JSONObject extra) {
        if(getAccountModule() != null){
            getAccountModule().verifiedInfo(act, publishVerifyIdListener, startWayEnum, extra);
        }
    }

    /**
     * 登录
     */
    public void login(Activity act, PublishLoginListener listener){
        if(getAccountModule() != null){
            getAccountModule().login(act, listener);
        }
    }

    /**
     * 登出接口
     * @param listener 登出回调
     */
    public void logout(Activity act, PublishLogoutListener listener, int zoneId) {
        // zoneId is passed through unchanged with the activity and listener.
        if(getAccountModule() != null) {
            getAccountModule().logout(act, listener, zoneId);
        }
    }

    public void share(Activity act, PublishShareListener listener, ShareInfo shareInfo) {
        if(getShareModule() != null){
            getShareModule().share(act, listener, shareInfo);
        }
    }

    public void onPay(Activity activity, OrderInfo order, PublishPayListener listener) {
        if(getPayModule() != null){
            // Forwards to the pay module's pay method with the arguments in the same order. With
            // no pay module, the listener gets no callback.
            getPayModule().pay(activity,  order, listener);
        }
    }

    public void openPayPage(Activity activity, String extra, String gamename, int price, PublishSelectPayListener selectPayListener) {
        if(getPayModule() != null){
            // Forwards all five arguments unchanged. No check on price is made here.
            getPayModule().openPayPage(activity, extra ,gamename, price, selectPayListener);
        }
    }

    public void thirdAuth(Activity activity, PublishThirdAuthListener listener) {
        // Unlike most forwarders here, a missing module is logged as an error before returning.
        // The listener is still not called.
        if (getThirdAuthModule() == null) {
            PublishLog.error("thirdAuth fail, thirdAuthModule is not exists !");
            return;
        }
        getThirdAuthModule().thirdAuth(activity, listener);
    }

    public void callFunction(Context ctx, FuncType type) {
        if (getAccountModule() == null) {
            PublishLog.error("callFunction fail, accountModule is not exists !");
            return;
        }
        // The module's callFunction takes the type first and the context second, and gets null as
        // its third argument.
        getAccountModule().callFunction(type, ctx, null);
    }

    public void setEventCallback(Handler.Callback callback) {
        // The callback reaches OrionEventHelper even when no account module exists, and is then
        // also given to the module when one is present.
        OrionEventHelper.setEventCallback(callback);
        if (getAccountModule() != null) {
            getAccountModule().setEventCallback(callback);
        }
    }

    public void setSwitchAccountListener(PublishSwitchAccountListener listener) {
        if (getAccountModule() != null) {
            getAccountModule().setSwitchAccountListener(listener);
        }
    }

    /**
     * Unlike initCustomLoginConfig, this takes a login zone id and sets the full custom app
     * config. The extra argument is not used.
     */
    public void initCustomAppConfig(List<Integer> gameType, int targetScreenOrientation, int loginZoneId, JSONObject extra) {
        AppInfoHelper.initCustomAppConfig(gameType, targetScreenOrientation, loginZoneId);
    }

    /**
     * Unlike initCustomAppConfig, this has no zone id and sets only the login config. The extra
     * argument is not used here either.
     */
    public void initCustomLoginConfig(List<Integer> gameType, int targetScreenOrientation, JSONObject extra) {
        AppInfoHelper.initCustomLoginConfig(gameType, targetScreenOrientation);
    }

    /**
     * 刷新应用配置
     */
    public void refreshAppInfo() {
        // A null listener is passed, so the caller gets no notice when the refresh completes.
        AppInfoHelper.refreshAppPckConfig(null);
    }

    /**
     * The game chose random-account login: the login screen then offers random login first.
     */
    public void startRandomLogin() {
        AppInfoHelper.enableRandomLogin();
    }

    public RealNameInfo checkCacheRealNameInfo() {
        // Returns null both when the module is missing and when the module itself returns null, so
        // callers must handle null either way.
        if (getAccountModule() == null) {
            PublishLog.error("checkCacheRealNameInfo fail, accountModule is not exists !");
            return null;
        }
        return getAccountModule().checkCacheRealNameInfo();
    }

    public void onOrientationChanged(Activity ctx, int screenOrientation) {
        if (getAccountModule() == null) {
            // A missing module is silently ignored here, with no log.
            return;
        }
        getAccountModule().refreshFloatViewOrientation(ctx, screenOrientation);
    }

    public Activity getCurrentActivity() {
        // Null until init(Activity, PublishConfig) has run at least once. It is not cleared when
        // the activity finishes.
        return this.activity;
    }

    /**
     * 取消登录时的实名验证
     */
    public void cancelVerifyIdCheckAtLogin() {
        AppInfoHelper.disableVerifyIdAtLogin();
    }

    public void setAppOrientation(Activity ctx, int appType) {
        // The app type is stored through AppInfoHelper even without an account module. Only the
        // SET_APP_SCREEN_ORIENTATION call that follows depends on the module.
        PublishLog.debug(String.format("setAppOrientation : %d", appType));
        AppInfoHelper.setAppType(appType);
        if (getAccountModule() != null) {
            getAccountModule().callFunction(FuncType.SET_APP_SCREEN_ORIENTATION, ctx, null);
        }
    }

    public void bindMobile(Activity activity, PublishBindMobileListener listener) {
        if (getAccountModule() != null) {
            getAccountModule().bindMobile(activity, listener);
        }
    }

    public void setLoginCpUserId(int cpUserId) {
        if (getAccountModule() != null) {
            getAccountModule().setLoginCpUserId(cpUserId);
        }
    }

    /**
     * Static, like the TapTap and achievement methods, so it can be called without getInstance.
     */
    public static void bindTapAppAccount(Activity activity, BindTapAppAccountListener bindTapAppAccountListener) {
        if(getAccountModule() != null){
            getAccountModule().bindTapAppAccount(activity, bindTapAppAccountListener);
        }
    }

    public void bindCpUser(Activity activity, PublishBindCpUserListener cpUserListener, int accountType, String uid, String openid) {
        if (getAccountModule() != null) {
            getAccountModule().bindCpUser(activity, cpUserListener, accountType, uid, openid);
        }
    }

    public void randomLogin(Activity activity, PublishLoginListener listener) {
        if (getAccountModule() != null) {
            getAccountModule().randomLogin(activity, listener);
        }
    }

    public static void taptapUpdateGame(Activity activity, TapUpdateGameListener tapUpdateGameListener) {
        // A missing adapter is logged by checkTapTapAdapter, and the update listener then gets no
        // callback.
        if (!checkTapTapAdapter("taptapUpdateGame")) {
            return;
        }
        getTapTapAdapter().updateGame(activity, tapUpdateGameListener);
    }

    /**
     * Unlike taptapUpdateGame, the listener is told of the failure with false and null when the
     * adapter is missing. A null listener would throw here.
     */
    public static void openReviewInTapTap(Activity activity, String url, CommonFlagListener listener) {
        if (!checkTapTapAdapter("openReviewInTapTap")) {
            listener.onFinish(false, null);
            return;
        }
        getTapTapAdapter().openReviewInTapTap(activity, url, listener);
    }

    public static boolean isTapTapInstalled(Context applicationContext) {
            // A missing adapter returns false, the same value the caller would see when TapTap is
            // not installed.
            if (!checkTapTapAdapter("isTapTapInstalled")) {
                return false;
            }
            return getTapTapAdapter().isTapTapInstalled(applicationContext);
    }

    public void exchangeAccount(Activity activity, PublishExchangeAccountListener listener) {
        if (getAccountModule() != null) {
            getAccountModule().exchangeAccount(activity, listener);
        }
    }

    public static boolean getBindTapAccountStatus(){
        if (getAccountModule() != null) {
            // A missing module returns false, so callers cannot tell that case apart from an
            // account that is not bound.
            return getAccountModule().getBindTapAccountStatus();
        }
        return false;
    }

    public static List<TapAchievementBean> getLocalAllAchievementList() {
        if (getAccountModule() != null) {
            // Null when the account module is missing, not an empty list.
            return getAccountModule().getLocalAllAchievementList();
        }
        return null;
    }

    public static List<TapAchievementBean> getLocalUserAchievementList() {
        if (getAccountModule() != null) {
            // Same as the list above: null rather than an empty list when there is no account
            // module.
            return getAccountModule().getLocalUserAchievementList();
        }
        return null;
    }

    public static void reachAchieve(String achievementId) {
        if (getAccountModule() != null) {
            // The achievement id is forwarded unchanged, and the call is dropped when there is no
            // module.
            getAccountModule().reachAchieve(achievementId);
        }
    }

    public static void setAchieveToast(boolean show) {
        if (getAccountModule() != null) {
            getAccountModule().setAchieveToast(show);
        }
    }

    /**
     * Delegates to the account module's makeSteps. growSteps below delegates to its growSteps with
     * the same arguments.
     */
    public static void makeSteps(String achievementId, int steps) {
        if (getAccountModule() != null) {
            getAccountModule().makeSteps(achievementId, steps);
        }
    }

    public static void growSteps(String achievementId, int steps) {
        if (getAccountModule() != null) {
            // Same forwarding and null-module behaviour as makeSteps, only calling growSteps on
            // the module.
            getAccountModule().growSteps(achievementId, steps);
        }
    }

    public static void showAchievementPage(){
        if (getAccountModule() != null) {
            getAccountModule().showAchievementPage();
        }
    }

    public void resetPassword(Activity activity, PublishResetPwdListener listener){
        // The listener is passed on unchanged. Without an account module it is never called.
        if(getAccountModule() != null){
            getAccountModule().resetPassword(activity, listener);
        }
    }

    public void showLoginChildNotice(){
        if(getAccountModule() != null){
            getAccountModule().showLoginChildNotice();
        }
    }

    public void register(Activity activity, PublishLoginListener listener) {
        // Takes the same listener type as login and randomLogin and forwards it to the module's
        // register method.
        if (getAccountModule() != null) {
            getAccountModule().register(activity, listener);
        }
    }

    /**
     * Shared presence check for the TapTap methods. It returns true with a debug log, or false
     * with an error log, and puts funcName at the start of the message. For example, a missing
     * adapter during isTapTapInstalled logs "isTapTapInstalled fail, checkTaptapAdapter finish,
     * tapTapAdapter is not exists !".
     */
    private static boolean checkTapTapAdapter(String funcName) {
        if (getTapTapAdapter() != null) {
            PublishLog.debug(String.format("%s, checkTaptapAdapter finish, taptapAdapter is exists .", funcName));
            return true;
        } else {
            PublishLog.error(String.format("%s fail, checkTaptapAdapter finish, tapTapAdapter is not exists !", funcName));
            return false;
        }
    }

    public void openDelAccount(Activity activity) {
        // Silently does nothing when no account module is registered.
        if (getAccountModule() != null) {
            getAccountModule().openDelAccount(activity);
        }
    }

    public void setDeviceInfo(String base) {
        // The string is passed unchanged to BaseInfoHelper. Nothing here checks it for null or
        // empty values.
        BaseInfoHelper.initBaseInfo(base);
    }
}
