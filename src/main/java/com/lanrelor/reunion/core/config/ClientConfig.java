/*
 * Loads client settings once from the clientKeyInfo asset into one static JSON object and serves
 * URL and key strings from it. initClientConfig must run first. Until it has succeeded, each
 * getter's checkInitialized call logs an error and the getter returns an empty string. A second
 * init is ignored after a successful load, while a failed parse leaves the object null so a later
 * call can try again.
 */
package com.lanrelor.reunion.core.config;

import android.content.Context;

import com.lanrelor.reunion.core.constant.Constants;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class ClientConfig
 * @description sdk客户端配置
 */

public class ClientConfig {

    //客户端配置
    private static JSONObject clientConfig;

    /**
     * Returns an empty string both before initialization and when the key is absent, because
     * optString also returns an empty string for a missing key.
     */
    public static String getCloudFileUrl() {
        if (!checkInitialized("getCloudFileUrl"))
            return "";
        return clientConfig.optString(Constants.GET_CLOUD_FILE_URL_PARAM);
    }

    public static void initClientConfig(Context context) {
        if (clientConfig != null) {
            ReunionLog.warn("GaiaClientConfig has init can not init repeat !");
            return;
        }
        try {
            String keyInfoStr = AssetConfigLoader.readAssetString(context, "clientKeyInfo", true);
            // The field is assigned only when parsing succeeds, so a JSONException leaves it null
            // and the getters keep reporting that it is not initialized.
            clientConfig = new JSONObject(keyInfoStr);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            ReunionLog.error("GaiaClientConfig init fail !");
        }
    }

    /**
     * methodName is used only to name the caller in the error log.
     */
    private static boolean checkInitialized(String methodName) {
        if (clientConfig == null) {
            ReunionLog.error(String.format("%s fail, GaiaClientConfig has not init .", methodName));
            return false;
        }
        return true;
    }

    public static String getDeleteCloudFileUrl() {
        if (!checkInitialized("getDeleteCloudFileUrl"))
            return "";
        return clientConfig.optString(Constants.DELETE_CLOUD_FILE_URL_PARAM);
    }

    public static String getExchangeCodeUrl() {
        if (!checkInitialized("getExchangeCodeUrl"))
            return "";
        return clientConfig.optString(Constants.EXCHANGE_CODE_URL_PARAM);
    }

    public static String getSaveCloudFileUrl() {
        if (!checkInitialized("getSaveCloudFileUrl"))
            return "";
        return clientConfig.optString(Constants.SAVE_CLOUD_FILE_URL_PARAM);
    }

    public static String getSignKey() {
        if (!checkInitialized("getSignKey"))
            return "";
        // The log line shows the constant key name, not the value it looks up.
        ReunionLog.i("getSignKey : " + Constants.SIGN_KEY_PARAM);
        return clientConfig.optString(Constants.SIGN_KEY_PARAM);
    }

    public static String getUserPropsUrl() {
        if (!checkInitialized("getUserPropsUrl"))
            return "";
        return clientConfig.optString(Constants.GET_USER_PROPS_URL_PARAM);
    }
}
