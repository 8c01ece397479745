/*
 * Process-wide static state for the SDK: keys and the request path come from a bundled keyInfo
 * JSON, and server addresses come from a server JSON object. Callers get a base address from
 * getRequestAddress and report results through addServerFailCount and resetServerFailCount. Those
 * counts steer which of the production and backup addresses the next call returns. Every field is
 * static, so all callers share one failure map and one failure threshold.
 */
package com.lanrelor.publisher.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.publisher.core.helper.ConfigHelper;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk全局配置
 */
public class SDKConfig {
    public static boolean sdkInitialized;
    public static int retryInterval = 1;
    public static ServerMode serverMode = ServerMode.PROD;
    private static String prodUrl;//正式服
    private static List<String> backUrls;// 备用
    private static boolean serverConfigInitialized = false;// 服务器地址是否已经从服务端获取初始化
    /**
     * An address is chosen only while its failure count stays below this threshold.
     * pickAvailableServer doubles it each time every address has reached it.
     */
    private static int maxServerFailNum = 1; // 单个服务器最大失败次数
    /**
     * Keyed by address. Reset removes the entry, so a missing key counts as zero failures.
     */
    private static Map<String, Integer> serverFailCount = new HashMap<>();// 当前缓存的服务器地址及失败次数
    /**
     * server config
     */
    public static String configFileName, encryptConfigFileName, clientSignKey, aesKey;
    private static String requestPath;

    private static boolean startTimeLimitCacheRealName = false;


    private static String selectServerAddress() {
        return pickAvailableServer();
    }

    /**
     * Appends requestPath to the given prefix, so it depends on loadKeyInfo having set
     * requestPath.
     */
    public static String formatRequestUrl(String protocol) {
        return protocol + requestPath;
    }

    /**
     * 获取RUL
     *
     * @return 请求url
     */
    public static String getRequestAddress() {
        return selectServerAddress();
    }

    /**
     * 拼接后台地址
     *
     * @return 后台地址
     */
    public static String formatFeedBackUrl(String serverUrl) {
        return serverUrl + "/web/feedback/index";
    }

    /**
     * Prefers prodUrl, then the first backup in list order whose count is below the threshold.
     * Example with threshold 1: prod has 1 failure and is skipped, so a backup with no entry is
     * returned. If prod and every backup have reached the threshold, the threshold doubles to 2
     * and prodUrl is returned, so prod with 1 failure qualifies again on the next call.
     */
    private static String pickAvailableServer() {
        if (backUrls == null || backUrls.size() == 0)
            return prodUrl;// 没有备用地址可选
        if (!serverFailCount.containsKey(prodUrl) ||
                (serverFailCount.containsKey(prodUrl) && maxServerFailNum > serverFailCount.get(prodUrl))) {
            return prodUrl;
        }
        for (String url : backUrls) {
            if (!serverFailCount.containsKey(url) || maxServerFailNum > serverFailCount.get(url))
                return url;
        }
        maxServerFailNum *= 2;
        PublishLog.error(String.format("update MAX_SERVER_FAILED_NUM : %d", maxServerFailNum));
        return prodUrl;// 如果所有环境都大于最大失败次数才进入
    }

    public static void addServerFailCount(String url) {
        // Failures are counted only in PROD mode, so in TEST and DIRECT the counts never change.
        if (serverMode != ServerMode.PROD)
            return;
        // The first failure stores 1, and each later failure adds one to the stored count.
        int count = serverFailCount.containsKey(url) ? serverFailCount.get(url) + 1 : 1;
        PublishLog.error(String.format("addServerFailCount : %d, server : %s, ", count, url));
        serverFailCount.put(url, count);
    }

    public static void resetServerFailCount(String url) {
        if (serverMode != ServerMode.PROD)
            return;
        if (!serverFailCount.containsKey(url))
            return;
        PublishLog.warn(String.format("resetServerFailCount : %d, server : %s, ", serverFailCount.get(url), url));
        // Removing the entry makes the address eligible again at any threshold. A threshold that
        // was already doubled is not lowered here.
        serverFailCount.remove(url);
    }

    public static ServerMode getServerMode() {
        return serverMode;
    }

    public static String getAesKey() {
        return aesKey;
    }

    /**
     * 加载SDK内置的秘钥及地址配置信息
     */
    public static void loadKeyInfo(Context context) {

        // Runs only while CommonUtil.isNotBlank rejects configFileName and a context is given, so
        // once a non-blank configFileName has been read, later calls do nothing.
        if (!CommonUtil.isNotBlank(configFileName) && context != null) {
            try {
                String keyFile = ConfigHelper.getConfigContent(context,
                        "keyInfo", true);
                JSONObject keyInfo = new JSONObject(keyFile);
                // optString yields an empty string for a missing key instead of throwing.
                configFileName = keyInfo.optString("configFileName");
                encryptConfigFileName = keyInfo.optString("encryptConfigFileName");
                clientSignKey = keyInfo.optString("clientSignKey");
                aesKey = keyInfo.optString("aesKey");
                requestPath = keyInfo.optString("requestPath");
            } catch (JSONException e) {
                PublishLog.printStackTrace(e);
                PublishLog.error("sdkConfig init fail !");
            }
        }
    }

    public static void initServerConfig(JSONObject config) {
        if (serverConfigInitialized) {
            PublishLog.warn("initServerConfig has success, can not init again!");
            return;
        }
        try {
            // getJSONObject throws JSONException when the key is missing or not an object, and the
            // catch below logs it.
            JSONObject serverConfig = config.getJSONObject("serverConfig");
            if (null == serverConfig || TextUtils.isEmpty(serverConfig.toString())) {
                PublishLog.error("initServerConfig fail, serverConfig is null!");
                return;
            }
            String prodUrlTemp = serverConfig.optString("prodUrl");
            // A blank prodUrl in the response leaves the current prodUrl in place.
            if (!CommonUtil.isBlank(prodUrlTemp))
                prodUrl = prodUrlTemp;
            JSONArray backUrlObj = serverConfig.optJSONArray("backUrl");
            // A missing or empty backUrl array keeps the existing backup list, while a non-empty
            // one replaces it entirely.
            if (null != backUrlObj && backUrlObj.length() > 0) {
                backUrls = new ArrayList<>();
                for (int i = 0; i < backUrlObj.length(); i++) {
                    backUrls.add(backUrlObj.getString(i));
                }
            }
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * 是否开启限制每天首次启动短时实名检查
     */
    public static boolean isStartTimeLimitCacheRealName() {
        return startTimeLimitCacheRealName;
    }

    /**
     * Sets the flag read by isStartTimeLimitCacheRealName, shared by all callers because it is
     * static.
     */
    public static void refreshTimeLimitCacheRealName(boolean limitStart) {
        startTimeLimitCacheRealName = limitStart;
    }
}
