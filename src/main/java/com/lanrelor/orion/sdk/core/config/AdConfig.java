/*
 * Loads ad settings from the ad_config.json asset into one static AdConfig that callers read
 * through getAdConfig. load reads the JSON, and parseIfValid runs isValid before fromJson, so a
 * missing or invalid file never yields a partly filled object. getAdConfig returns null until load
 * has run with a valid file.
 */
package com.lanrelor.orion.sdk.core.config;

import android.content.Context;

import com.lanrelor.sdk.core.utils.AssetJsonLoader;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class AdConfig implements Serializable {
    /**
     * Set by each call to load; a later load that finds an invalid file replaces an earlier good
     * instance with null.
     */
    private static AdConfig adConfig;
    private String appId;
    private String appSecret;
    private String channel;
    private String mediaName;
    private int mediaId;
    private String versionName;

    public static void load(Context context) {
        JSONObject object = AssetJsonLoader.readAssetJson(context, "ad_config.json");
        adConfig = parseIfValid(object);
    }

    /**
     * Fails on a null or empty object, a mediaId below 1 (optInt gives 0 when the key is missing
     * or not numeric), a versionName or channel that StringHelper.isRealEmpty flags, or a channel
     * starting with "{{". Each failure except the null or empty case is logged.
     */
    private static boolean isValid(JSONObject object) {
        if (object == null || object.length() == 0) {
            return false;
        }

        if (object.optInt("mediaId") < 1) {
            LogHelper.error(String.format("[ad config mediaId is error, mediaId:%s]", object.optInt("mediaId")));
            return false;
        }

        if (StringHelper.isRealEmpty(object.optString("versionName"))) {
            LogHelper.error("[ad config versionName is null]");
            return false;
        }

        if (StringHelper.isRealEmpty(object.optString("channel"))) {
            LogHelper.error("[ad config channel is null]");
            return false;
        }

        // Example: a channel of "{{channel}}" passes the emptiness check above but fails here.
        if (object.optString("channel").startsWith("{{")) {
            LogHelper.error(String.format("[ad config channel is error, channel:%s]", object.optString("channel")));
            return false;
        }

        return true;
    }

    /**
     * Only called after isValid passes. Each string is run through trimAllBlank; appId, appSecret
     * and mediaName are never checked, and optString gives "" for them when absent.
     */
    private static AdConfig fromJson(JSONObject object) {
        int mediaId = object.optInt("mediaId");
        String channel = StringHelper.trimAllBlank(object.optString("channel"));
        String versionName = StringHelper.trimAllBlank(object.optString("versionName"));
        String appId = StringHelper.trimAllBlank(object.optString("appId"));
        String appSecret = StringHelper.trimAllBlank(object.optString("appSecret"));
        String mediaName = StringHelper.trimAllBlank(object.optString("mediaName"));

        AdConfig adConfig = new AdConfig();
        adConfig.setMediaName(mediaName);
        adConfig.setMediaId(mediaId);
        adConfig.setAppId(appId);
        adConfig.setAppSecret(appSecret);
        adConfig.setChannel(channel);
        adConfig.setVersionName(versionName);
        return adConfig;
    }

    private static AdConfig parseIfValid(JSONObject object) {
        if (!isValid(object)) return null;
        return fromJson(object);
    }

    public static AdConfig getAdConfig() {
        return adConfig;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getChannel() {
        return channel;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getVersionName() {
        return versionName;
    }
}
