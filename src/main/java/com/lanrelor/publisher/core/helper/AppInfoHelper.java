/*
 * Holds the app's package configuration and related app-wide flags in static fields.
 * initLocalAppConfig loads the config from assets, computes the signing certificate's SHA1 and
 * seeds SDKConfig. initServerAppConfig then requests the server config, replaces the local object
 * with the server one merged with the local JSON, may show a client-update dialog, and initialises
 * each platform adapter. Platform adapters are initialised whether the request succeeds or fails.
 * The custom auth/pay config, the login verification flag, random login, app type and the CP
 * channel id are set separately by their setters and read by other code through the getters.
 */
package com.lanrelor.publisher.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.CustomAuthPayConfig;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.constant.FuncType;
import com.lanrelor.publisher.core.listener.BooleanResultListener;
import com.lanrelor.publisher.core.listener.CommonListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.funcmsg.ApcIdFuncMsg;
import com.lanrelor.publisher.funcmsg.ApcMediaFuncMsg;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.RequestSender;
import com.lanrelor.publisher.response.AppConfigResponse;
import com.lanrelor.publisher.response.PayActConfigResponse;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.view.dialog.ClientUpdateDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 更新 appPckConfig 为服务器获取的数据；
 */
public class AppInfoHelper {
    /**
     * Null until initLocalAppConfig parses the assets config. It is replaced wholesale when the
     * server config arrives.
     */
    private static AppPckConfig appPckConfig;
    /**
     * Created lazily by getCustomAppPckConfig, so it is non-null after either initCustom* method
     * runs.
     */
    private static CustomAuthPayConfig customAppPckConfig;
    private static int cpChannelId;
    /**
     * Cleared only by disableVerifyIdAtLogin; nothing here sets it back to true.
     */
    private static boolean verifyIdAtLogin = true; // 默认需要调用实名认证接口；

    /**
     * Set only in the success callback. Once true, later initServerAppConfig calls answer true at
     * once without a new request.
     */
    private static boolean serverConfigReady; // 服务器配置是否初始化成功；
    /**
     * Set before the request is sent and cleared again on failure or a missing local config, so a
     * call made while a request is in flight gets false instead of sending a second request.
     */
    private static boolean serverConfigRequested; // 服务器配置是否请求过，防止重复请求；
    /**
     * False by default and only set by enableRandomLogin.
     */
    private static boolean randomLogin; // 自动登录时是否需要随机登录一次；
    /**
     * Colon-separated uppercase hex SHA1 of the signing certificate. Computed once and stays null
     * if that fails.
     */
    private static String signatureSha1;
    private static int appType;

    public static void setCpChannelId(int cpChannelId) {
        AppInfoHelper.cpChannelId = cpChannelId;
    }

    /**
     * 将assets目录下的配置文件加载到内存
     */
    public static void initLocalAppConfig(Context context) {
        // Returns early on a missing or empty config, before the signature is computed and before
        // SDKConfig is seeded.
        JSONObject config = ConfigHelper.loadConfigJson(context);
        if (config == null || TextUtils.isEmpty(config.toString())) {
            PublishLog.error("initLocalAppConfig fail, configInfo is null!");
            return;
        }

        appPckConfig = AppPckConfig.fromJson(config.toString());
        // A null parse result is only logged. The signature and the server config setup below
        // still run.
        if(appPckConfig == null){
            PublishLog.error("initLocalAppConfig fail, appPckConfig is null!");
        }
        initSignatureSha1(context);
        SDKConfig.initServerConfig(config);
    }

