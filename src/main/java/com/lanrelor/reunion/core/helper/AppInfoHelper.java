/*
 * Holds the SDK's app configuration in static fields and hands it out through static getters.
 * initAppInfo or setAppInfo parses a JSON object into the shared SdkInitConfig. initAppInfo also
 * fills in the app label and the signing-certificate digest from the Context, and prepares the
 * download temp folder. initServerAppConfig sends an ApcInitMessage and merges the AgreementInfo
 * reply into the same config, while refreshAppPckConfig sends an ApcQueryMessage to fetch the
 * newest package address. Most getters fall back to "", 0 or null until a config is set, but
 * getRewardAdId and getRewardAdIds read appInfo without a null check, so a config must be set
 * before calling them.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.lanrelor.reunion.core.bean.AppInfoCustom;
import com.lanrelor.reunion.core.bean.AppInfoLoginCustom;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.listener.CommonListener;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.ApcInitMessage;
import com.lanrelor.reunion.message.ApcQueryMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.AgreementInfo;
import com.lanrelor.reunion.response.ChannelPackageInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoHelper {
    /**
     * Shared config parsed from the app-info JSON. initAppInfo and setAppInfo replace it as a
     * whole; the server-reply handlers, initAppName and updatePrivacyInfo change it in place.
     */
    private static SdkInitConfig appInfo;
    private static AppInfoCustom customInfo;
    private static AppInfoLoginCustom loginCustom;
    /**
     * With serverConfigReady, this lets initServerAppConfig send at most one request at a time.
     * Loading is set when a request starts and cleared only on failure; ready is set on success
     * and never cleared.
     */
    private static boolean serverConfigLoading;
    private static boolean serverConfigReady;
    /**
     * Colon-separated upper-case SHA1 hex digest of the first signing certificate. initSignature
     * computes it once and it is kept for the process.
     */
    private static String signature;
    private static List<String> preloadRewardAdIds;
    /**
     * Override set by setScreenOrientation. 0 means unset, so getScreenOrientation falls back to
     * the config value.
     */
    private static int screenOrientation;
    /**
     * Absolute path of the download temp folder. It is chosen once and reused even if the folder
     * is later deleted.
     */
    private static String downloadTempPath;

    /**
     * appInfo is assigned before the Context steps because initAppName writes the app label into
     * it. Those steps run only with a non-null context.
     */
    public static SdkInitConfig initAppInfo(Context context, JSONObject appInfoJson) {
        SdkInitConfig result = SdkInitConfig.fromJson(appInfoJson.toString());
        appInfo = result;
        if (context != null) {
            // 初始化App名称
            initAppName(context);
            // 初始化App包名签名
            initSignature(context);
        }

        // Runs even with a null context; the helper then only logs an error and leaves the path
        // unset.
        initAppDownloadTempPath(context);
        return result;
    }

    /**
     * Replaces the config without touching the app name, signature or temp folder. The app label
     * set by initAppName is not carried over to the new config.
     */
    public static SdkInitConfig setAppInfo(JSONObject appInfoJson) {
        SdkInitConfig result = SdkInitConfig.fromJson(appInfoJson.toString());
        appInfo = result;
        return result;
    }

    /**
     * Runs the helper again when the cached path is blank or the folder has vanished, and the
     * helper recreates the folder. Returns null if no path could ever be set, for example with a
     * null context on first use.
     */
    public static String getAppDownloadTempPath(Context context) {
        if (CommonUtil.isBlank(downloadTempPath) || !new File(downloadTempPath).exists()) {
            ReunionLog.warn(String.format("appDownloadTempPath(%s) not exists, would be create !", downloadTempPath));
            initAppDownloadTempPath(context);
        }
        return downloadTempPath;
    }

    /**
     * Looks up the ad id mapped to funcId in the config's ad map, which applyServerConfig fills
     * from the server reply. Returns null for a blank id, an empty or missing map, or an unknown
     * key, and logs which case was hit.
     */
    public static String getRewardAdId(String funcId) {
        if (CommonUtil.isBlank(funcId)) {
            ReunionLog.error("getRewardAdId fail, funcId can not be null !");
            return null;
        }

        if (appInfo.getAdConfigs() == null || appInfo.getAdConfigs().size() == 0) {
            ReunionLog.error("getRewardAdId fail, funcAdConfigs is not exists !");
            return null;
        }

        if (!appInfo.getAdConfigs().containsKey(funcId)) {
            ReunionLog.error(String.format("getRewardAdId fail, this funcAdConfig is not exists, funcId : %s !", funcId));
            return null;
        }

        return appInfo.getAdConfigs().get(funcId);
    }

    public static void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    /**
     * The success handler casts the reply to ChannelPackageInfo and stores its newest package
     * address in the config's userProtocolUrl field, where openAppUpdate reads it. The callback
     * fires on success and on failure alike, so callers must re-read that field to tell them
     * apart. It does not fire at all when appInfo is null.
     */
    public static void refreshAppPckConfig(CommonListener callback) {
        if (appInfo == null) {
            ReunionLog.error("refreshAppPckConfig fail, sAppInfo is null !");
            return;
        }

        RequestPacket requestPacket = new RequestPacket();
        requestPacket.setBaseMessage(new ApcQueryMessage(appInfo.getApcId()));
        RequestSender.send(requestPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                ChannelPackageInfo channelPackageInfo = (ChannelPackageInfo) response;
                appInfo.setUserProtocolUrl(channelPackageInfo.getNewestPckAddress());

                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("refreshAppPckConfig fail. ret:%s, msg:%s", ret, msg));
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * A caller arriving while a request is in flight gets false at once, not the later result. So
     * false means "not ready yet", not a final failure.
     */
    public static void initServerAppConfig(FlagListener callback) {
        if (serverConfigReady || serverConfigLoading) {
            if (callback == null) {
                return;
            }
            if (serverConfigReady) {
                callback.onFinish(true);
            } else {
                callback.onFinish(false);
            }
            return;
        }

        // The loading flag is set only after the null check. If appInfo is null the callback
        // reports false and a later call may try again.
        if (appInfo == null) {
            ReunionLog.error("initServerAppConfig fail, local appPckConfig is null!");
            if (callback != null) {
                callback.onFinish(false);
            }
            return;
        }

        // Set before sending so that a second call made before the reply takes the early return
        // above.
        serverConfigLoading = true;

        RequestPacket requestPacket = new RequestPacket();
        requestPacket.setBaseMessage(new ApcInitMessage(appInfo.getApcId()));
        RequestSender.send(requestPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // serverConfigLoading stays true here; from now on the ready flag alone drives the
                // early return.
                serverConfigReady = true;
                ReunionLog.debug("initServerAppConfig onSuccess.");
                applyServerConfig((AgreementInfo) response);
                if (callback != null) {
                    callback.onFinish(true);
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                // Clearing the flag lets the next call send the request again.
                serverConfigLoading = false;
                ReunionLog.error(String.format("initServerAppConfig fail. ret:%s, msg:%s", ret, msg));
                if (callback != null) {
                    callback.onFinish(false);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Copies the given ids into a fresh list, so later changes to the caller's list do not reach
     * this one. A null argument throws from addAll.
     */
    public static void setPreloadRewardAdIds(ArrayList<String> preloadRewardAdIds) {
        AppInfoHelper.preloadRewardAdIds = new ArrayList<>();
        AppInfoHelper.preloadRewardAdIds.addAll(preloadRewardAdIds);
        ReunionLog.i(String.format("initPreloadRewardAdIds finish, the size of mPreloadRewardAdIds is : %d", AppInfoHelper.preloadRewardAdIds.size()));
    }

    public static void setAppInfoLoginCustom(List<Integer> loginMethodList, int loginClose) {
        loginCustom = new AppInfoLoginCustom(loginMethodList, loginClose);
    }

    public static void setAppInfoCustom(List<Integer> customMethodList, int gamePageLogout, int gameHideFloat) {
        customInfo = new AppInfoCustom(customMethodList, gamePageLogout, gameHideFloat);
    }

    public static SdkInitConfig getAppInfo() {
        return appInfo;
    }

    /**
     * Picks a path only when none is cached, so later calls reuse the first path. Files found
     * directly in the folder are deleted one by one and each result is only logged; File.delete
     * does not remove a non-empty subfolder.
     */
    private static void initAppDownloadTempPath(Context context) {
        // 初始化 appDownloadTempPath
        if (context == null) {
            ReunionLog.error("initAppDownloadTempPath fail, context can not be null !");
            return;
        }

        if (CommonUtil.isBlank(downloadTempPath)) {
            // From API 24 (N) the folder sits in internal files storage. Before that it uses a
            // folder under the external files root; if that is unavailable, concatenation starts
            // with the literal "null".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                downloadTempPath = context.getFilesDir() + "/gaia/download/temp";
            } else {
                downloadTempPath = context.getExternalFilesDir(null) + "/gaia/download/temp";
            }

            ReunionLog.i(String.format("initAppDownloadTempPath finish : %s", downloadTempPath));
        }

        File appDownLoadFile = new File(downloadTempPath);
        if (!appDownLoadFile.exists()) {
            boolean mkdirs = appDownLoadFile.mkdirs();
            ReunionLog.i(String.format("AppDownloadTempPath(%s) mkdirs result : %b", downloadTempPath, mkdirs));
        }

        // listFiles returns null when the path is not a readable folder, for example after mkdirs
        // failed, and the cleanup is then skipped.
        File[] tempFiles = appDownLoadFile.listFiles();
        if (tempFiles != null && appDownLoadFile.listFiles().length != 0) {
            ReunionLog.i(String.format("AppDownloadTempPath(%s)'s listFiles has exists, size : %d", downloadTempPath, tempFiles.length));
            for (File tempFile : tempFiles) {
                String tempFilePath = tempFile.getPath();
                ReunionLog.i(String.format("downloadTempFile(%s) would be delete .", tempFilePath));

                boolean isDeleted = tempFile.delete();
                ReunionLog.i(String.format("downloadTempFile(%s) delete result : %b .", tempFilePath, isDeleted));
            }
        }
    }

    /**
     * The ad map and the certificate URL, certificate info and device-report flag are overwritten
     * on every reply. The certificate name is filled only when the local config has none, and the
     * account-delete URL only when the server sends a non-blank one. The agreement version and
     * URLs go to PrivacyHelper rather than into the config.
     */
    private static void applyServerConfig(AgreementInfo agreementInfo) {
        if (agreementInfo == null) {
            return;
        }
        appInfo.initAdConfigs(agreementInfo.getAdConfigs());
        if (CommonUtil.isBlank(appInfo.getOaidCertificateName())
                && CommonUtil.isNotBlank(agreementInfo.getOaidCertificateName())) {
            appInfo.setOaidCertificateName(agreementInfo.getOaidCertificateName());
        }
        appInfo.setReservedString(agreementInfo.getOaidCertificateUrl());
        appInfo.setOaidCertificateInfo(agreementInfo.getOaidCertificateInfo());
        appInfo.setReserved(agreementInfo.getAdReportByDeviceFlag());
        if (CommonUtil.isNotBlank(agreementInfo.getAccountDeleteUrl())) {
            appInfo.setAccountDeleteUrl(agreementInfo.getAccountDeleteUrl());
        }

        PrivacyHelper.updateLatestPrivacyVersion(agreementInfo.getAgreementVersion(),
                agreementInfo.getUserAgreementUrl(),
                agreementInfo.getPrivacyAgreementUrl(),
                agreementInfo.getShareSdkUrl(),
                agreementInfo.getChildProtectUrl(),
                agreementInfo.getPersonalInfoUrl());
    }

    // 获取激励视频的Id
    // 通用激励视频 + 初始化的预加载激励视频
    public static List<String> getRewardAdIds() {
        // The HashSet drops ids shared by the ad map and the preload list. For example, map values
        // x and y plus preload ids y and z give three ids. The returned order does not follow
        // insertion.
        Set<String> rewardAdIdSet = new HashSet<>();
        if (appInfo.getAdConfigs() == null || appInfo.getAdConfigs().size() == 0) {
            ReunionLog.warn("getRewardAdIds, funcAdConfigs is not exists !");
        } else {
            rewardAdIdSet.addAll(appInfo.getAdConfigs().values());
        }

        if (preloadRewardAdIds != null && preloadRewardAdIds.size() > 0) {
            rewardAdIdSet.addAll(preloadRewardAdIds);
            ReunionLog.debug(String.format("mPreloadRewardAdIds's size is : %d", preloadRewardAdIds.size()));
        }

        ReunionLog.debug(String.format("rewardAdIdSet's size is : %d", rewardAdIdSet.size()));

        List<String> rewardAdIds = new ArrayList<>();
        rewardAdIds.addAll(rewardAdIdSet);
        return rewardAdIds;
    }

    /**
     * Stores the app label in the config's oaidUrl field, which getAppName reads back. Any
     * Throwable is logged and swallowed so init goes on.
     */
    private static void initAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String gameName = String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
            appInfo.setOaidUrl(gameName);
        } catch (Throwable t) {
            ReunionLog.error(String.format("init appName fail, errMsg : %s", t.toString()));
            ReunionLog.printStackTrace(t);
        }
    }

    public static String getSignature() {
        return signature;
    }

    /**
     * Runs once per process; a cached value or a null context returns early. Each digest byte
     * becomes two upper-case hex digits, zero-padded, joined by colons: bytes 0x0A and 0xFF give
     * 0A:FF, and a 20-byte SHA1 digest yields 59 characters. On a caught error the signature stays
     * null.
     */
    private static void initSignature(Context context) {
        if (!TextUtils.isEmpty(signature) || context == null) {
            return;
        }

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("SHA1");
            byte[] publicKey = messageDigest.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (0 != i) {
                    hexString.append(":");
                }
                if (1 == appendString.length()) {
                    hexString.append("0");
                }
                hexString.append(appendString);
            }
            signature = hexString.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public static boolean isServerConfigReady() {
        return serverConfigReady;
    }

    /**
     * Builds the privacy JSON from the agreement fields set by updatePrivacyInfo plus the
     * account-delete URL. Returns an empty object when no config is loaded. JSONObject.put with a
     * null value leaves that key out.
     */
    public static JSONObject getAppConfig() {
        JSONObject privacyInfoJson = new JSONObject();
        if (appInfo == null) {
            return privacyInfoJson;
        }
        try {
            privacyInfoJson.put("userAgreement", appInfo.getAgreement());
            privacyInfoJson.put("privacyPolicy", appInfo.getPolicy());
            privacyInfoJson.put("shareSdkUrl", appInfo.getShareSdkUrl());
            privacyInfoJson.put("childProtectUrl", appInfo.getChildProtectUrl());
            privacyInfoJson.put("personalInfoUrl", appInfo.getPersonalInfoUrl());
            privacyInfoJson.put("accountDeleteUrl", appInfo.getAccountDeleteUrl());
        } catch (JSONException e) {
            ReunionLog.error("getAppConfig(privacyInfo) fail !");
            ReunionLog.printStackTrace(e);
        }
        return privacyInfoJson;
    }


    public static AppInfoCustom getAppInfoCustom() {
        return customInfo;
    }

    public static AppInfoLoginCustom getAppInfoLoginCustom() {
        return loginCustom;
    }

    /**
     * Returns the label stored by initAppName, or "" before any config is set.
     */
    public static String getAppName() {
        return appInfo != null ? appInfo.getOaidUrl() : "";
    }

    public static String getAppVersion() {
        return appInfo != null ? appInfo.getAppVersion() : "";
    }

    public static String getBuglyAppId() {
        return appInfo != null ? appInfo.getBuglyAppId() : "";
    }

    public static int getChannelId() {
        return appInfo != null ? appInfo.getChannelId() : 0;
    }

    public static JSONObject getChannelParams() {
        return appInfo != null ? appInfo.getChannelParams() : null;
    }

    public static int getCompanyId() {
        return appInfo != null ? appInfo.getCompanyId() : 0;
    }

    public static int getCpChannelId() {
        return appInfo != null ? appInfo.getCpChannelId() : 0;
    }

    public static String getPackageName() {
        return appInfo != null ? appInfo.getPackageName() : "";
    }

    /**
     * A non-zero value from setScreenOrientation wins; otherwise the config value is used, else 0.
     */
    public static int getScreenOrientation() {
        if (screenOrientation != 0) {
            return screenOrientation;
        }
        return appInfo != null ? appInfo.getScreenOrientation() : 0;
    }

    /**
     * Overwrites five agreement fields from a JSON string. optString turns a missing key into an
     * empty string, so an absent key clears the stored value. Unparseable JSON throws before any
     * setter runs, so every field stays unchanged.
     */
    public static void updatePrivacyInfo(String privacyInfo) {
        if (appInfo == null) {
            ReunionLog.error("updatePrivacyInfo fail, sAppInfo is null!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(privacyInfo);
            appInfo.setAgreement(jsonObject.optString("userAgreement"));
            appInfo.setPolicy(jsonObject.optString("privacyPolicy"));
            appInfo.setShareSdkUrl(jsonObject.optString("shareSdkUrl"));
            appInfo.setChildProtectUrl(jsonObject.optString("childProtectUrl"));
            appInfo.setPersonalInfoUrl(jsonObject.optString("personalInfoUrl"));
        } catch (JSONException e) {
            ReunionLog.error("updatePrivacyInfo fail !");
            ReunionLog.printStackTrace(e);
        }
    }
}
