/*
 * Holds process-wide key and server settings in static fields and chooses the server URL for
 * requests. initKeyInfo loads file names, the sign key and the request path from the keyInfo
 * asset, then loads ClientConfig. initServerConfig takes the production and backup URLs from a
 * server response and passes them to OrionAPI. Callers report per-URL failures and successes
 * through addServerFailCount and resetServerFailCount, and getServerUrl uses those counts to pick
 * a URL, but counts change only while serverMode is PROD.
 */
package com.lanrelor.reunion.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class SDKConfig
 * @description 联运sdk配置
 */

public class SDKConfig {

    /**
     * 配置文件名, 加密配置文件名
     */
    public static String configFileName;
    public static String encryptConfigFileName;

    //客户端签名KEY
    public static String clientSignKey;

    /**
     * 服务器环境枚举
     */
    public static ServerMode serverMode = ServerMode.PROD;

    private static String prodServerUrl;     //正式环境地址
    private static List<String> backupServerUrls;   //备份地址

    /**
     * 请求后缀
     */
    private static String requestPath;

    /**
     * A URL with no entry here counts as having zero failures.
     */
    private static Map<String, Integer> serverFailCounts = new HashMap<>();
    private static boolean serverInitialized = false;
    private static int maxServerFailedNum = 1; //失败次数上限, 所有地址都超限时翻倍

    /**
     * Uses production while its failure count is below maxServerFailedNum, otherwise the first
     * backup below that limit; with no backups it returns production. When every URL has reached
     * the limit, the limit doubles and production is returned. Example with limit 1: production
     * has 1 failure, backup A has 1 and backup B has none, so B is chosen; once B also reaches 1,
     * the limit becomes 2 and production is used again.
     */
    private static String chooseServer() {
        if (backupServerUrls == null || backupServerUrls.size() == 0) {
            return prodServerUrl;
        }

        if (!serverFailCounts.containsKey(prodServerUrl) || maxServerFailedNum > serverFailCounts.get(prodServerUrl)) {
            return prodServerUrl;
        }

        for (String backServerUrl : backupServerUrls) {
            if (serverFailCounts.containsKey(backServerUrl) && maxServerFailedNum <= serverFailCounts.get(backServerUrl)) {
                continue;
            }

            return backServerUrl;
        }

        maxServerFailedNum *= 2;

        ReunionLog.error(String.format("update MAX_SERVER_FAILED_NUM : %d", maxServerFailedNum));

        return prodServerUrl;
    }

    public static void initKeyInfo(Context context) {
        // A non-blank configFileName means key info was already loaded, so loading runs only once;
        // a null context also skips it.
        if (CommonUtil.isNotBlank(configFileName) || context == null) {
            return;
        }
        try {
            String keyInfoStr = AssetConfigLoader.readAssetString(context, "keyInfo", true);
            JSONObject keyInfoObj = new JSONObject(keyInfoStr);

            configFileName = keyInfoObj.optString("configFileName");
            encryptConfigFileName = keyInfoObj.optString("encryptConfigFileName");
            clientSignKey = keyInfoObj.optString("clientSignKey");
            requestPath = keyInfoObj.optString("requestPath");

            // Client config loads only after keyInfo has parsed, so a parse failure leaves both
            // unloaded.
            ClientConfig.initClientConfig(context);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            ReunionLog.error("sdkConfig init fail !");
        }
    }


    /**
     * Has no effect outside PROD mode. The first failure records 1, and each later call adds 1
     * until resetServerFailCount removes the entry.
     */
    public static void addServerFailCount(String server) {
        if (ServerMode.PROD != serverMode) {
            return;
        }
        int failCount = 1;
        if (serverFailCounts.containsKey(server)) {
            failCount = serverFailCounts.get(server) + 1;
        }

        ReunionLog.error(String.format("addServerFailCount : %d, server : %s, ", failCount, server));

        serverFailCounts.put(server, failCount);
    }

    public static void initServerConfig(JSONObject data) {
        if (serverInitialized) {
            ReunionLog.warn("initServerConfig has success, can not init again!");
            return;
        }

        try {
            // getJSONObject throws when serverConfig is missing or not an object; the catch below
            // logs the error and no URL is changed.
            JSONObject serverConfigJson = data.getJSONObject("serverConfig");
            if (serverConfigJson == null || TextUtils.isEmpty(serverConfigJson.toString())) {
                ReunionLog.error("initServerConfig fail, serverConfig is null!");
                return;
            }

            String prodUrl = serverConfigJson.optString("prodUrl"); //正式环境地址
            // A blank prodUrl keeps the production URL already set.
            if (!CommonUtil.isBlank(prodUrl)) {
                prodServerUrl = prodUrl;
            }

            String[] backUrls = null;
            JSONArray backUrlsJson = serverConfigJson.optJSONArray("backUrl"); //备份地址
            // Without a non-empty backUrl array, the existing backup list is kept and OrionAPI
            // receives only the production URL.
            if (backUrlsJson != null && backUrlsJson.length() > 0) {
                backupServerUrls = new ArrayList<>();
                backUrls = new String[backUrlsJson.length()];
                for (int i = 0; i < backUrlsJson.length(); i++) {
                    backupServerUrls.add(backUrlsJson.getString(i));
                    backUrls[i] = backUrlsJson.getString(i);
                }
            }

            if (backUrls != null) {
                OrionAPI.setServerUrls(prodServerUrl, backUrls);
            } else {
                OrionAPI.setServerUrls(prodServerUrl);
            }


        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public static String getServerUrl() {
        return currentServerUrl();
    }

    public static String appendRequestPath(String url) {
        // Plain concatenation: the requestPath set by initKeyInfo follows the URL with no
        // separator added.
        return url + requestPath;
    }

    private static String currentServerUrl() {
        return chooseServer();
    }

    /**
     * Removing the entry, rather than setting it to 0, makes chooseServer treat the URL as never
     * having failed. Outside PROD mode, or for a URL with no record, nothing happens.
     */
    public static void resetServerFailCount(String server) {
        if (ServerMode.PROD != serverMode) {
            return;
        }
        if (!serverFailCounts.containsKey(server)) {
            return;
        }

        ReunionLog.warn(String.format("resetServerFailCount : %d, server : %s, ", serverFailCounts.get(server), server));

        serverFailCounts.remove(server);
    }

    public static ServerMode getServerMode() {
        return serverMode;
    }

}