    /**
     * 从服务器中获取apc配置；
     */
    public static void initServerAppConfig(BooleanResultListener listener) {
        // 重复调用避免重复请求；
        if (serverConfigReady || serverConfigRequested) {
            // The order of these checks gives three outcomes: ready answers true, a request in
            // flight answers false, and with no listener the call simply returns.
            if (listener == null) {
                return;
            }
            if (serverConfigReady) {
                listener.onResult(true);
                return;
            }
            listener.onResult(false);
            return;
        }

        // Marked before anything else so a second call arriving before the response is turned away
        // by the guard above.
        serverConfigRequested = true;
        final AppPckConfig config = getAppPckConfig();
        // Without a local config the request flag is cleared so a later call can retry, and the
        // listener gets false.
        if (config == null) {
            serverConfigRequested = false;
            PublishLog.error("initServerAppConfig fail, local appPckConfig is null!");
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }

        // Captured now and used in the callbacks for the merge, the update dialog and the
        // adapters. It may differ from the current activity by the time the response arrives.
        final Activity activity = GaiaPublishManager.getInstance().getCurrentActivity();
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new ApcMediaFuncMsg(config.getApcId(), BaseInfoHelper.getMediaId()));
        RequestSender.send(msg, new RequestListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                // Set before applying the config, so isServerConfigReady already reports true
                // while the adapters are being initialised.
                serverConfigReady = true;
                PublishLog.debug("initServerAppConfig onSuccess.");
                AppConfigResponse payResponse = (AppConfigResponse) response;
                // Replaces appPckConfig. The getAppPckConfig calls below therefore see the merged
                // server config, not the original local object.
                applyServerConfig(payResponse, activity);
                // 显示客户端更新弹窗；
                showClientUpdateDialog(activity);
                // 所有的platAdapter都初始化一遍；
                initPlatformAdapters(getAppPckConfig());

                if (listener != null) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                serverConfigRequested = false; // 失败就允许重试；
                PublishLog.error(String.format("initServerAppConfig fail. ret:%s, msg:%s", ret, msg));
                // 所有的platAdapter都初始化一遍；
                initPlatformAdapters(getAppPckConfig());

                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });

    }

    /**
     * 自定义用户登录渠道配置；
     *
     * @param authTypeList 选中登录渠道列表
     */

    public static void initCustomLoginConfig(List<Integer> authTypeList, int recommendLoginType) {
        PublishLog.debug(String.format("initCustomLoginConfig start, loginTypelist : %s, recommendLoginType : %d", CommonUtil.listToString(authTypeList), recommendLoginType));
        // getCustomAppPckConfig creates the object on first use, so customAppPckConfig is non-null
        // when the next log line reads it.
        getCustomAppPckConfig().initLoginTypeConfig(authTypeList, recommendLoginType);
        PublishLog.debug(String.format("initCustomLoginConfig finish, sAppPckConfigCustom : %s", customAppPckConfig.toString()));
    }

    /**
     * 自定义支付渠道配置；
     *
     * @param payTypeList       选中支付渠道列表
     * @param recommendPayType  推荐支付渠道
     * @param payPlatformUiType 支付平台ui样式
     */
    public static void initCustomAppConfig(List<Integer> payTypeList, int recommendPayType, int payPlatformUiType) {
        PublishLog.debug(String.format("initCustomAppConfig start, payTypelist : %s, recommendPayType : %d, uiTypeaFold : %d"
                , CommonUtil.listToString(payTypeList), recommendPayType, payPlatformUiType));
        getCustomAppPckConfig().initPayTypeConfig(payTypeList, recommendPayType, payPlatformUiType);
        PublishLog.debug(String.format("initCustomPayTypeConfig finish, sAppPckConfigCustom : %s", customAppPckConfig.toString()));
    }

    /**
     * 禁用登录后实名认证；
     */
    public static void disableVerifyIdAtLogin() {
        verifyIdAtLogin = false;
    }

    /**
     * 设置游戏类型
     */
    public static void setAppType(int appType) {
        AppInfoHelper.appType = appType;
    }

    /**
     * 显示客户端更新弹窗；
     */
    private static void showClientUpdateDialog(Activity activity) {
        // Reads the config after applyServerConfig has replaced it. The dialog is shown only when
        // the flag equals 2 and the package URL is not blank.
        int clientUpdateFlag = getAppPckConfig().getClientUpdateFlag();
        // 不提示更新，不弹窗；
        if (clientUpdateFlag != 2) {
            return;
        }
        if (CommonUtil.isBlank(getAppPckConfig().getPckUrl())) {
            return;
        }
        try {
            // Any exception while building or showing the dialog is logged and swallowed, so it
            // does not interrupt the adapter initialisation that follows.
            ClientUpdateDialog clientUpdateDialog = new ClientUpdateDialog(activity, null, 0);
            clientUpdateDialog.show();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }


    /**
     * 初始化签名sha1参数；
     */
    private static void initSignatureSha1(Context context) {
        // Computes the value at most once. A null context also skips it, leaving signatureSha1
        // unchanged.
        if (!TextUtils.isEmpty(signatureSha1) || context == null) {
            return;
        }

        try {
            PackageInfo sign = null;
            PackageManager pm = context.getPackageManager();
            sign = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed.
            Signature sig = sign.signatures[0];

            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(sig.toByteArray());
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                // The mask turns a signed byte into 0 to 255 before hex conversion. For example,
                // the byte -1 becomes FF and 10 becomes A, which the padding below turns into 0A,
                // giving "0A:FF" for those two bytes.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (i != 0) {
                    hexString.append(":");
                }
                if (1 == appendString.length()) {
                    hexString.append("0");
                }
                hexString.append(appendString);
            }
            signatureSha1 = hexString.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * 初始化各平台的sdk；
     */
    private static void initPlatformAdapters(AppPckConfig appPckConfig) {
        // WeChat and QQ are initialised with the application context; Weibo, Douyin and TapTap get
        // the current activity.
        Activity activity = GaiaPublishManager.getInstance().getCurrentActivity();
        Context context = GaiaPublishManager.getInstance().getContext();
        // Each platform is initialised only when its adapter exists and its key in the config is
        // not blank, so a missing key silently skips that platform.
        if (GaiaPublishManager.getWxAdapter() != null && CommonUtil.isNotBlank(appPckConfig.getWxAppId())) {
            GaiaPublishManager.getWxAdapter().init(context, appPckConfig.getWxAppId());
        }
        if (GaiaPublishManager.getQqAdapter() != null && CommonUtil.isNotBlank(appPckConfig.getQqAppId())) {
            GaiaPublishManager.getQqAdapter().init(context, appPckConfig.getQqAppId());
        }
        if (GaiaPublishManager.getWbAdapter() != null && CommonUtil.isNotBlank(appPckConfig.getSinaAppKey())) {
            GaiaPublishManager.getWbAdapter().init(activity, appPckConfig.getSinaAppKey(), appPckConfig.getSinaRedirectUrl(), appPckConfig.getSinaScope());
        }
        if (GaiaPublishManager.getDouyinAdapter() != null && CommonUtil.isNotBlank(appPckConfig.getDyClientKey())) {
            GaiaPublishManager.getDouyinAdapter().init(activity, appPckConfig.getDyClientKey());
        }
        if (GaiaPublishManager.getTapTapAdapter() != null && CommonUtil.isNotBlank(appPckConfig.getTaptapClientId())) {
            GaiaPublishManager.getTapTapAdapter().init(activity, appPckConfig.getTaptapClientId(), appPckConfig.getTaptapClientToken(), appPckConfig.getTaptapServerUrl());
        }
        // The account module receives MODULE_INIT whenever it exists, with no config key required.
        if (GaiaPublishManager.getAccountModule() != null) {
            GaiaPublishManager.getAccountModule().callFunction(FuncType.MODULE_INIT, activity, null);
        }
    }

    /**
     * 应用服务器下发配置；和本地的合并
     */
    private static void applyServerConfig(AppConfigResponse payResponse, Context context) {
        if (payResponse == null) {
            return;
        }

        // The server response becomes the base config. Local JSON values are then applied on top
        // by updateFromJson.
        appPckConfig = AppPckConfig.fromPckConfigSource(payResponse);
        JSONObject config = ConfigHelper.loadConfigJson(context);
        // If the local config cannot be loaded, the server-only config is kept without merging.
        if (config == null || TextUtils.isEmpty(config.toString())) {
            return;
        }
        // 和本地配置的合并
        appPckConfig.updateFromJson(config.toString());
    }

    public static CustomAuthPayConfig getCustomAppPckConfig() {
        if (customAppPckConfig == null) {
            customAppPckConfig = new CustomAuthPayConfig();
        }

        return customAppPckConfig;
    }

    public static boolean checkRandomLogin() {
        return randomLogin;
    }

    public static boolean checkVerifyIdAtLogin() {
        return verifyIdAtLogin;
    }

    public static int getAppType() {
        return appType;
    }

    public static String getSignatureSha1() {
        return signatureSha1;
    }

    public static boolean isServerConfigReady() {
        return serverConfigReady;
    }

    public static void enableRandomLogin() {
        randomLogin = true;
    }

    public static int getApcId() {
        // Returns 0 when no config has been loaded.
        if (appPckConfig == null) {
            return 0;
        }
        return appPckConfig.getApcId();
    }

    public static AppPckConfig getAppPckConfig() {
        if (appPckConfig == null) {
            return null;
        }
        return appPckConfig;
    }

    public static int getCpChannelId() {
        return cpChannelId;
    }

    public static String getPackageName() {
        // Returns an empty string rather than null when no config has been loaded.
        if (appPckConfig == null) {
            return "";
        }

        return appPckConfig.getPackageName();
    }

    /**
     * 刷新ApkConfig的信息；
     */
    public static void refreshAppPckConfig(final CommonListener commonListener) {
        // Returns without calling the listener, so callers waiting on onFinish get no callback in
        // this case.
        if(AppInfoHelper.appPckConfig == null){
            PublishLog.error("refreshAppPckConfig fail, sAppPckConfig is null !");
            return;
        }
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new ApcIdFuncMsg(AppInfoHelper.appPckConfig.getApcId()));
        RequestSender.send(msg, new RequestListener() {
            @Override
            public void onFinish() {
                // 不做；
            }

            @Override
            public void onSuccess(IResponse response) {
                PayActConfigResponse payResponse = (PayActConfigResponse) response;
                // Updates only the pay-activity content of the existing config object rather than
                // replacing it.
                AppInfoHelper.appPckConfig.parsePayActContent(payResponse.getPayActConfig());
                if (commonListener != null) {
                    commonListener.onFinish();
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                PublishLog.error(String.format("refreshAppPckConfig fail. ret:%s, msg:%s", ret, msg));
                // The listener gets onFinish on both success and failure, so it cannot tell the
                // two apart.
                if (commonListener != null) {
                    commonListener.onFinish();
                }
            }
        });
    }
}
