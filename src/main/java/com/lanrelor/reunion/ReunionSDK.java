/*
 * Exposes the static entry points a game calls for setup, login, payment, sharing, reward ads,
 * event reporting and Activity lifecycle forwarding. Each entry point checks its arguments, logs
 * bad input and then hands the work to a channel adapter from IAdapterFactory or to a helper
 * class. Setup runs in two stages. init(Application, ...) loads the asset config and picks the
 * adapter factory by channel name. init(Activity, ReunionConfig) then chains server config, an
 * MsaInitTask thread, third-party SDK setup, channel SDK setup and ad SDK setup through callbacks
 * until onSdkInitSuccess sets sdkInited, which many public calls require. Listeners and values the
 * adapter must reach later are kept in static fields and read back through the public getters,
 * because the adapter's callFunction takes only an activity and a FuncType.
 */
package com.lanrelor.reunion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.apiadapter.AdapterFactoryRegistry;
import com.lanrelor.reunion.apiadapter.AdapterHelper;
import com.lanrelor.reunion.apiadapter.IAdapterFactory;
import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.bean.TapAchievementBean;
import com.lanrelor.reunion.core.bean.UserExtraInfo;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.config.DefaultConfig;
import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.config.ServerMode;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.constant.CrashType;
import com.lanrelor.reunion.core.constant.EventType;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.GameChannel;
import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.constant.RealNameStartWay;
import com.lanrelor.reunion.core.constant.ResultCode2;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AppStoreHelper;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.core.helper.BaseInfoHelper;
import com.lanrelor.reunion.core.helper.LoginHelper;
import com.lanrelor.reunion.core.helper.MsaCertHelper;
import com.lanrelor.reunion.core.helper.OrderCache;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.PermissionHelper;
import com.lanrelor.reunion.core.helper.PrivacyHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.helper.RealNameVerifyHelper;
import com.lanrelor.reunion.core.helper.ReportHelper;
import com.lanrelor.reunion.core.helper.ReunionAdHelper;
import com.lanrelor.reunion.core.helper.SpecialChannelHelper;
import com.lanrelor.reunion.core.helper.TapTapHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.helper.UserDeleteHelper;
import com.lanrelor.reunion.core.listener.AdInitListener;
import com.lanrelor.reunion.core.listener.ChannelInitListener;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.core.listener.QueryProductListener;
import com.lanrelor.reunion.core.listener.QueryPurchaseRecordListener;
import com.lanrelor.reunion.core.listener.RandomLoginListener;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionExchangeAccountListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameQuitListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPermissionListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionSwitchAccountListener;
import com.lanrelor.reunion.core.listener.ReunionUserExtraListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.core.listener.ReunionWbFollowListener;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;
import com.lanrelor.reunion.core.listener.TapUpdateGameListener;
import com.lanrelor.reunion.core.listener.UserOperateListener;
import com.lanrelor.reunion.k.CrashReporter;
import com.lanrelor.reunion.startup.ServerConfigInitializer;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.PublisherPrefs;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.utils.ReunionPrefs;
import com.lanrelor.reunion.utils.ToastUtil2;
import com.lanrelor.reunion.view.dialog.BaseDialog;
import com.lanrelor.reunion.view.dialog.PayConfirmDialog;
import com.lanrelor.reunion.view.dialog.PermissionDialog;
import com.lanrelor.reunion.view.dialog.PrivacyNormalDialog;
import com.lanrelor.reunion.view.splashscreen.SplashConfig;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class ReunionSDK {
    /**
     * Set by loadAppConfig during application init from the channel name in the asset config.
     * Nearly every adapter call in this class dereferences it without a null check, so application
     * init has to come before them.
     */
    private static IAdapterFactory adapterFactory;
    /**
     * Activity of the latest login, register or randomLogin call. initChannelLoginListener and the
     * ACCOUNT_NEED_LOGIN retry paths reuse it, together with reunionLoginListener.
     */
    private static Activity loginActivity;
    /**
     * Wrapper built by exchangeAccount. The adapter's callFunction receives no listener, so the
     * exchange result can only come back through getChannelExchangeAccountListener.
     */
    private static ReunionExchangeAccountListener channelExchangeAccountListener;
    /**
     * Built by setChannelInitListener inside initChannelSdk. When channel init listening is
     * enabled, ad SDK init waits until this listener is invoked.
     */
    private static ChannelInitListener channelInitListener;
    /**
     * Built by initChannelLoginListener from loginActivity and reunionLoginListener, then handed
     * to the adapter's login.
     */
    private static ChannelLoginListener channelLoginListener;
    /**
     * Stored by joinQqGroup together with joinQqGroupKey and exposed through getters, since
     * JOIN_QQ_GROUP is sent to the adapter without a listener.
     */
    private static FlagListener joinQqGroupListener;
    /**
     * Notified by both onSdkInitSuccess and onSdkInitFail, so onFinish alone does not tell success
     * from failure; isSdkInited has to be checked there.
     */
    private static ReunionCommonListener sdkInitListener;
    /**
     * Caller listener of the latest login, register or randomLogin. The channel login callbacks
     * read it at the moment they fire, not when they are built.
     */
    private static ReunionLoginListener reunionLoginListener;
    /**
     * Wrapper installed by setSwitchAccountListener. getUserExtraInfo uses it to let the game quit
     * before a forced re-login.
     */
    private static ReunionSwitchAccountListener switchAccountListener;
    /**
     * Stored with wbFollowListener by followWbAccount, so it can be read back through
     * getTargetWbUid after FOLLOW_WB_ACCOUNT is triggered.
     */
    private static String targetWbUid;
    /**
     * Set only through registerBindMobileListener, which refuses null; read back via
     * getBindMobileListener.
     */
    private static ReunionCommonListener bindMobileListener;
    private static ReunionWbFollowListener wbFollowListener;
    /**
     * applicationInited and sdkInited mark finished stages, and the two Proceed flags mark a stage
     * in progress. Each init entry point refuses to start while either flag of its pair is set.
     */
    private static boolean applicationInited = false;
    private static boolean sdkInited = false;
    private static boolean sdkInitProceed = false;
    private static boolean applicationInitProceed = false;
    /**
     * applicationContext and activityContext are each captured once, from the first call that
     * reaches the assignment, and are not replaced afterwards.
     */
    private static Context applicationContext = null;
    private static Context activityContext = null;
    /**
     * Set by enableChannelSdkInitListen and read once in initChannelSdk, so it has to be enabled
     * before activity init reaches that stage.
     */
    private static boolean channelInitListenEnabled = false;
    /**
     * Re-entry guard for startThirdSdkInit, cleared on both its normal and exception paths.
     */
    private static boolean thirdSdkInitProceed = false;
    /**
     * Set only by checkPrivacy when the saved privacy version is already the latest;
     * checkPermission treats it as earlier agreement.
     */
    private static boolean privacyAgreed = false;
    private static String joinQqGroupKey;

    /**
     * Resolves the factory for the configured channel without storing it in adapterFactory;
     * attachBaseContext uses it before application init has run. Cached app info from
     * AppInfoHelper is reused when present, otherwise it is parsed from the asset JSON. A missing
     * config, a null app info, a blank channel name or any exception yields null.
     */
    private static IAdapterFactory resolveAdapterFactory(Context context) {
        try {
            JSONObject configInfo = AssetConfigLoader.loadConfigJson(context);
            if (configInfo != null && !TextUtils.isEmpty(configInfo.toString())) {
                SdkInitConfig appInfo;
                if (AppInfoHelper.getAppInfo() != null) {
                    appInfo = AppInfoHelper.getAppInfo();
                } else {
                    appInfo = AppInfoHelper.setAppInfo(configInfo);
                }
                if (appInfo == null) {
                    ReunionLog.error("initAdapterFactory fail, appInfo is null!");
                    return null;
                } else if (TextUtils.isEmpty(appInfo.getChannelName())) {
                    ReunionLog.error("initLocalAppConfig fail, appInfo'channelName is null!");
                    return null;
                } else {
                    // The lookup is by channel name; an unregistered name gives null, which is
                    // logged and returned to the caller as is.
                    IAdapterFactory factory = AdapterFactoryRegistry.get(appInfo.getChannelName());
                    if (factory == null) {
                        ReunionLog.error(String.format("adapterFactory is null! channelName : %s", appInfo.getChannelName()));
                    }
                    return factory;
                }
            }
            ReunionLog.error("initAdapterFactory fail, configInfo is empty !");
            return null;
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Shared validation and dispatch for every role event. Checks run in the order activity,
     * roleEvent, roleId, roleName, roleEventTime, and the first failure goes to
     * failGameRoleReport; the roleEventTime check applies to every event type. On success the
     * adapter receives the role data without mExtraInfo, and OrionHelper receives it with
     * mExtraInfo.
     */
    private static void reportGameRoleInternal(Activity activity, ReunionGameRoleListener listener,
                                               RoleEvent roleEvent, String mRoleId, String mRoleName, int mRoleLevel, String mServerId, String mServerName, String mRoleType,
                                               long mRoleEventTime, long mRoleCreateTime, int mRoleStatus,
                                               JSONObject mExtraInfo) {
        if (!checkSdkInited("reportGameRoleInfo")) {
            return;
        }
        // A null listener is replaced with a log-only one, so both failGameRoleReport and the
        // adapter get a non-null listener.
        if (listener == null) {
            listener = createGameRoleListener("reportGameRoleInfo");
        }
        if (activity == null) {
            failGameRoleReport("activity is null!", listener);
        } else if (roleEvent == null) {
            failGameRoleReport("roleEvent is null!", listener);
        } else if (CommonUtil.isBlank(mRoleId)) {
            failGameRoleReport("roleId is null!", listener);
        } else if (CommonUtil.isBlank(mRoleName)) {
            failGameRoleReport("roleName is null!", listener);
        } else if (0 >= mRoleEventTime) {
            failGameRoleReport("roleEventTime can not be less than or equal to 0, when report a event of createRole!", listener);
        } else {
            // The adapter report runs before the OrionHelper report, and only the OrionHelper
            // report carries mExtraInfo.
            adapterFactory.adtUser().reportGameRoleInfo(activity, listener, roleEvent, mRoleId, mRoleName, mRoleLevel, mServerId, mServerName, mRoleType, mRoleEventTime, mRoleCreateTime, mRoleStatus);
            OrionHelper.reportRoleEvent(roleEvent, mRoleId, mRoleName, mRoleLevel, mServerId, mServerName, mRoleType, mRoleEventTime, mRoleCreateTime, mRoleStatus, mExtraInfo);
        }
    }

    /**
     * Application-stage setup. It captures the application context, loads the asset config (which
     * also sets adapterFactory and AdapterHelper), chooses the resource package name, tells the
     * channel adapter and starts the ad adapter's application-level init. applicationInited is set
     * without waiting for the ad init callbacks.
     */
    public static void initApplicationSdk(Application application, String aResPackageName) {
        if (applicationInited) {
            ReunionLog.error("SDK application has init success, can not reInit!");
        } else if (applicationInitProceed) {
            ReunionLog.error("SDK application has init start, can not reInit!");
        } else {
            // Set before the null checks; each early return clears it again so a retry is
            // possible.
            applicationInitProceed = true;
            if (application == null) {
                ReunionLog.error("Sdk application init fail, param application is null.");
                applicationInitProceed = false;
                return;
            }
            if (applicationContext == null) {
                applicationContext = application.getApplicationContext();
            }
            SdkInitConfig appInfo = loadAppConfig(application);
            if (appInfo == null) {
                ReunionLog.error("initAppConfig fail, appInfo is null !");
                applicationInitProceed = false;
                return;
            }
            // MINI channel packages use the caller-supplied aResPackageName; all other channels
            // start from the application's own package name.
            String gamePackageName = GameChannel.MINI.getChannelName().equals(AppInfoHelper.getAppInfo().getChannelName()) ? aResPackageName : application.getPackageName();
            // For MUMU, a non-blank package name from the app config overrides the chosen one when
            // they differ. Example: application package a.b and configured package c.d, so
            // resources are resolved under c.d.
            if (GameChannel.MUMU.getChannelId() == AppInfoHelper.getChannelId() && CommonUtil.isNotBlank(AppInfoHelper.getPackageName()) && !AppInfoHelper.getPackageName().equals(gamePackageName)) {
                gamePackageName = AppInfoHelper.getPackageName();
            }
            ReunionLog.i(String.format("application init resPackageName : %s", gamePackageName));
            // RViewHelper resolves resource ids by name against this package; bindMobile and
            // resetPassword rely on it for their strings.
            RViewHelper.setPackageName(gamePackageName);
            adapterFactory.adtActivity().onApplicationInit(application);
            if (AdapterHelper.getAdAdapter() != null) {
                // Ad init at this stage receives no ad ids. Its callbacks only log and report an
                // event; they do not affect applicationInited.
                AdapterHelper.getAdAdapter().init(application, null, null, new AdInitListener() {
                    @Override
                    public void onSuccess() {
                        ReunionLog.i("channel's AdSdk application init success !");
                        OrionHelper.reportEvent("AdInitAppSuccess");
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ReunionLog.error("channel's AdSdk application init fail !");
                        OrionHelper.reportFailEvent("AdInitAppFail", 0, String.format("errorCode : %d, errorMsg : %s", errorCode, errorMsg));
                    }
                });
            }
            applicationInited = true;
            applicationInitProceed = false;
        }
    }

    /**
     * Applies server mode and the log switch from the caller's config. A null config leaves
     * SDKConfig.serverMode and the log setting as they were.
     */
    private static void applyReunionConfig(Context context, ReunionConfig config) {
        if (config != null) {
            SDKConfig.serverMode = config.serverDebug();
            ReunionLog.setDebug(config.printLog());
            ReunionLog.debug("init sdk currentEnv is:" + SDKConfig.serverMode.name());
            // Duration 1 is Toast.LENGTH_LONG. The Chinese text warns that the sandbox test mode
            // is on and must be switched off before release. Special sub-channels do not show it.
            if (ServerMode.TEST == config.serverDebug() && !SpecialChannelHelper.checkSpecialSubChannel(context)) {
                Toast.makeText(context, "注意！您打开了发行SDK的沙盒模式，请上线前一定关闭测试模式！", 1).show();
            }
        }
    }

    /**
     * Sets publish data, then initializes OrionAPI from app config values. The media id,
     * interstitial id and media channel are supplied by startThirdSdkInit.
     */
    private static void initOrionSdk(Context context, ReunionConfig config, SdkInitConfig appConfig, int mediaId, String interstitialId, String mediaChannel) {
        // A null config, which applyReunionConfig accepts, counts as PROD with media activation 0.
        if ((config != null && ServerMode.TEST == config.serverDebug()) || 9999 == getChannelId()) {
            OrionConfig.enableDataDebug();
        }
        // The secondary channel id is passed to initPublishData as its decimal string, for example
        // 0 as "0".
        OrionAPI.initPublishData(appConfig.getChannelId(), String.valueOf(appConfig.getSecondaryChannelId()), appConfig.getChannelSdkVersion(), appConfig.getReunionSdkVersion());
        OrionAPI.initOrion(context, appConfig.getAppId(), appConfig.getAppVersion(), mediaId, config == null ? 0 : config.controlMediaActivate(), interstitialId, mediaChannel);
    }

    /**
     * Prefixes the reason, logs it and forwards it to the listener when there is one. Example:
     * "roleId is null!" becomes "reportGameRoleInfo fail, roleId is null!".
     */
    private static void failGameRoleReport(String errorMsg, ReunionGameRoleListener listener) {
        String errorMsg2 = String.format("reportGameRoleInfo fail, %s", errorMsg);
        ReunionLog.error(errorMsg2);
        if (listener != null) {
            listener.onFailed(errorMsg2);
        }
    }

    /**
     * Same pattern for share requests. Callers pass the listener even when that listener is the
     * null being reported, and then only the log line is written.
     */
    private static void failRequest(String errorMsg, ReunionListener listener) {
        String errorMsg2 = String.format("request fail, %s", errorMsg);
        ReunionLog.error(errorMsg2);
        if (listener != null) {
            listener.onFailed(errorMsg2);
        }
    }

    /**
     * Pay failures go to onError rather than onFailed, with the prefix "pay fail, ".
     */
    private static void failPay(String errorMsg, ReunionPayListener payListener) {
        String errorMsg2 = String.format("pay fail, %s", errorMsg);
        ReunionLog.error(errorMsg2);
        if (payListener != null) {
            payListener.onError(errorMsg2);
        }
    }

    /**
     * attachBaseContext runs before application init, so the factory is resolved here directly. A
     * null result from resolveAdapterFactory is already logged; the attach call is then skipped.
     */
    public static void attachBaseContext(Application application) {
        IAdapterFactory factory = resolveAdapterFactory(application);
        if (factory != null) {
            // callFunction receives a null activity here. This factory instance is used for this
            // one call and is not kept.
            factory.adtUser().callFunction(null, FuncType.INIT_ATTACH_BASE_CONTEXT);
        }
    }

    /**
     * Builds app info from the asset JSON and initializes server config. It then selects
     * adapterFactory by channel name, initializes AdapterHelper for that channel and registers
     * OrionHelper's message callback with the adapter. Returns null when the config is missing, no
     * factory matches or a step throws; exceptions are logged, not rethrown.
     */
    private static SdkInitConfig loadAppConfig(Context context) {
        try {
            JSONObject configInfo = AssetConfigLoader.loadConfigJson(context);
            if (configInfo == null || TextUtils.isEmpty(configInfo.toString())) {
                ReunionLog.error("initAppConfig fail, configInfo is empty !");
                return null;
            }
            SdkInitConfig appInfo = AppInfoHelper.initAppInfo(context, configInfo);
            if (appInfo == null) {
                ReunionLog.error("initLocalAppConfig fail, appInfo is null!");
            }
            // Server config is initialized from the same JSON before the factory lookup, so it is
            // set even when no factory matches.
            SDKConfig.initServerConfig(configInfo);
            if (TextUtils.isEmpty(appInfo.getChannelName())) {
                ReunionLog.error("initLocalAppConfig fail, appInfo'channelName is null!");
            }
            adapterFactory = AdapterFactoryRegistry.get(appInfo.getChannelName());
            if (adapterFactory == null) {
                ReunionLog.error(String.format("adapterFactory is null! channelName : %s", appInfo.getChannelName()));
                return null;
            }
            // AdapterHelper.init runs only once a factory has been found. The ad and GroMore
            // adapters read elsewhere in this class come from AdapterHelper.
            AdapterHelper.init(appInfo.getChannelName());
            adapterFactory.adtActivity().onEventCallback(OrionHelper.getMessageCallback());
            return appInfo;
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Third stage of activity init. It initializes OrionAPI, collects device info and hands it to
     * the adapter, then starts crash reporting. flagListener gets true, or false if any step
     * throws. The guard is cleared before flagListener runs in both cases.
     */
    private static void startThirdSdkInit(Activity activity, ReunionConfig config, int mediaId, FlagListener flagListener) {
        if (thirdSdkInitProceed) {
            ReunionLog.error("thirdSDK has init start !");
            return;
        }
        thirdSdkInitProceed = true;
        ReunionLog.i("thirdSDK init start now !");
        try {
            // mediaId arrives from init as the cp channel id. The interstitial id parameter
            // receives ReunionAdHelper.loadAdOptions output, and the media channel comes from
            // GaiaConfig.
            initOrionSdk(activity, config, AppInfoHelper.getAppInfo(), mediaId, ReunionAdHelper.loadAdOptions(activity), GaiaConfig.getMediaChannel(activity));
            String deviceInfo = BaseInfoHelper.collectDeviceInfo(activity);
            adapterFactory.adtActivity().onDeviceInfoCallback(deviceInfo);
            CrashReporter.initBugly(activity, config);
            thirdSdkInitProceed = false;
            flagListener.onFinish(true);
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            thirdSdkInitProceed = false;
            flagListener.onFinish(false);
        }
        ReunionLog.i("thirdSDK init finish !");
    }

    /**
     * Starts MsaInitTask on a new thread and returns without waiting. The task gets the Msa cert
     * info, a one-element flag array, a latch of count 1 and commonListener.
     * commonListener.onFinish is what moves init on to startThirdSdkInit.
     */
    private static void fetchInitData(Activity activity, ReunionCommonListener commonListener) {
        boolean[] flags = {false};
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new MsaInitTask(activity, MsaCertHelper.getMsaCertInfo(activity), flags, commonListener, latch)).start();
    }

    /**
     * Guard used by many public calls: it logs the tag when the SDK is not ready and returns
     * sdkInited unchanged.
     */
    public static boolean checkSdkInited(String tag) {
        if (!sdkInited) {
            ReunionLog.error(String.format("%s operate fail, SDK has not init, please init Gaia-SDK first.", tag));
        }
        return sdkInited;
    }

    @Deprecated
    public static void bindCpUser(Activity activity, ReunionBindCpUserListener listener, int cpChannelId, String cpUserToken) {
        // Forwards with no expandData, so the adapter gets null extend info.
        bindCpUser(activity, listener, cpChannelId, cpUserToken, null);
    }

    /**
     * Validates activity, listener, cpChannelId > 0 and a non-blank cpUserToken, in that order.
     * Failures are only logged; the listener is not called.
     */
    public static void bindCpUser(Activity activity, ReunionBindCpUserListener listener, int cpChannelId, String cpUserToken, String expandData) {
        if (!checkSdkInited("bindCpUser")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("bindCpUser fail, activity is null!");
        } else if (listener == null) {
            ReunionLog.error("bindCpUser fail, bindCpUserListener is null!");
        } else if (cpChannelId <= 0) {
            ReunionLog.error("bindCpUser fail, cpUserId can not be less than or equal to 0!");
        } else if (CommonUtil.isBlank(cpUserToken)) {
            ReunionLog.error("bindCpUser fail, cpUserToken can not be null!");
        } else {
            JSONObject extendInfo = null;
            // A non-blank expandData is wrapped as an object with one key; otherwise the adapter
            // receives null. Example: "abc" becomes {"expandData":"abc"}.
            if (!CommonUtil.isBlank(expandData)) {
                try {
                    extendInfo = new JSONObject();
                    extendInfo.put("expandData", expandData);
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
            adapterFactory.adtUser().bindCpUser(activity, listener, cpChannelId, cpUserToken, extendInfo);
        }
    }

    @Deprecated
    public static void bindMobile(Activity activity, final ReunionBindMobileListener listener) {
        if (!checkSdkInited("bindMobile")) {
            return;
        }
        String errorMsg = null;
        if (activity == null) {
            errorMsg = "login error! activity is null.";
        } else if (listener == null) {
            errorMsg = "login error! reunionBindMobileListener is null.";
        } else {
            try {
                UserAuthInfo tempUserAuthInfo = UserAuthHelper.getValidUserAuthInfo();
                if (tempUserAuthInfo == null) {
                    ToastUtil2.show(activity, RViewHelper.getStringIdByName("rn_login_tips_need_login"));
                } else if (!CommonUtil.isBlank(tempUserAuthInfo.getMobile())) {
                    JSONObject result = new JSONObject();
                    result.put("mobile", tempUserAuthInfo.getMobile());
                    listener.onSuccess(result);
                } else {
                    adapterFactory.adtUser().bindMobile(activity, new ReunionBindMobileListener() {
                        @Override
                        public void onSuccess(JSONObject resultJson) {
                            // updateMobile runs before the caller's listener, so the cached auth
                            // info already holds the number when the game reacts.
                            UserAuthHelper.updateMobile(resultJson.optString("mobile"));
                            listener.onSuccess(resultJson);
                        }

                        @Override
                        public void onFailed(String errorMsg2) {
                            listener.onFailed(errorMsg2);
                        }
                    });
                }
                return;
            } catch (Exception e) {
                ReunionLog.printStackTrace(e);
                // Any exception is reported to the listener using the string resource named
                // rn_msg_error_open_failed.
                listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("rn_msg_error_open_failed")));
                return;
            }
        }
        // Reached only for a null activity or listener; the message is logged and no listener is
        // called.
        ReunionLog.error(errorMsg);
    }

    public static void bindTapAppAccount(Activity activity, ReunionBindTapAccountListener listener) {
        TapTapHelper.bindTapAccount(activity, listener);
    }

    /**
     * Default ad event payload, used when an ad callback supplies no adInfo. It holds adType
     * AWARD, adChannel 40002 when a GroMore adapter exists and 10001 otherwise, and the unit id.
     * Each call returns a new object.
     */
    private static JSONObject buildRewardAdParams(String adUnitId) {
        JSONObject adInfo = new JSONObject();
        try {
            adInfo.put("adType", "AWARD");
            adInfo.put("adChannel", AdapterHelper.getGroMoreAdapter() != null ? 40002 : 10001);
            adInfo.put("adUnitId", adUnitId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return adInfo;
    }

    /**
     * Fourth init stage. channelInitListener is installed before onActivityInit, so it is already
     * in place when the adapter's init runs. Without channel init listening, ad init starts right
     * away; with it, initAdSdk or onSdkInitFail runs only when the adapter invokes the listener.
     */
    private static void initChannelSdk(Activity activity) {
        setChannelInitListener(activity);
        adapterFactory.adtActivity().onActivityInit(activity);
        ReunionLog.i(String.format("mChannelSdkInitListenEnabled : %b", Boolean.valueOf(channelInitListenEnabled)));
        if (!channelInitListenEnabled) {
            initAdSdk(activity);
        }
    }

    /**
     * Public gate for FuncType actions that relies on enum order. Ordinals from REGISTER_ACCOUNT
     * upward are refused, ordinals up to DEL_ACCOUNT need a logged-in user, and those in between
     * run without login. register, exchangeAccount, followWbAccount and joinQqGroup call the
     * adapter directly and skip these checks. Reordering FuncType changes which calls are allowed.
     */
    public static void callFunction(Activity activity, FuncType funcType) {
        // The tag tolerates a null funcType; the null check below then rejects it.
        if (!checkSdkInited(String.format("callFunction(%s)", funcType == null ? null : Integer.valueOf(funcType.ordinal())))) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("callFunction fail, activity can not be null!");
        } else if (funcType == null) {
            ReunionLog.error("callFunction fail, funcType can not be null!");
        } else if (funcType.ordinal() >= FuncType.REGISTER_ACCOUNT.ordinal()) {
            ReunionLog.error(String.format("callFunction fail, funcType is not support, ordinal : %d !", Integer.valueOf(funcType.ordinal())));
        } else if (funcType.ordinal() <= FuncType.DEL_ACCOUNT.ordinal() && !UserAuthHelper.checkLogin()) {
            ReunionLog.error(String.format("callFunction fail, user has not login, please login first, ordinal : %d !", Integer.valueOf(funcType.ordinal())));
        } else {
            // Cancelling the verify-id check through this path also lifts the pay limit.
            // cancelVerifyIdCheck only disables the check at login.
            if (FuncType.CANCEL_VERIFY_ID_CHECK == funcType) {
                PayHelper.cancelPayLimit();
            }
            adapterFactory.adtUser().callFunction(activity, funcType);
        }
    }

    public static void cancelVerifyIdCheck() {
        LoginHelper.disableVerifyIdAtLogin();
    }

    /**
     * Maps the int through PayType.checkPayType. Unknown values (null) and DEFAULT are
     * unsupported, and a null activity is refused after the type check. Otherwise PayHelper
     * decides.
     */
    public static boolean checkIfSupportPayType(Activity activity, int payType) {
        if (!checkSdkInited("checkIfSupportPayType")) {
            return false;
        }
        PayType payTypeObj = PayType.checkPayType(payType);
        if (payTypeObj == null || PayType.DEFAULT == payTypeObj) {
            ReunionLog.error(String.format("checkIfSupportPayType false, payType : %d", Integer.valueOf(payType)));
            return false;
        } else if (activity != null) {
            return PayHelper.isPayTypeSupported(activity, payType);
        } else {
            ReunionLog.error(String.format("checkIfSupportPayType false, param's activity can not be null, payType : %d", Integer.valueOf(payType)));
            return false;
        }
    }

    @Deprecated
    public static void checkPermission(final Activity activity, final ReunionPermissionListener listener) {
        ReunionPrefs.init(activity);
        if (PermissionHelper.isPermissionFlagEnabled() || privacyAgreed) {
            listener.hasAgreed();
        } else {
            listener.onAgree();
        }
    }

    /**
     * When the saved privacy version is the latest, this marks privacyAgreed and answers hasAgreed
     * without UI. Otherwise the adapter shows its privacy flow. Agreement saves the current
     * version before notifying, so the next call takes the fast path; refusal saves nothing.
     */
    public static void checkPrivacy(final Activity activity, final CheckPrivacyListener listener) {
        // This method has no sdkInited guard and initializes ReunionPrefs itself before the saved
        // version is read.
        ReunionPrefs.init(activity);
        if (PrivacyHelper.isLatestPrivacyVersion()) {
            privacyAgreed = true;
            listener.hasAgreed();
            return;
        }
        adapterFactory.adtUser().privacy(activity, new ReunionPrivacyListener() {
            @Override
            public void onAgree() {
                PrivacyHelper.saveCurrentPrivacyVersion();
                listener.onAgree();
            }

            @Override
            public void onRefuse() {
                listener.onRefuse();
            }
        });
    }

    public static boolean checkPrivacyFlag() {
        return PrivacyHelper.isLatestPrivacyVersion();
    }

    public static void clearSuperProperties() {
        if (!checkSdkInited("clearSuperProperties")) {
            return;
        }
        OrionAPI.clearGameProperties();
    }

    /**
     * Wraps login so that, after the caller gets success, register and login events are reported
     * with the current user id and open id. The register event is sent only when the valid auth
     * info has auth type 1. Failures and addict limits pass through unchanged.
     */
    public static void clientLogin(final Activity activity, final ReunionLoginListener listener) {
        if (!checkSdkInited("clientLogin")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("clientLogin fail, activity is null!");
        } else if (listener == null) {
            ReunionLog.error("clientLogin fail, reunionLoginListener is null!");
        } else {
            login(activity, new ReunionLoginListener() {
                @Override
                public void onSuccess(JSONObject resultJson) {
                    // The caller is notified before either report is sent.
                    listener.onSuccess(resultJson);
                    int userId = UserAuthHelper.getUserId();
                    if (1 == UserAuthHelper.getValidUserAuthInfo().getAuthType()) {
                        ReunionSDK.reportEventRegister(userId, UserAuthHelper.getUserOpenId(), System.currentTimeMillis(), null);
                    }
                    ReunionSDK.reportEventLogin(userId, UserAuthHelper.getUserOpenId(), System.currentTimeMillis(), null);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    listener.onFailed(errorCode, errorMsg);
                }

                @Override
                public void onAddictLimit(AddictLimitType limitType) {
                    listener.onAddictLimit(limitType);
                }
            });
        }
    }

    /**
     * Checks activity, listener, price > 0, productId and productName, in that order; the first
     * failure goes to failPay. Example: a price of 0 fails with the amount message. Unlike pay(),
     * no appOrderId or cp user id is needed.
     */
    public static void clientPay(Activity activity, ReunionPayListener payListener, int price, String productId, String productName, String productDesc, String gameArea, String gameRole, JSONObject extraInfo) {
        String errorMsg;
        if (!checkSdkInited("clientPay")) {
            return;
        }
        if (activity == null) {
            errorMsg = "activity can not be null!";
        } else if (payListener == null) {
            errorMsg = "reunionPayListener can not be null!";
        } else if (price <= 0) {
            errorMsg = "amount(支付金额) 异常!";
        } else if (CommonUtil.isBlank(productId)) {
            errorMsg = "productId can not be null!";
        } else if (!CommonUtil.isBlank(productName)) {
            PayHelper.pay(activity, payListener, price, productId, productName, productDesc, gameArea, gameRole, extraInfo);
            return;
        } else {
            errorMsg = "productName can not be null!";
        }
        failPay(errorMsg, payListener);
    }

    /**
     * Log-only listener tagged with the name of the calling method. The reportEvent* wrappers use
     * it, and reportGameRoleInternal uses it as the default.
     */
    private static ReunionGameRoleListener createGameRoleListener(final String tag) {
        return new ReunionGameRoleListener() {
            @Override
            public void onFailed(String errorMsg) {
                ReunionLog.debug(String.format("report event of ReunionGameRole fail, event： %s, errorMsg : %s", tag, errorMsg));
            }

            @Override
            public void onSuccess() {
                ReunionLog.debug(String.format("report event of ReunionGameRole sucess, event： %s", tag));
            }
        };
    }

    /**
     * Success continues to initAdSdk. Failure ends init through onSdkInitFail, which leaves
     * sdkInited false. A channel callback that arrives after init has completed only logs a
     * warning.
     */
    private static void setChannelInitListener(final Activity activity) {
        channelInitListener = new ChannelInitListener() {
            @Override
            public void onSuccess() {
                ReunionLog.debug("ChannelSDKInit success !");
                if (ReunionSDK.isSdkInited()) {
                    ReunionLog.warn("gaia sdk has inited !");
                } else {
                    ReunionSDK.initAdSdk(activity);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ReunionLog.error(String.format("ChannelSDKInit fail, errorCode : %d, errorMsg : %s", Integer.valueOf(errorCode), errorMsg));
                if (ReunionSDK.isSdkInited()) {
                    ReunionLog.warn("gaia sdk has inited !");
                } else {
                    ReunionSDK.onSdkInitFail();
                }
            }
        };
    }

    /**
     * Only the listener is checked here; the activity is passed to UserDeleteHelper as given.
     */
    public static void deleteUser(Activity activity, ReunionListener listener) {
        if (!checkSdkInited("deleteUser")) {
            return;
        }
        if (listener == null) {
            ReunionLog.error("deleteUser fail, deleteUserListener is null!");
        } else {
            UserDeleteHelper.deleteUser(activity, listener);
        }
    }

    /**
     * Last init stage. The GroMore adapter is used only when it exists and both GroMore app id and
     * name are non-blank; otherwise the plain ad adapter is used, and with neither, init completes
     * at once. Every path, including an ad init failure, ends in onSdkInitSuccess, so ad problems
     * do not hold back SDK init.
     */
    private static void initAdSdk(Activity activity) {
        if (AdapterHelper.getGroMoreAdapter() == null || !CommonUtil.isNoneBlank(AppInfoHelper.getAppInfo().getGroMoreAppId(), AppInfoHelper.getAppInfo().getGroMoreAppName())) {
            if (AdapterHelper.getAdAdapter() != null) {
                ReunionLog.debug("channel's AdSdk is init start.");
                AdapterHelper.getAdAdapter().init(activity, AppInfoHelper.getRewardAdIds(), null, new AdInitListener() {
                    @Override
                    public void onSuccess() {
                        ReunionLog.debug("channel's AdSdk activity init success !");
                        OrionHelper.reportEvent("AdInitSuccess");
                        ReunionSDK.onSdkInitSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ReunionLog.error(String.format("channel's AdSdk activity init fail, please check params, errorCode : %d,  errorMsg : %s!", Integer.valueOf(errorCode), errorMsg));
                        OrionHelper.reportFailEvent("AdInitFail", 0, String.format("errorCode : %d, errorMsg : %s", Integer.valueOf(errorCode), errorMsg));
                        ReunionSDK.onSdkInitSuccess();
                    }
                });
                return;
            }
            ReunionLog.warn("AdSdk is not exists.");
            onSdkInitSuccess();
        } else {
            ReunionLog.debug("groMore's AdSdk is init start.");
            JSONObject extra = new JSONObject();
            List<String> advertIdList = AppInfoHelper.getRewardAdIds();
            // Reward ad ids are added to the GroMore extra only when the list is non-empty.
            if (advertIdList != null && advertIdList.size() > 0) {
                try {
                    extra.put("rewardAdIds", advertIdList);
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
            AdapterHelper.getGroMoreAdapter().init(activity, AppInfoHelper.getAppInfo().getGroMoreAppId(), AppInfoHelper.getAppInfo().getGroMoreAppName(), extra, new AdInitListener() {
                @Override
                public void onSuccess() {
                    ReunionLog.debug("Gromore's AdSdk activity init success !");
                    OrionHelper.reportEvent("AdInitSuccess");
                    ReunionSDK.onSdkInitSuccess();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    ReunionLog.error(String.format("Gromore's AdSdk activity init fail, please check params, errorCode : %d,  errorMsg : %s!", Integer.valueOf(errorCode), errorMsg));
                    OrionHelper.reportFailEvent("AdInitFail", 0, String.format("errorCode : %d, errorMsg : %s", Integer.valueOf(errorCode), errorMsg));
                    ReunionSDK.onSdkInitSuccess();
                }
            });
        }
    }

    /**
     * Has to be called before init(Activity) reaches initChannelSdk. This class offers no way to
     * turn it off again.
     */
    public static void enableChannelSdkInitListen() {
        channelInitListenEnabled = true;
    }

    /**
     * Stores a wrapper for later retrieval through getChannelExchangeAccountListener, then sends
     * EXCHANGE_ACCOUNT straight to the adapter. On success or cancel the caller is told first;
     * then a logged-in session is cleared and a logout event is reported. Failure keeps the
     * session.
     */
    public static void exchangeAccount(Activity activity, final ReunionExchangeAccountListener listener) {
        if (!checkSdkInited("exchangeAccount")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("logout fail, activity is null!");
        } else if (listener == null) {
            ReunionLog.error("logout fail, exchangeAccountListener is null!");
        } else {
            channelExchangeAccountListener = new ReunionExchangeAccountListener() {
                @Override
                public void onSuccess() {
                    listener.onSuccess();
                    if (UserAuthHelper.checkLogin()) {
                        UserAuthHelper.clearUserAuthInfo();
                        OrionAPI.reportLogoutEvent(System.currentTimeMillis(), new JSONObject());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    listener.onFailed(errorMsg);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                    if (UserAuthHelper.checkLogin()) {
                        UserAuthHelper.clearUserAuthInfo();
                        OrionAPI.reportLogoutEvent(System.currentTimeMillis(), new JSONObject());
                    }
                }
            };
            adapterFactory.adtUser().callFunction(activity, FuncType.EXCHANGE_ACCOUNT);
        }
    }

    /**
     * Validation failures are only logged; the exit listener is not called for them.
     */
    public static void exitGame(Activity activity, ReunionExitGameListener listener) {
        if (!checkSdkInited("exitGame")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("exitGame fail, activity is null!");
        } else if (listener == null) {
            ReunionLog.error("exitGame fail, exitGameListener is null!");
        } else {
            adapterFactory.adtUser().exitGame(activity, listener);
        }
    }

    /**
     * Completion of activity init. sdkInited is set first, so anything the init listener does
     * already passes checkSdkInited, and reportEventCustom reports directly instead of caching.
     * Then the device-activate and onCreate events are sent, events cached before init are
     * flushed, and the privacy version check runs.
     */
    private static void onSdkInitSuccess() {
        sdkInited = true;
        sdkInitProceed = false;
        ReunionLog.debug("ReunionSDK has init success!");
        if (sdkInitListener != null) {
            sdkInitListener.onFinish();
        }
        ReportHelper.reportDeviceActivate();
        ReportHelper.reportEventWithCurrentTime("onCreate", null);
        if (OrionHelper.hasCachedEvents()) {
            OrionHelper.flushCachedEvents();
        }
        PrivacyHelper.checkLatestPrivacyVersion();
    }

    /**
     * Stores the listener and the target uid for getWbFollowListener and getTargetWbUid, then
     * sends FOLLOW_WB_ACCOUNT straight to the adapter. aTargetWbUid is not validated.
     */
    public static void followWbAccount(Activity activity, ReunionWbFollowListener listener, String aTargetWbUid) {
        if (!checkSdkInited("followWbAccount")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("followWbAccount fail, activity can not be null!");
        } else if (listener == null) {
            ReunionLog.error("followWbAccount fail, wbFollowListener can not be null!");
        } else {
            wbFollowListener = listener;
            targetWbUid = aTargetWbUid;
            adapterFactory.adtUser().callFunction(activity, FuncType.FOLLOW_WB_ACCOUNT);
        }
    }

    /**
     * Mirrors onSdkInitSuccess but leaves sdkInited false and only clears sdkInitProceed, so
     * init(Activity) may be called again. The listener notice, reports, cache flush and privacy
     * check still run.
     */
    private static void onSdkInitFail() {
        sdkInitProceed = false;
        ReunionLog.error("ReunionSDK has init fail!");
        if (sdkInitListener != null) {
            sdkInitListener.onFinish();
        }
        ReportHelper.reportDeviceActivate();
        ReportHelper.reportEventWithCurrentTime("onCreate", null);
        if (OrionHelper.hasCachedEvents()) {
            OrionHelper.flushCachedEvents();
        }
        PrivacyHelper.checkLatestPrivacyVersion();
    }

    @Deprecated
    public static int getAdMediaId() {
        return GaiaConfig.getAdMediaId();
    }

    public static List<TapAchievementBean> getAllAchievementList() {
        return TapTapHelper.getLocalAllAchievements();
    }

    /**
     * Like getAppId and getChannelName, it returns 0 or null until app info is loaded by
     * application init.
     */
    public static int getApcId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getApcId();
        }
        return 0;
    }

    public static String getAppId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getAppId();
        }
        return null;
    }

    public static Orientation getAppOrientation() {
        return Orientation.getValue(AppInfoHelper.getScreenOrientation());
    }

    public static boolean getBindTapAccountStatus() {
        return TapTapHelper.queryBindTapAccountStatus();
    }

    public static ReunionExchangeAccountListener getChannelExchangeAccountListener() {
        return channelExchangeAccountListener;
    }

    /**
     * Channel comparisons in this class use this value. It is 0 until app info is loaded.
     */
    public static int getChannelId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getChannelId();
        }
        return 0;
    }

    public static ChannelInitListener getChannelInitListener() {
        return channelInitListener;
    }

    public static ChannelLoginListener getChannelLoginListener() {
        return channelLoginListener;
    }

    public static String getChannelName() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getChannelName();
        }
        return null;
    }

    public static String getClientId() {
        if (!checkSdkInited("getClientId")) {
            return null;
        }
        return OrionDeviceHelper.getClientId();
    }

    public static int getCompanyId() {
        return AppInfoHelper.getCompanyId();
    }

    public static int getCpChannelId() {
        return AppInfoHelper.getCpChannelId();
    }

    public static JSONObject getDefaultProperties() {
        if (!checkSdkInited("getDefaultProperties")) {
            return null;
        }
        return OrionAPI.getDefaultProperties();
    }

    public static String getDeviceId() {
        return BaseInfoHelper.getDeviceId();
    }

    public static int getEmulator() {
        return OrionDeviceHelper.getEmulator();
    }

    public static String getJoinQqGroupKey() {
        return joinQqGroupKey;
    }

    public static FlagListener getJoinQqGroupListener() {
        return joinQqGroupListener;
    }

    /**
     * Returns null for DEFAULT, and also when checkPayType yields null for an unknown stored
     * value.
     */
    public static PayType getLatestSuccessPayType() {
        if (!checkSdkInited("getLatestSuccessPayType")) {
            return null;
        }
        PayType payType = PayType.checkPayType(OrderCache.getSuccessPayType());
        if (PayType.DEFAULT != payType) {
            return payType;
        }
        return null;
    }

    public static Activity getLoginActivity() {
        return loginActivity;
    }

    @Deprecated
    public static String getMediaChannel(Context context) {
        return GaiaConfig.getMediaChannel(context);
    }

    public static JSONObject getPrivacyConfig() {
        return AppInfoHelper.getAppConfig();
    }

    /**
     * Unlike getProductPurchaseRecord, no login is required. Invalid input is only logged.
     */
    public static void getProductInfo(String productId, QueryProductListener listener) {
        String errorMsg;
        if (!checkSdkInited("getProductInfo")) {
            return;
        }
        if (listener == null) {
            errorMsg = "getProductInfo fail, listener can not be null !";
        } else if (!CommonUtil.isBlank(productId)) {
            PayHelper.queryProductInfo(productId, listener);
            return;
        } else {
            errorMsg = "getProductInfo fail, productId can not be null !";
        }
        ReunionLog.error(errorMsg);
    }

    /**
     * Only the not-logged-in case notifies the listener, through onError. A null listener or a
     * blank productId is just logged.
     */
    public static void getProductPurchaseRecord(String productId, QueryPurchaseRecordListener listener) {
        if (!checkSdkInited("getProductPurchaseRecord")) {
            return;
        }
        if (listener == null) {
            ReunionLog.error("getProductPurchaseRecord fail, listener can not be null !");
        } else if (CommonUtil.isBlank(productId)) {
            ReunionLog.error("getProductPurchaseRecord fail, productId can not be null !");
        } else if (!UserAuthHelper.checkLogin()) {
            ReunionLog.error("getProductPurchaseRecord fail, please first login!");
            listener.onError("您还未登录，请登录后操作");
        } else {
            PayHelper.queryPurchaseRecord(productId, listener);
        }
    }

    public static ReunionLoginListener getReunionLoginListener() {
        return reunionLoginListener;
    }

    @Deprecated
    public static int getSecondaryChannelId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getSecondaryChannelId();
        }
        return 0;
    }

    /**
     * Example: with no app info loaded, the secondary id 0 gives "0".
     */
    public static String getSubChannelId() {
        return String.valueOf(getSecondaryChannelId());
    }

    public static JSONObject getSuperProperties() {
        if (!checkSdkInited("getSuperProperties")) {
            return null;
        }
        return OrionAPI.getGameProperties();
    }

    public static ReunionSwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public static String getTargetWbUid() {
        return targetWbUid;
    }

    public static List<TapAchievementBean> getUserAchievementList() {
        return TapTapHelper.getLocalUserAchievements();
    }

    /**
     * Requires login, and a missing login is reported to the listener. When the adapter fails with
     * ACCOUNT_NEED_LOGIN, the caller is not notified; login restarts with the stored activity and
     * listener instead, after the game quits through the switch listener if one is set. Other
     * failures reach the caller as message[code], for example "timeout[5]".
     */
    public static void getUserExtraInfo(Activity activity, final ReunionUserExtraListener listener) {
        if (!checkSdkInited("getUserExtraInfo")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("getUserExtraInfo fail, activity is null!");
        } else if (listener == null) {
            ReunionLog.error("getUserExtraInfo fail, userExtraListener is null!");
        } else if (!UserAuthHelper.checkLogin()) {
            ReunionLog.warn("getUserExtraInfo fail, user has not login!");
            listener.onFailed("用户未登录");
        } else {
            adapterFactory.adtUser().getUserExtraInfo(activity, new ChannelUserExtraListener() {
                @Override
                public void onSuccess(UserExtraInfo userExtraInfo) {
                    listener.onSuccess(userExtraInfo);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (errorCode == ResultCode2.ACCOUNT_NEED_LOGIN.getCode()) {
                        if (ReunionSDK.switchAccountListener == null) {
                            // loginActivity and reunionLoginListener hold the values from the last
                            // login, register or randomLogin call.
                            ReunionSDK.login(ReunionSDK.loginActivity, ReunionSDK.reunionLoginListener);
                        } else {
                            ReunionSDK.switchAccountListener.onSwitch(new ReunionGameQuitListener() {
                                @Override
                                public void onQuit() {
                                    ReunionSDK.login(ReunionSDK.loginActivity, ReunionSDK.reunionLoginListener);
                                }
                            });
                        }
                    } else {
                        // errorMsg is passed as an argument, not as the format string.
                        listener.onFailed(String.format("%s[%s]", errorMsg, Integer.valueOf(errorCode)));
                    }
                }
            });
        }
    }

    public static String getUserOpenId() {
        return UserAuthHelper.getUserOpenId();
    }

    public static ReunionWbFollowListener getWbFollowListener() {
        return wbFollowListener;
    }

    public static void growSteps(String achieveId, int steps) {
        TapTapHelper.growAchievementSteps(achieveId, steps);
    }

    public static IAdapterFactory getAdapterFactory() {
        return adapterFactory;
    }

    /**
     * True when UserAuthHelper's history size is above 0.
     */
    public static boolean hasGaiaLoginCache() {
        return UserAuthHelper.getHistorySize() > 0;
    }

    public static ReunionOrderListener getOrderListener() {
        return PayHelper.getOrderListener();
    }

    /**
     * Starts the activity-stage chain: server app config, fetchInitData on its own thread,
     * startThirdSdkInit, initChannelSdk, initAdSdk, and finally onSdkInitSuccess or onSdkInitFail.
     * Each step starts from the previous step's callback, so this method returns before the SDK is
     * ready. setSdkInitListener has to be called beforehand to learn when it finishes.
     */
    public static void init(final Activity activity, final ReunionConfig config) {
        if (isSdkInited()) {
            ReunionLog.error("SDK activity has init success, can not reInit!");
        } else if (isSdkInitProceed()) {
            ReunionLog.error("SDK activity has init start, can not reInit!");
        } else {
            // sdkInitProceed is set before the null check on activity; a null activity clears it
            // again before returning, so a later init call is still possible.
            markSdkInitStart();
            if (activity == null) {
                ReunionLog.error("Sdk activity init fail, param activity is null.");
                sdkInitProceed = false;
                return;
            }
            if (activityContext == null) {
                activityContext = activity.getApplicationContext();
            }
            applyReunionConfig(activity, config);
            ReunionPrefs.init(activity);
            PublisherPrefs.init(activity);
            // The flag from startThirdSdkInit is ignored, so channel init goes ahead even when
            // third-party setup threw.
            final FlagListener channelFlagListener = new FlagListener() {
                @Override
                public void onFinish(boolean flag) {
                    ReunionSDK.initChannelSdk(activity);
                }
            };
            final ReunionCommonListener commonListener = new ReunionCommonListener() {
                @Override
                public void onFinish() {
                    // The cp channel id is what reaches OrionAPI as the media id.
                    ReunionSDK.startThirdSdkInit(activity, config, ReunionSDK.getCpChannelId(), channelFlagListener);
                }
            };
            // fetchInitData runs whatever the server config result. A false flag additionally
            // triggers ServerConfigInitializer's check.
            AppInfoHelper.initServerAppConfig(new FlagListener() {
                @Override
                public void onFinish(boolean flag) {
                    ReunionSDK.fetchInitData(activity, commonListener);
                    if (!flag) {
                        ServerConfigInitializer.checkServerConfigInit(activity);
                    }
                }
            });
        }
    }

    /**
     * mediaId is dropped; startThirdSdkInit uses the cp channel id instead.
     */
    @Deprecated
    public static void init(Activity activity, ReunionConfig config, int mediaId) {
        init(activity, config);
    }

    /**
     * OrionAPI.onApplicationCreate runs on every call with a non-null application, even when
     * initApplicationSdk then refuses a repeated init.
     */
    public static void init(Application application, String aResPackageName) {
        if (application == null) {
            ReunionLog.error("application init fail, application is null !");
            return;
        }
        ReunionLog.i("application init start!");
        OrionAPI.onApplicationCreate(application);
        initApplicationSdk(application, aResPackageName);
        ReunionLog.i("application init finish!");
    }

    /**
     * Accepted only for the GAIA channel after SDK init, and the pay type list must be non-empty.
     * The values are stored in AppInfoHelper, and the adapter is told through
     * SET_APP_CONFIG_CUSTOM with a null activity.
     */
    public static void initCustomAppConfig(List<Integer> payTypelist, int isShowOutChargeEntry, int isShowConnectingWay, JSONObject animationFlag) {
        if (GameChannel.GAIA.getChannelId() != getChannelId()) {
            ReunionLog.error("this package is not support initCustomAppConfig !");
        } else if (!checkSdkInited("initCustomAppConfig")) {
        } else {
            if (payTypelist == null || payTypelist.size() == 0) {
                ReunionLog.error("initCustomAppConfig fail, payTypelist's size can not be less than or equal to 0 !");
                return;
            }
            AppInfoHelper.setAppInfoCustom(payTypelist, isShowOutChargeEntry, isShowConnectingWay);
            adapterFactory.adtUser().callFunction(null, FuncType.SET_APP_CONFIG_CUSTOM);
        }
    }

    /**
     * Same channel and init checks as initCustomAppConfig, but the pay type list is passed on
     * without a size check.
     */
    public static void initCustomLoginConfig(List<Integer> payTypelist, int isShowAgreements, JSONObject aPrivacyInfo) {
        if (GameChannel.GAIA.getChannelId() != getChannelId()) {
            ReunionLog.error("this package is not support initCustomLoginConfig !");
        } else if (!checkSdkInited("initCustomLoginConfig")) {
        } else {
            AppInfoHelper.setAppInfoLoginCustom(payTypelist, isShowAgreements);
            adapterFactory.adtUser().callFunction(null, FuncType.SET_APP_CONFIG_LOGIN_CUSTOM);
        }
    }

    /**
     * Accepted only before init(Activity) starts; once init is running or finished, the ids are
     * refused. The game has to call it beforehand.
     */
    public static void initPreloadRewardAdIds(ArrayList<String> rewardAdIds) {
        String errorMsg;
        if (rewardAdIds == null || rewardAdIds.size() == 0) {
            errorMsg = "initPreloadRewardAdIds fail, preloadRewardAdIds can not be null !";
        } else if (isSdkInitProceed()) {
            errorMsg = "initPreloadRewardAdIds fail, sdk init proceed !";
        } else if (isSdkInited()) {
            errorMsg = "initPreloadRewardAdIds fail, sdk has inited !";
        } else {
            AppInfoHelper.setPreloadRewardAdIds(rewardAdIds);
            return;
        }
        ReunionLog.error(errorMsg);
    }

    public static void initSplashImgs(List<Integer> imgList) {
        SplashConfig.setSplashImgList(imgList);
    }

    public static void initSplashVideo(int videoRawId) {
        SplashConfig.setSplashVideoResId(videoRawId);
    }

    public static boolean isApplicationInited() {
        return applicationInited;
    }

    public static boolean isLogin() {
        return UserAuthHelper.checkLogin();
    }

    public static boolean isSdkInitProceed() {
        return sdkInitProceed;
    }

    public static boolean isSdkInited() {
        return sdkInited;
    }

    public static boolean isTapTapInstalled(Activity activity) {
        if (activity == null) {
            ReunionLog.error("check isTapTapInstalled fail, activity can not be null !");
            return false;
        }
        return TapTapHelper.checkTapClientInstalled(activity);
    }

    public static ReunionCommonListener getBindMobileListener() {
        return bindMobileListener;
    }

    /**
     * Same handoff as followWbAccount: the listener and key are stored for getter access, and
     * JOIN_QQ_GROUP goes straight to the adapter.
     */
    public static void joinQqGroup(Activity activity, FlagListener listener, String aQqGroupKey) {
        if (!checkSdkInited("joinQqGroup")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("joinQqGroup fail, activity can not be null!");
        } else if (listener == null) {
            ReunionLog.error("joinQqGroup fail, joinQqGroupListener can not be null!");
        } else {
            joinQqGroupListener = listener;
            joinQqGroupKey = aQqGroupKey;
            adapterFactory.adtUser().callFunction(activity, FuncType.JOIN_QQ_GROUP);
        }
    }

    /**
     * Returns the same field as getSwitchAccountListener.
     */
    public static ReunionSwitchAccountListener getSwitchListener() {
        return switchAccountListener;
    }

    /**
     * Rebuilds channelLoginListener from the stored login activity and listener. If either is
     * missing, it logs and keeps the previous listener. The callbacks call getReunionLoginListener
     * when they fire, so a later login call redirects the callbacks of an earlier one.
     */
    public static void initChannelLoginListener() {
        if (getLoginActivity() == null || getReunionLoginListener() == null) {
            ReunionLog.error("initChannelLoginListener fail, loginListener or channelLoginListener is null!");
        } else {
            channelLoginListener = new ChannelLoginListener() {
                @Override
                public void onSuccess(int thirdPartyLogined, String dataJson) {
                    try {
                        // Nothing is reported when thirdPartyLogined is 0 or less or dataJson is
                        // empty.
                        if (thirdPartyLogined > 0 && !TextUtils.isEmpty(dataJson)) {
                            JSONObject data = new JSONObject(dataJson);
                            int flagWithoutLogin = data.optInt("hasAuthCode", 0);
                            // Example: thirdPartyLogined 1 returns authCode and openId at once.
                            // thirdPartyLogined 2 with hasAuthCode 0 and hasAuth 1 goes to
                            // quickLogin; with hasAuth 0 the data goes to thirdPartyLogin.
                            if (1 == thirdPartyLogined || flagWithoutLogin != 0) {
                                ReunionSDK.getReunionLoginListener().onSuccess(new JSONObject().put("authCode", data.optString("authCode")).put("openId", UserAuthHelper.getUserOpenId()));
                                return;
                            } else if (1 == data.optInt("hasAuth", 0)) {
                                LoginHelper.quickLogin(ReunionSDK.getReunionLoginListener());
                            } else {
                                LoginHelper.thirdPartyLogin(data, ReunionSDK.getReunionLoginListener());
                            }
                        }
                    } catch (Exception e) {
                        ReunionLog.printStackTrace(e);
                        // JSON parse errors and exceptions thrown from the success path, including
                        // the caller's own listener, end here as code -1.
                        ReunionSDK.getReunionLoginListener().onFailed(-1, e.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // ACCOUNT_NEED_LOGIN restarts login with the stored activity and listener,
                    // which also rebuilds this listener.
                    if (errorCode == ResultCode2.ACCOUNT_NEED_LOGIN.getCode()) {
                        ReunionSDK.login(ReunionSDK.getLoginActivity(), ReunionSDK.getReunionLoginListener());
                    } else {
                        ReunionSDK.getReunionLoginListener().onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onAddictLimit(AddictLimitType limitType) {
                    ReunionSDK.getReunionLoginListener().onAddictLimit(limitType);
                }
            };
        }
    }

    @Deprecated
    public static void loadRewardAd(Activity activity, String rewardFuncId, final GaiaLoadRewardAdListener loadRewardAdListener) {
        String rewardFuncId2;
        if (AdapterHelper.getAdAdapter() == null && AdapterHelper.getGroMoreAdapter() == null) {
            ReunionLog.error("loadRewardAd fail, current app's config is not support function of rewardAd, please check app's config !");
        } else if (activity == null) {
            ReunionLog.error("loadRewardAd fail, activity can not be null !");
        } else if (loadRewardAdListener == null) {
            ReunionLog.error("loadRewardAd fail, loadRewardAdListener can not be null !");
        } else {
            // A blank id falls back to DefaultConfig's default function id.
            if (CommonUtil.isBlank(rewardFuncId)) {
                rewardFuncId = DefaultConfig.getDefaultValue();
                ReunionLog.warn(String.format("rewardFuncId is null, would use default funcId : %s !", rewardFuncId));
            }
            // Example: if "coins" maps to unit "u1", then u1 is loaded; an unmapped "coins" is
            // used as the unit id itself.
            if (CommonUtil.isBlank(AppInfoHelper.getRewardAdId(rewardFuncId))) {
                ReunionLog.debug(String.format("rewardFuncId(%s) is not exists, this rewardFuncId would be used as rewardAdId !", rewardFuncId));
                rewardFuncId2 = rewardFuncId;
            } else {
                rewardFuncId2 = AppInfoHelper.getRewardAdId(rewardFuncId);
                ReunionLog.debug(String.format("rewardFuncId(%s) is exists, this rewardAdId is : %s !", rewardFuncId, rewardFuncId2));
            }
            OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_LOAD.getAdEvent(), System.currentTimeMillis(), buildRewardAdParams(rewardFuncId2));
            final String adId = rewardFuncId2;
            final GaiaLoadRewardAdListener innerLoadRewardAdListener = new GaiaLoadRewardAdListener() {
                @Override
                public void onLoadSuccess(JSONObject adInfo) {
                    ReunionLog.i("loadRewardAd success !");
                    // Adapters may omit adInfo; the default payload keeps the reported event
                    // filled.
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_LOAD_SUCCESS.getAdEvent(), System.currentTimeMillis(), adInfo);
                    loadRewardAdListener.onLoadSuccess(adInfo);
                }

                @Override
                public void onLoadFail(int errorCode, String errorMsg, JSONObject adInfo) {
                    ReunionLog.error(String.format("loadRewardAd fail, errodCode : %d, errorMsg : %s .", Integer.valueOf(errorCode), errorMsg));
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    try {
                        // FailReasonType 0 and the formatted code and message are added under
                        // public param names before the report.
                        adInfo.put(EventType.toPubParamName("FailReasonType"), 0);
                        adInfo.put(EventType.toPubParamName("FailReason"), String.format("errorCode : %d, errorMsg : %s", Integer.valueOf(errorCode), errorMsg));
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_LOAD_FAIL.getAdEvent(), System.currentTimeMillis(), adInfo);
                    loadRewardAdListener.onLoadFail(errorCode, errorMsg, adInfo);
                }

                @Override
                public void onLoadCached(JSONObject adInfo) {
                    ReunionLog.i("loadRewardAd cached !");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_LOAD_CACHE.getAdEvent(), System.currentTimeMillis(), adInfo);
                    loadRewardAdListener.onLoadCached(adInfo);
                }
            };
            if (AdapterHelper.getGroMoreAdapter() != null) {
                AdapterHelper.getGroMoreAdapter().loadRewardAd(activity, rewardFuncId2, innerLoadRewardAdListener);
            } else if (AdapterHelper.getAdAdapter() != null) {
                AdapterHelper.getAdAdapter().loadRewardAd(activity, rewardFuncId2, innerLoadRewardAdListener);
            } else {
                ReunionLog.error("loadRewardAd fail, AdAdapter or GroMoreAdapter is not exists !");
            }
        }
    }

    /**
     * Stores the activity and listener for later retries and callbacks, builds
     * channelLoginListener and passes it to the adapter. Invalid arguments are only logged.
     */
    public static void login(Activity activity, ReunionLoginListener listener) {
        String errorMsg;
        if (!checkSdkInited("login")) {
            return;
        }
        if (activity == null) {
            errorMsg = "login fail, activity is null!";
        } else if (listener == null) {
            errorMsg = "login fail, reunionLoginListener is null!";
        } else {
            loginActivity = activity;
            reunionLoginListener = listener;
            // initChannelLoginListener reads the two fields just assigned, so it has to run after
            // them.
            initChannelLoginListener();
            adapterFactory.adtUser().login(activity, getChannelLoginListener());
            return;
        }
        ReunionLog.error(errorMsg);
    }

    @Deprecated
    public static void logout(Activity activity, ReunionLogoutListener listener) {
        // The deprecated form uses clearTokenFlag 0.
        logout(activity, listener, 0);
    }

    /**
     * When nobody is logged in on a channel other than GAIA, success is reported without calling
     * the adapter; on GAIA a valid call reaches the adapter regardless. After adapter success the
     * caller is told first, then auth info is cleared and a logout event with clearTokenFlag is
     * reported. Example: flag 1 gives extra {"clearTokenFlag":1}.
     */
    public static void logout(Activity activity, final ReunionLogoutListener listener, final int clearTokenFlag) {
        if (!checkSdkInited("logout")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("logout fail, activity is null!");
        } else if (listener == null) {
            ReunionLog.error("logout fail, reunionLogoutListener is null!");
        } else if (!UserAuthHelper.checkLogin() && GameChannel.GAIA.getChannelId() != getChannelId()) {
            ReunionLog.warn("logout fail, user has not login!");
            listener.onSuccess();
        } else {
            adapterFactory.adtUser().logout(activity, new ReunionLogoutListener() {
                @Override
                public void onSuccess() {
                    listener.onSuccess();
                    UserAuthHelper.clearUserAuthInfo();
                    JSONObject extraInfo = new JSONObject();
                    try {
                        extraInfo.put("clearTokenFlag", clearTokenFlag);
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportLogoutEvent(System.currentTimeMillis(), extraInfo);
                }

                @Override
                public void onFailed(String errorMsg) {
                    listener.onFailed(errorMsg);
                }
            }, clearTokenFlag);
        }
    }

    /**
     * Sets the in-progress flag that init and initPreloadRewardAdIds check; the log line goes
     * through android.util.Log.
     */
    private static void markSdkInitStart() {
        sdkInitProceed = true;
        Log.i("GaiaReunion", "ReunionSDK has init start!");
    }

    public static void makeSteps(String achieveId, int steps) {
        TapTapHelper.makeAchievementSteps(achieveId, steps);
    }

    /**
     * The lifecycle forwards below have no sdkInited guard but dereference adapterFactory, so they
     * depend on application init having loaded a factory.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReunionLog.debug("ReunionSDK onActivityResult!");
        adapterFactory.adtActivity().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onCreate(Activity activity) {
        ReunionLog.debug("ReunionSDK onCreate!");
        adapterFactory.adtActivity().onCreate(activity);
    }

    /**
     * The GroMore adapter is destroyed after the channel adapter.
     */
    public static void onDestroy(Activity activity) {
        ReunionLog.debug("ReunionSDK onDestroy!");
        adapterFactory.adtActivity().onDestroy(activity);
        if (AdapterHelper.getGroMoreAdapter() != null) {
            AdapterHelper.getGroMoreAdapter().onDestroy();
        }
    }

    /**
     * OrionAPI sees the pause before the adapter. Switch-out and onStop events are reported only
     * after SDK init and only while BaseDialog.getCurrentDialog() returns 0.
     */
    public static void onPause(Activity activity) {
        ReunionLog.debug("ReunionSDK onPause!");
        OrionAPI.onPause(activity);
        adapterFactory.adtActivity().onPause(activity);
        if (sdkInited && BaseDialog.getCurrentDialog() == 0) {
            OrionAPI.reportSwitchOutEvent("onPause", System.currentTimeMillis(), null);
            ReportHelper.reportEventWithCurrentTime("onStop", null);
        }
    }

    /**
     * A pending payment in OrderCache shows the pay confirm dialog again, after dismissing any
     * existing instance. The switch-in report here runs when getCurrentDialog() is non-zero, the
     * opposite condition from onResume, and adds the player state to extraInfo.
     */
    public static void onRestart(Activity activity, PlayerState playerState, JSONObject extraInfo) {
        ReunionLog.debug("ReunionSDK onRestart!");
        if (OrderCache.peekPendingPayment() != null) {
            PayConfirmDialog.dismissInstance();
            new PayConfirmDialog(activity).show();
        }
        adapterFactory.adtActivity().onRestart(activity, playerState, extraInfo);
        if (sdkInited && BaseDialog.getCurrentDialog() != 0) {
            if (extraInfo == null) {
                extraInfo = new JSONObject();
            }
            if (playerState != null) {
                try {
                    // The state is stored under PlayerState.getParamName() with its getState()
                    // value; a caller-supplied extraInfo object is modified in place.
                    extraInfo.put(PlayerState.getParamName(), playerState.getState());
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
            OrionAPI.reportSwitchInEvent("onRestart", System.currentTimeMillis(), extraInfo);
            ReportHelper.reportEventWithCurrentTime("onRestart", extraInfo.toString());
        }
    }

    /**
     * The ReportHelper event is named onRestart here as well, the same name onRestart uses.
     */
    public static void onResume(Activity activity) {
        ReunionLog.debug("ReunionSDK onResume!");
        OrionAPI.onResume(activity);
        adapterFactory.adtActivity().onResume(activity);
        if (sdkInited && BaseDialog.getCurrentDialog() == 0) {
            OrionAPI.reportSwitchInEvent("onResume", System.currentTimeMillis(), null);
            ReportHelper.reportEventWithCurrentTime("onRestart", null);
        }
    }

    public static void onStart(Activity activity) {
        ReunionLog.debug("ReunionSDK onStart!");
        adapterFactory.adtActivity().onStart(activity);
    }

    /**
     * The pay confirm dialog is dismissed on every stop; onRestart shows it again if a payment is
     * still pending. The switch-out report follows the same non-zero dialog rule as onRestart.
     */
    public static void onStop(Activity activity, PlayerState playerState, JSONObject extraInfo) {
        ReunionLog.debug("ReunionSDK onStop!");
        PayConfirmDialog.dismissInstance();
        adapterFactory.adtActivity().onStop(activity, playerState, extraInfo);
        if (sdkInited && BaseDialog.getCurrentDialog() != 0) {
            if (extraInfo == null) {
                extraInfo = new JSONObject();
            }
            if (playerState != null) {
                try {
                    extraInfo.put(PlayerState.getParamName(), playerState.getState());
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
            OrionAPI.reportSwitchOutEvent("onStop", System.currentTimeMillis(), extraInfo);
            ReportHelper.reportEventWithCurrentTime("onStop", extraInfo.toString());
        }
    }

    /**
     * Has no init guard; it initializes ReunionPrefs itself and depends on adapterFactory from
     * application init.
     */
    public static void openChannelPrivacy(Activity activity, ReunionPrivacyListener listener) {
        ReunionPrefs.init(activity);
        adapterFactory.adtActivity().onPrivacyInit(activity, listener);
    }

    @Deprecated
    public static void openPayPage(Activity activity, ReunionSelectPayListener mSelectPayListener) {
        String errorMsg;
        if (!checkSdkInited("openPayPage")) {
            return;
        }
        if (activity == null) {
            errorMsg = "openPayPage fail, activity can not be null!";
        } else if (mSelectPayListener != null) {
            PayHelper.selectPay(activity, mSelectPayListener);
            return;
        } else {
            errorMsg = "openPayPage fail, listener can not be null!";
        }
        ReunionLog.error(errorMsg);
    }

    /**
     * hasAgreed and onAgree both map to the caller's onAgree.
     */
    public static void openPermission(Activity activity, final UserOperateListener listener) {
        new PermissionDialog(activity, new ReunionPermissionListener() {
            @Override
            public void hasAgreed() {
                listener.onAgree();
            }

            @Override
            public void onAgree() {
                listener.onAgree();
            }

            @Override
            public void onRefuse() {
                listener.onRefuse();
            }
        }).show();
    }

    public static void openPrivacy(Activity activity, final UserOperateListener listener) {
        new PrivacyNormalDialog(activity, new ReunionPrivacyListener() {
            @Override
            public final void onAgree() {
                listener.onAgree();
            }

            @Override
            public final void onRefuse() {
                listener.onRefuse();
            }
        }).show();
    }

    /**
     * Only GAIA packages require an appId; other channels open the review flow even when appId is
     * blank.
     */
    public static void openReviewInAppStore(Activity activity, ReunionListener openReviewListener, String appId, JSONObject extraInfo) {
        String errorMsg;
        if (!checkSdkInited("openReviewInAppStore")) {
            return;
        }
        if (activity == null) {
            errorMsg = "openReviewInAppStore fail, activity can not be null!";
        } else if (openReviewListener == null) {
            errorMsg = "openReviewInAppStore fail, openReviewListener can not be null!";
        } else if (GameChannel.GAIA.getChannelId() != AppInfoHelper.getChannelId() || !CommonUtil.isBlank(appId)) {
            AppStoreHelper.openAppReview(activity, openReviewListener, appId, extraInfo);
            return;
        } else {
            errorMsg = "openReviewInAppStore fail, appId can not be null in Gaia's package !";
        }
        ReunionLog.error(errorMsg);
    }

    public static void openUpdateInAppStore(Activity activity, ReunionListener openUpdateListener) {
        String errorMsg;
        if (!checkSdkInited("openUpdateInAppStore")) {
            return;
        }
        if (activity == null) {
            errorMsg = "openReviewInAppStore fail, activity can not be null!";
        } else if (openUpdateListener != null) {
            AppStoreHelper.openAppUpdate(activity, openUpdateListener);
            return;
        } else {
            errorMsg = "openUpdateInAppStore fail, openUpdateListener can not be null!";
        }
        ReunionLog.error(errorMsg);
    }

    /**
     * Has no init guard; the listener is not checked here and is passed on as given.
     */
    public static void openWebView(Activity activity, String url, ReunionWebViewListener listener, int orientation, JSONObject closeInfo) {
        if (activity == null) {
            ReunionLog.error("openWebView fail, activity is null!");
        } else if (CommonUtil.isBlank(url)) {
            ReunionLog.error("openWebView fail, customUrl is null!");
        } else {
            HtmlTextHelper.openWebView(activity, url, listener, orientation, closeInfo, true);
        }
    }

    @Deprecated
    public static void openWebView(Activity activity, String url, ReunionWebViewListener listener, JSONObject closeInfo) {
        // The deprecated form fixes portrait orientation.
        openWebView(activity, url, listener, Orientation.PORT.getOrientation(), closeInfo);
    }

    /**
     * Checks activity, listener, appOrderId, price > 0, productId, productName and cpUserId > 0,
     * in that order; cpChannelId, pay channel, cpOrderId and order time are not checked. Failures
     * go to failPay.
     */
    public static void pay(Activity activity, ReunionPayListener payListener, String appOrderId, int price, String productId, String productName, String productDesc, String gameArea, String gameRole, JSONObject extraInfo, String mPayChannel, String cpOrderId, String mOrderTime, int cpChannelId, int cpUserId) {
        String errorMsg;
        if (!checkSdkInited("pay")) {
            return;
        }
        if (activity == null) {
            errorMsg = "activity can not be null!";
        } else if (payListener == null) {
            errorMsg = "reunionPayListener can not be null!";
        } else if (CommonUtil.isBlank(appOrderId)) {
            errorMsg = "appOrderNo can not be null!";
        } else if (price <= 0) {
            errorMsg = "amount(支付金额) 异常!";
        } else if (CommonUtil.isBlank(productId)) {
            errorMsg = "productId can not be null!";
        } else if (CommonUtil.isBlank(productName)) {
            errorMsg = "productName can not be null!";
        } else if (cpUserId <= 0) {
            errorMsg = "cpUserId can not be less than or equal to 0!";
        } else {
            PayHelper.payWithOrderInfo(activity, payListener, appOrderId, price, productId, productName, productDesc, gameArea, gameRole, extraInfo, mPayChannel, cpOrderId, mOrderTime, cpChannelId, cpUserId, false);
            return;
        }
        failPay(errorMsg, payListener);
    }

    public static void putBuglyUserData(Context context, String key, String value) {
        CrashReporter.putUserData(context, key, value);
    }

    /**
     * Stores the activity and listener like login but does not build channelLoginListener. The
     * adapter's result is turned into an object with authCode and openId; an empty dataJson
     * returns without notifying the listener.
     */
    public static void randomLogin(Activity activity, final ReunionLoginListener listener) {
        String errorMsg;
        if (!checkSdkInited("randomLogin")) {
            return;
        }
        if (activity == null) {
            errorMsg = "randomLogin fail, activity is null!";
        } else if (listener == null) {
            errorMsg = "randomLogin fail, reunionLoginListener is null!";
        } else {
            loginActivity = activity;
            reunionLoginListener = listener;
            adapterFactory.adtUser().randomLogin(activity, new RandomLoginListener() {
                @Override
                public void onSuccess(String dataJson) {
                    try {
                        if (TextUtils.isEmpty(dataJson)) {
                            return;
                        }
                        JSONObject data = new JSONObject(dataJson);
                        listener.onSuccess(new JSONObject().put("authCode", data.optString("authCode")).put("openId", UserAuthHelper.getUserOpenId()));
                    } catch (Exception e) {
                        ReunionLog.printStackTrace(e);
                        // Parse errors and exceptions from the caller's success handler are
                        // reported as code -1.
                        listener.onFailed(-1, e.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg2) {
                    listener.onFailed(errorCode, errorMsg2);
                }

                @Override
                public void onAddictLimit(AddictLimitType limitType) {
                    listener.onAddictLimit(limitType);
                }
            });
            return;
        }
        ReunionLog.error(errorMsg);
    }

    public static void reachAchieve(String achieveId) {
        TapTapHelper.reachAchievement(achieveId);
    }

    /**
     * Prepares the same login state as login, then sends REGISTER_ACCOUNT straight to the adapter.
     * callFunction carries no listener, so the result can only come back through the stored
     * channelLoginListener or reunionLoginListener.
     */
    public static void register(Activity activity, ReunionLoginListener listener) {
        String errorMsg;
        if (!checkSdkInited("register")) {
            return;
        }
        if (activity == null) {
            errorMsg = "register fail, activity is null!";
        } else if (listener == null) {
            errorMsg = "register fail, reunionLoginListener is null!";
        } else {
            loginActivity = activity;
            reunionLoginListener = listener;
            initChannelLoginListener();
            adapterFactory.adtUser().callFunction(activity, FuncType.REGISTER_ACCOUNT);
            return;
        }
        ReunionLog.error(errorMsg);
    }

    /**
     * A null listener is refused, and the previously registered one is kept.
     */
    public static void registerBindMobileListener(ReunionCommonListener listener) {
        if (listener == null) {
            ReunionLog.error("registerBindMobileListener fail, bindMobileListener can not be null !");
        } else {
            bindMobileListener = listener;
        }
    }

    @Deprecated
    public static void reportAdEvent(AdConstant.AdEvent adEvent, int adChannel, String adSceneId, String adEntrySceneId, String adSerialNo, long amount, JSONObject extInfo) {
        GaiaReport.reportAdEvent(adEvent, adChannel, adSceneId, adEntrySceneId, adSerialNo, amount, extInfo);
    }

    /**
     * App退出事件
     *
     * @param reportTime 上报时间
     * @param params     事件自定义属性
     */
    public static void reportEventAppExit(long reportTime, JSONObject params) {
        if (!checkSdkInited("reportEventAppExit")) {
            return;
        }
        OrionAPI.reportAppExitEvent(reportTime, params);
    }

    @Deprecated
    public static void reportEventBindMobile(String status, long reportTime, JSONObject params) {
        if (!checkSdkInited("reportEventBindMobile")) {
            return;
        }
        OrionAPI.reportMobileBindEvent(status, reportTime, params);
    }

    /**
     * 创建角色事件上报
     *
     * @param activity       当前上下文
     * @param roleId         角色ID
     * @param roleName       角色名
     * @param roleLevel      角色等级
     * @param serverId       区服ID
     * @param serverName     区服名
     * @param roleType       角色类型
     * @param roleEventTime  事件发生时间
     * @param roleCreateTime 角色创建时间
     * @param roleStatus     角色状态
     * @param extraInfo      事件额外信息
     */
    public static void reportEventCreateRole(Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, String roleType, long roleEventTime, long roleCreateTime, int roleStatus, JSONObject extraInfo) {
        if (!checkSdkInited("reportEventCreateRole")) {
            return;
        }
        // Validation and dispatch happen in reportGameRoleInternal, which checks init again; the
        // log-only listener is tagged with this method's name.
        reportGameRoleInternal(activity, createGameRoleListener("reportEventCreateRole"), RoleEvent.CREATE_ROLE, roleId, roleName, roleLevel, serverId, serverName, roleType, roleEventTime, roleCreateTime, roleStatus, extraInfo);
    }

    /**
     * Before init, events are cached with their original reportTime and flushed when init ends,
     * whether it succeeds or fails; afterwards they go straight to OrionAPI.
     */
    public static void reportEventCustom(String eventName, long reportTime, JSONObject extraInfo) {
        if (!sdkInited) {
            ReunionLog.debug(String.format("custom event of %s will be report when the SDK of gaia init success !", eventName));
            OrionHelper.cacheEvent(eventName, reportTime, extraInfo);
            return;
        }
        OrionAPI.reportCustomEvent(eventName, reportTime, extraInfo);
    }

    @Deprecated
    public static void reportEventCustom(String eventName, JSONObject extraInfo) {
        // The deprecated form stamps the current time.
        reportEventCustom(eventName, System.currentTimeMillis(), extraInfo);
    }

    @Deprecated
    public static void reportEventGameAdAddition(String aEventName, int result, long time, JSONObject value) {
        GaiaReport.reportEventGameAdAddition(aEventName, result, time, value);
    }

    @Deprecated
    public static void reportEventIdentity(String status, long reportTime, JSONObject params) {
        if (!checkSdkInited("reportEventIdentity")) {
            return;
        }
        OrionAPI.reportIdentityEvent(status, reportTime, params);
    }

    @Deprecated
    public static void reportEventInfullCancel(String aAppAdId, long aServerTime, String aRequestId, String sdkVersion, int aIpResult, int aFinishTimes, int pvId, int adTrigger, JSONObject mValue) {
        if (!checkSdkInited("reportEventInfullCancel")) {
            return;
        }
        OrionAPI.reportInfullCancelEvent(aAppAdId, aServerTime, aRequestId, sdkVersion, aIpResult, aFinishTimes, pvId, adTrigger, mValue);
    }

    @Deprecated
    public static void reportEventInfullRequest(String aAppAdId, long aServerTime, String aRequestId, String sdkVersion, int aIpResult, int pvId, int isPrioritize, int rsLevel, JSONObject mValue) {
        if (!checkSdkInited("reportEventInfullRequest")) {
            return;
        }
        OrionAPI.reportInfullRequestEvent(aAppAdId, aServerTime, aRequestId, sdkVersion, aIpResult, pvId, isPrioritize, rsLevel, mValue);
    }

    @Deprecated
    public static void reportEventInfullSuccess(String aAppAdId, long aRequestTime, String aRequestId, String sdkVersion, int aRequestIpResult, int occasion, int aShowTimes, int aShowIpResult, String aSerialNo, JSONObject mCancelValue, boolean aIsPrefixCacheExist) {
        GaiaReport.reportEventInfullSuccess(aAppAdId, aRequestTime, aRequestId, sdkVersion, aShowTimes, aShowIpResult, aSerialNo, mCancelValue);
    }

    @Deprecated
    public static void reportEventInfullSuccess(String aAppAdId, long aRequestTime, String aRequestId, String sdkVersion, int aRequestIpResult, String aSerialNo, JSONObject aValue, boolean aIsPrefixCacheExist) {
        GaiaReport.reportEventInfullSuccess(aAppAdId, aRequestTime, aRequestId, sdkVersion, aRequestIpResult, aSerialNo, aValue, aIsPrefixCacheExist);
    }

    @Deprecated
    public static void reportEventInfullSuccessV2(String aAppAdId, long aRequestTime, String aSerialNo, String sdkVersion, int aRequestIpResult, JSONObject aValue) {
        GaiaReport.reportEventInfullSuccessV2(aAppAdId, aRequestTime, aSerialNo, sdkVersion, aRequestIpResult, aValue);
    }

    @Deprecated
    public static void reportEventLogin(int userId, String openId, int cpChannelId, long reportTime, boolean isThirdLogin, boolean isRealName, int durationType, long maxRemainTime, long curRemainTime, JSONObject configInfo) {
        GaiaReport.reportEventLogin(userId, reportTime, maxRemainTime, curRemainTime, configInfo);
    }

    @Deprecated
    public static void reportEventLogin(int userId, String openId, int cpChannelId, long reportTime, boolean isThirdLogin, boolean isRealName, int durationType, JSONObject configInfo) {
        GaiaReport.reportEventLogin(userId, reportTime, 0L, 0L, configInfo);
    }

    @Deprecated
    public static void reportEventLogin(int userId, String openId, long reportTime, long maxRemainTime, long curRemainTime, JSONObject configInfo) {
        GaiaReport.reportEventLogin(userId, openId, reportTime, maxRemainTime, curRemainTime, configInfo);
    }

    @Deprecated
    public static void reportEventLogin(int userId, String openId, long reportTime, JSONObject configInfo) {
        GaiaReport.reportEventLogin(userId, openId, reportTime, 0L, 0L, configInfo);
    }

    @Deprecated
    public static void reportEventLogout(long reportTime, JSONObject params) {
        if (!checkSdkInited("reportEventLogout")) {
            return;
        }
        OrionAPI.reportLogoutEvent(reportTime, params);
    }

    @Deprecated
    public static void reportEventMediaAppStart(long reportTime, String nodeName, JSONObject params) {
        // Adds callbackNodeName when nodeName is non-blank, creating params if needed; a
        // caller-supplied params object is modified in place.
        if (!checkSdkInited("reportAdEvent-MediaAppStart")) {
            return;
        }
        if (CommonUtil.isNotBlank(nodeName)) {
            if (params == null) {
                params = new JSONObject();
            }
            try {
                params.put("callbackNodeName", nodeName);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
        }
        reportEventCustom(AdConstant.AdEvent.MEDIA_CALLBACK_APP_START.getAdEvent(), reportTime, params);
    }

    @Deprecated
    public static void reportEventRegister(int aCompanyId, String aServerId, int paramCpChannelId, long reportTime, JSONObject configInfo) {
        GaiaReport.reportEventRegister(aCompanyId, reportTime, configInfo);
    }

    @Deprecated
    public static void reportEventRegister(int aCompanyId, String aServerId, long reportTime, JSONObject extraInfo) {
        GaiaReport.reportEventRegister(aCompanyId, aServerId, reportTime, extraInfo);
    }

    /**
     * 角色登录事件上报
     *
     * @param activity       当前上下文
     * @param roleId         角色Id
     * @param roleName       角色名
     * @param roleLevel      角色等级
     * @param serverId       区服Id
     * @param serverName     区服名
     * @param roleType       角色类型
     * @param roleEventTime  事件发生时间
     * @param roleCreateTime 角色创建时间
     * @param roleStatus     角色状态
     * @param extraInfo      事件额外信息
     */
    public static void reportEventRoleLogin(Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, String roleType, long roleEventTime, long roleCreateTime, int roleStatus, JSONObject extraInfo) {
        if (!checkSdkInited("reportEventRoleLogin")) {
            return;
        }
        reportGameRoleInternal(activity, createGameRoleListener("reportEventRoleLogin"), RoleEvent.LOGIN, roleId, roleName, roleLevel, serverId, serverName, roleType, roleEventTime, roleCreateTime, roleStatus, extraInfo);
    }

    /**
     * 角色登出事件上报
     *
     * @param activity       当前上下文
     * @param roleId         角色ID
     * @param roleName       角色名
     * @param roleLevel      角色等级
     * @param serverId       区服ID
     * @param serverName     区服名
     * @param roleType       角色类型
     * @param roleEventTime  事件发生时间
     * @param roleCreateTime 角色创建时间
     * @param roleStatus     角色状态
     * @param extraInfo      事件额外信息
     */
    public static void reportEventRoleLogout(Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, String roleType, long roleEventTime, long roleCreateTime, int roleStatus, JSONObject extraInfo) {
        if (!checkSdkInited("reportEventRoleLogout")) {
            return;
        }
        reportGameRoleInternal(activity, createGameRoleListener("reportEventRoleLogout"), RoleEvent.LOGOUT, roleId, roleName, roleLevel, serverId, serverName, roleType, roleEventTime, roleCreateTime, roleStatus, extraInfo);
    }

    /**
     * 更新角色等级事件上报
     *
     * @param activity       当前上下文
     * @param roleId         角色ID
     * @param roleName       角色名
     * @param roleLevel      角色等级
     * @param serverId       区服ID
     * @param serverName     区服名
     * @param roleType       角色类型
     * @param roleEventTime  事件发生时间
     * @param roleCreateTime 角色创建时间
     * @param roleStatus     角色状态
     * @param extraInfo      事件额外信息
     */
    public static void reportEventRoleSet(Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, String roleType, long roleEventTime, long roleCreateTime, int roleStatus, JSONObject extraInfo) {
        if (!checkSdkInited("reportEventRoleSet")) {
            return;
        }
        reportGameRoleInternal(activity, createGameRoleListener("reportEventRoleSet"), RoleEvent.LEVEL_UP, roleId, roleName, roleLevel, serverId, serverName, roleType, roleEventTime, roleCreateTime, roleStatus, extraInfo);
    }

    /**
     * 用户属性事件
     *
     * @param params     事件自定义属性
     * @param reportTime 上报时间
     */
    public static void reportEventUserSet(JSONObject params, long reportTime) {
        if (!checkSdkInited("reportEventUserSet")) {
            return;
        }
        OrionAPI.reportUserSetEvent(reportTime, params);
    }

    /**
     * endTime must be positive. data is serialized for ReportHelper before the adapter receives
     * the object.
     */
    public static void reportGameEnd(Activity activity, long endTime, JSONObject data) {
        if (!checkSdkInited("reportGameEnd")) {
            return;
        }
        if (0 >= endTime) {
            ReunionLog.error("reportGameEnd fail! endTime is invalid.");
            return;
        }
        String customData = data == null ? null : data.toString();
        adapterFactory.adtActivity().reportGameEnd(activity, endTime, data);
        if (sdkInited) {
            ReportHelper.reportEvent("gameEnd", endTime, customData);
        }
    }

    @Deprecated
    public static void reportGameRoleInfo(Activity activity, ReunionGameRoleListener listener, RoleEvent roleEvent, String mRoleId, String mRoleName, int mRoleLevel, String mServerId, String mServerName, String mRoleType, long mRoleEventTime, long mRoleCreateTime, int mRoleStatus) {
        reportGameRoleInternal(activity, listener, roleEvent, mRoleId, mRoleName, mRoleLevel, mServerId, mServerName, mRoleType, mRoleEventTime, mRoleCreateTime, mRoleStatus, null);
    }

    public static void reportGameShowStart(JSONObject data) {
        if (!checkSdkInited("reportGameShowStart")) {
            return;
        }
        ReunionLog.debug("ReunionSDK reportGameShowStart!");
        OrionHelper.reportEvent("GameShowStart", data);
    }

    /**
     * Same rules as reportGameEnd, reported as gameStart.
     */
    public static void reportGameStart(Activity activity, long startTime, JSONObject data) {
        if (!checkSdkInited("reportGameStart")) {
            return;
        }
        if (0 >= startTime) {
            ReunionLog.error("reportGameStart fail! startTime is invalid.");
            return;
        }
        String customData = data == null ? null : data.toString();
        adapterFactory.adtActivity().reportGameStart(activity, startTime, data);
        if (sdkInited) {
            ReportHelper.reportEvent("gameStart", startTime, customData);
        }
    }

    /**
     * Exceptions thrown synchronously by the adapter become onFailed with the string resource
     * rn_msg_error_open_failed.
     */
    public static void resetPassword(Activity activity, ReunionResetPasswordListener resetPasswordListener) {
        String errorMsg;
        if (!checkSdkInited("resetPassword")) {
            return;
        }
        if (activity == null) {
            errorMsg = "resetPassword error! activity is null.";
        } else if (resetPasswordListener != null) {
            try {
                adapterFactory.adtUser().resetPassword(activity, resetPasswordListener);
                return;
            } catch (Exception e) {
                ReunionLog.printStackTrace(e);
                resetPasswordListener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("rn_msg_error_open_failed")));
                return;
            }
        } else {
            errorMsg = "resetPassword error! resetPasswordListener is null.";
        }
        ReunionLog.error(errorMsg);
    }

    public static void setAchieveToast(boolean isShow) {
        TapTapHelper.setAchieveToastShow(isShow);
    }

    /**
     * Has no sdkInited guard, but adapterFactory must exist, which requires application init. An
     * equal orientation is skipped with a warning. Otherwise the new value is stored in
     * AppInfoHelper before the call, since callFunction passes no orientation.
     */
    public static void setAppOrientation(Activity activity, Orientation orientation) {
        if (activity == null) {
            ReunionLog.error("setAppOrientation fail, param activity can not be null!");
        } else if (orientation == null) {
            ReunionLog.error("setAppOrientation fail, param orientation can not be null!");
        } else if (AppInfoHelper.getScreenOrientation() == orientation.getOrientation()) {
            ReunionLog.warn(String.format("app current orientation is equal to target orientation : %d !", Integer.valueOf(orientation.getOrientation())));
        } else if (getAdapterFactory() == null) {
            ReunionLog.error(String.format("adapterFactory is not found, mApplicationInited : %b !", Boolean.valueOf(applicationInited)));
            ReunionLog.error("please finish applicationInit first, please!");
        } else {
            AppInfoHelper.setScreenOrientation(orientation.getOrientation());
            adapterFactory.adtUser().callFunction(activity, FuncType.SET_APP_SCREEN_ORIENTATION);
        }
    }

    public static void setBuglyUserId(int userId) {
        CrashReporter.setUserId(userId);
    }

    public static void setBuglyUserSceneTag(Context context, int sceneId) {
        CrashReporter.setUserSceneTag(context, sceneId);
    }

    /**
     * The order listener lives in PayHelper, not in this class.
     */
    public static void setReunionOrderListener(ReunionOrderListener orderListener) {
        PayHelper.setOrderListener(orderListener);
    }

    /**
     * Must be set before init finishes to be notified. A later call just replaces the field, and
     * null clears it.
     */
    public static void setSdkInitListener(ReunionCommonListener listener) {
        sdkInitListener = listener;
    }

    public static void setShowChildAddictNotice() {
        LoginHelper.setShowChildAddictNotice(true);
    }

    public static void setSuperProperties(JSONObject properties) {
        if (!checkSdkInited("setSuperProperties")) {
            return;
        }
        OrionAPI.setGameProperties(properties);
    }

    /**
     * Wraps the game's listener. After the game's quit callback runs, on channels other than id 1
     * with valid auth info, the session is cleared and a logout event is reported. The game's
     * listener is not checked for null.
     */
    public static void setSwitchAccountListener(final ReunionSwitchAccountListener userListener) {
        switchAccountListener = new ReunionSwitchAccountListener() {
            @Override
            public void onSwitch(final ReunionGameQuitListener listener) {
                userListener.onSwitch(new ReunionGameQuitListener() {
                    @Override
                    public void onQuit() {
                        listener.onQuit();
                        if (1 != ReunionSDK.getChannelId() && UserAuthHelper.getValidUserAuthInfo() != null) {
                            UserAuthHelper.clearUserAuthInfo();
                            OrionAPI.reportLogoutEvent(System.currentTimeMillis(), null);
                        }
                    }
                });
            }
        };
    }

    @Deprecated
    public static void setSwitchAccuntListener(ReunionSwitchAccountListener userListener) {
        setSwitchAccountListener(userListener);
    }

    @Deprecated
    public static void shareImg(Activity activity, ReunionListener listener, boolean isSystem, List<Integer> channelList, String imgPath) {
        if (!checkSdkInited("shareImg")) {
            return;
        }
        if (activity == null) {
            failRequest("shareImg fail, activity can not be null!", listener);
        } else if (listener == null) {
            failRequest("shareImg fail, reunionListener can not be null!", listener);
        } else if (CommonUtil.isBlank(imgPath)) {
            failRequest("shareImg fail, imgPath can not be null!", listener);
        } else {
            shareImgText(activity, listener, isSystem, channelList, imgPath, null);
        }
    }

    @Deprecated
    public static void shareImgText(Activity activity, ReunionListener listener, boolean isSystem, List<Integer> channelList, String imgPath, String text) {
        if (!checkSdkInited("shareImgText")) {
            return;
        }
        if (activity == null) {
            failRequest("shareImgText fail, activity can not be null!", listener);
        } else if (listener == null) {
            failRequest("shareImgText fail, reunionListener can not be null!", listener);
        } else if (CommonUtil.isBlank(imgPath)) {
            failRequest("shareImgText fail, imgPath can not be null!", listener);
        } else {
            List<String> imgList = new ArrayList<>();
            imgList.add(imgPath);
            shareImgText(activity, listener, isSystem, channelList, imgList, null, text, null, null);
        }
    }

    /**
     * Builds the share request: ifSystem as 1 or 0, shareWayList only when non-empty, imgPathList
     * always, title and content only when non-blank, and extendInfo only when tagIds or lableIds
     * is non-blank. Example: isSystem true, one image and tagIds "7" give ifSystem 1, the image
     * list and extendInfo {"hashTagIds":"7"}. A JSON error is logged and the partly filled params
     * are still sent.
     */
    public static void shareImgText(Activity activity, ReunionListener listener, boolean isSystem, List<Integer> channelList, List<String> imgPathList, String title, String text, String tagIds, String lableIds) {
        if (!checkSdkInited("shareImgText")) {
            return;
        }
        if (activity == null) {
            failRequest("shareImgText fail, activity can not be null!", listener);
        } else if (listener == null) {
            failRequest("shareImgText fail, reunionListener can not be null!", listener);
        } else if (imgPathList == null || imgPathList.size() == 0) {
            failRequest("shareImgText fail, imgPaths can not be null!", listener);
        } else {
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("ifSystem", isSystem ? 1 : 0);
                if (channelList != null && channelList.size() > 0) {
                    requestParams.put("shareWayList", channelList);
                }
                requestParams.put("imgPathList", imgPathList);
                if (!CommonUtil.isBlank(title)) {
                    requestParams.put("title", title);
                }
                if (!CommonUtil.isBlank(text)) {
                    requestParams.put("content", text);
                }
                if (!CommonUtil.isAllBlank(tagIds, lableIds)) {
                    JSONObject extendInfo = new JSONObject();
                    if (CommonUtil.isNotBlank(tagIds)) {
                        extendInfo.put("hashTagIds", tagIds);
                    }
                    if (CommonUtil.isNotBlank(lableIds)) {
                        extendInfo.put("groupLabelId", lableIds);
                    }
                    requestParams.put("extendInfo", extendInfo);
                }
            } catch (JSONException e) {
                ReunionLog.error("generate share params fail !");
                ReunionLog.printStackTrace(e);
            }
            adapterFactory.adtUser().share(activity, listener, ShareType.IMAGE, requestParams);
        }
    }

    /**
     * title and url are required. A non-blank imgPath becomes a one-element imgPathList. content
     * is put unconditionally, and org.json removes the key when text is null.
     */
    public static void shareUrl(Activity activity, ReunionListener listener, List<Integer> channelList, String title, String shareUrl, String imgPath, String text) {
        if (!checkSdkInited("shareUrl")) {
            return;
        }
        if (activity == null) {
            failRequest("shareUrl fail, activity can not be null!", listener);
        } else if (listener == null) {
            failRequest("shareUrl fail, reunionListener can not be null!", listener);
        } else if (CommonUtil.isBlank(title)) {
            failRequest("shareUrl fail, title can not be null!", listener);
        } else if (CommonUtil.isBlank(shareUrl)) {
            failRequest("shareUrl fail, url can not be null!", listener);
        } else {
            JSONObject requestParams = new JSONObject();
            try {
                if (channelList != null && channelList.size() > 0) {
                    requestParams.put("shareWayList", channelList);
                }
                requestParams.put("title", title);
                requestParams.put("targetUrl", shareUrl);
                if (CommonUtil.isNotBlank(imgPath)) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(imgPath);
                    requestParams.put("imgPathList", imgList);
                }
                requestParams.put("content", text);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            adapterFactory.adtUser().share(activity, listener, ShareType.URL, requestParams);
        }
    }

    /**
     * Text is required; ifSystem and shareWayList are filled as in shareImgText.
     */
    public static void shareWord(Activity activity, ReunionListener listener, boolean isSystem, List<Integer> channelList, String text) {
        if (!checkSdkInited("shareWord")) {
            return;
        }
        if (activity == null) {
            failRequest("shareWord fail, activity can not be null!", listener);
        } else if (listener == null) {
            failRequest("shareWord fail, reunionListener can not be null!", listener);
        } else if (CommonUtil.isBlank(text)) {
            failRequest("shareWord fail, content can not be null!", listener);
        } else {
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("ifSystem", isSystem ? 1 : 0);
                if (channelList != null && channelList.size() > 0) {
                    requestParams.put("shareWayList", channelList);
                }
                requestParams.put("content", text);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            adapterFactory.adtUser().share(activity, listener, ShareType.WORD, requestParams);
        }
    }

    public static void showAchievementPage() {
        TapTapHelper.showAchievementPage();
    }

    @Deprecated
    public static void showRewardAd(Activity activity, String rewardFuncId, final GaiaShowRewardAdListener showRewardAdListener) {
        String rewardFuncId2;
        if (AdapterHelper.getAdAdapter() == null && AdapterHelper.getGroMoreAdapter() == null) {
            ReunionLog.error("showRewardAd fail, current app's config is not support function of rewardAd, please check app's config !");
        } else if (activity == null) {
            ReunionLog.error("showRewardAd fail, activity can not be null !");
        } else if (showRewardAdListener == null) {
            ReunionLog.error("showRewardAd fail, showRewardAdListener can not be null !");
        } else {
            if (CommonUtil.isBlank(rewardFuncId)) {
                rewardFuncId = DefaultConfig.getDefaultValue();
                ReunionLog.warn(String.format("rewardFuncId is null, would use default funcId : %s !", rewardFuncId));
            }
            if (CommonUtil.isBlank(AppInfoHelper.getRewardAdId(rewardFuncId))) {
                ReunionLog.debug(String.format("rewardFuncId(%s) is not exists, this rewardFuncId would be used as rewardAdId !", rewardFuncId));
                rewardFuncId2 = rewardFuncId;
            } else {
                rewardFuncId2 = AppInfoHelper.getRewardAdId(rewardFuncId);
                ReunionLog.debug(String.format("rewardFuncId(%s) is exists, this rewardAdId is : %s !", rewardFuncId, rewardFuncId2));
            }
            // The show request event uses EventType.toPubEventName("AdShowReq") rather than an
            // AdConstant event.
            OrionAPI.reportCustomEvent(EventType.toPubEventName("AdShowReq"), System.currentTimeMillis(), buildRewardAdParams(rewardFuncId2));
            final String adId = rewardFuncId2;
            final GaiaShowRewardAdListener innerShowRewardAdListener = new GaiaShowRewardAdListener() {
                @Override
                public void onAdReward(GaiaAdReward gaiaAdReward, JSONObject adInfo) {
                    ReunionLog.i("showRewardAd reward.");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(EventType.toPubEventName("AdReward"), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdReward(gaiaAdReward, adInfo);
                }

                @Override
                public void onAdComplete(JSONObject adInfo) {
                    ReunionLog.i("showRewardAd complete.");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_REWARD_COMPLETE.getAdEvent(), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdComplete(adInfo);
                }

                @Override
                public void onAdShow(JSONObject adInfo) {
                    ReunionLog.i("showRewardAd show.");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_SHOW.getAdEvent(), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdShow(adInfo);
                }

                @Override
                public void onAdClosed(JSONObject adInfo) {
                    ReunionLog.i("showRewardAd closed.");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_CLOSE.getAdEvent(), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdClosed(adInfo);
                }

                @Override
                public void onAdClick(JSONObject adInfo) {
                    ReunionLog.i("showRewardAd click.");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_CLICK.getAdEvent(), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdClick(adInfo);
                }

                @Override
                public void onAdError(int errodCode, String errorMsg, JSONObject adInfo) {
                    ReunionLog.error(String.format("showRewardAd error, errorCode : %d, errorMsg : %s.", Integer.valueOf(errodCode), errorMsg));
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    try {
                        adInfo.put(EventType.toPubParamName("FailReasonType"), 0);
                        adInfo.put(EventType.toPubParamName("FailReason"), String.format("errorCode : %d, errorMsg : %s", Integer.valueOf(errodCode), errorMsg));
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportCustomEvent(EventType.toPubEventName("AdError"), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdError(errodCode, errorMsg, adInfo);
                }

                @Override
                public void onAdSkipped(JSONObject adInfo) {
                    ReunionLog.i("showRewardAd skipped.");
                    if (adInfo == null) {
                        adInfo = ReunionSDK.buildRewardAdParams(adId);
                    }
                    try {
                        // A skip is reported as AD_CLOSE with isSkipped 1, so close and skip share
                        // one event name.
                        adInfo.put("isSkipped", 1);
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportCustomEvent(AdConstant.AdEvent.AD_CLOSE.getAdEvent(), System.currentTimeMillis(), adInfo);
                    showRewardAdListener.onAdSkipped(adInfo);
                }
            };
            if (AdapterHelper.getGroMoreAdapter() != null) {
                AdapterHelper.getGroMoreAdapter().showRewardAd(activity, rewardFuncId2, innerShowRewardAdListener);
            } else if (AdapterHelper.getAdAdapter() != null) {
                AdapterHelper.getAdAdapter().showRewardAd(activity, rewardFuncId2, innerShowRewardAdListener);
            } else {
                ReunionLog.error("showRewardAd fail, AdAdapter or GroMoreAdapter is not exists !");
            }
        }
    }

    /**
     * Forwards to GaiaPay with no checks in this class.
     */
    public static void specifyPay(Activity activity, ReunionPayListener payListener, String appOrderId, int price, String productId, String productName, String productDesc, String gameArea, String gameRole, JSONObject extraInfo, String mPayChannel, String cpOrderId, String mOrderTime, int cpChannelId, int cpUserId, PayType payType) {
        GaiaPay.specifyPay(activity, payListener, appOrderId, price, productId, productName, productDesc, gameArea, gameRole, extraInfo, mPayChannel, cpOrderId, mOrderTime, cpChannelId, cpUserId, payType);
    }

    public static void taptapUpdateGame(Activity activity, TapUpdateGameListener updateGameListener) {
        if (activity == null || updateGameListener == null) {
            ReunionLog.error("taptapUpdateGame fail, activity or updateGameListener can not be null !");
        } else {
            TapTapHelper.tapUpdateGame(activity, updateGameListener);
        }
    }

    public static void testCrashReport(CrashType crashType) {
        if (crashType == null) {
            ReunionLog.error("testCrashReport fail, crashType can not be null !");
        } else {
            CrashReporter.testCrash(crashType);
        }
    }

    public static void unsetSuperProperties(String key) {
        if (!checkSdkInited("unsetSuperProperties")) {
            return;
        }
        OrionAPI.unsetGameProperties(key);
    }

    /**
     * Merges instead of replacing: each key in updateProperties overwrites the same key in the
     * current properties, and other keys stay. Example: current {a:1,b:2} plus {b:3,c:4} gives
     * {a:1,b:3,c:4}. With no current properties, the update object is set as is.
     */
    public static void updateSuperProperties(JSONObject updateProperties) {
        if (!checkSdkInited("setSuperProperties")) {
            return;
        }
        if (updateProperties == null) {
            ReunionLog.error("updateSuperProperties fail! updateProperties can not be null.");
            return;
        }
        try {
            JSONObject properties = OrionAPI.getGameProperties();
            if (properties == null) {
                OrionAPI.setGameProperties(updateProperties);
                return;
            }
            Iterator<String> iterator = updateProperties.keys();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String key = iterator.next();
                properties.put(key, updateProperties.opt(key));
            }
            OrionAPI.setGameProperties(properties);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Deprecated
    public static void verifyIdentity(Activity activity, ReunionVerifyIdentityListener listener) {
        verifyIdentity(activity, listener, RealNameStartWay.SELECT, null, null);
    }

    /**
     * realNameStartWay is required; realName and idCard are passed on unchecked.
     */
    public static void verifyIdentity(Activity activity, ReunionVerifyIdentityListener listener, RealNameStartWay realNameStartWay, String realName, String idCard) {
        String errorMsg;
        if (!checkSdkInited("verifyIdentity")) {
            return;
        }
        if (activity == null) {
            errorMsg = "verifyIdentity fail, activity can not be  null!";
        } else if (listener == null) {
            errorMsg = "verifyIdentity fail, reunionVerifyIdentityListener can not be null!";
        } else if (realNameStartWay != null) {
            RealNameVerifyHelper.verifyRealName(activity, listener, realNameStartWay, realName, idCard);
            return;
        } else {
            errorMsg = "verifyIdentity fail, realNameStartWay can not be null!";
        }
        ReunionLog.error(errorMsg);
    }
}
