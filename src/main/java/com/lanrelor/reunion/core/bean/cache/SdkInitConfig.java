/*
 * Holds the SDK's start-up settings parsed from one JSON document, plus values filled in later
 * through setters. fromJson is the entry point. It requires the sdkConfig, channel, appConfig and
 * privacy sections and copies their keys into fields. It also adds top-level channelParams and
 * appPermissionConfigs when those keys are present. initAdConfigs is a separate step that builds
 * the funcId-to-adId map from an array the caller supplies, and the rest are plain getters and
 * setters on a mutable object.
 */
package com.lanrelor.reunion.core.bean.cache;

import android.text.TextUtils;

import com.lanrelor.reunion.core.bean.AppIconInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitConfig implements Serializable {

    /**
     * Not read by fromJson; only setOaidUrl fills it, so it stays null until that setter is
     * called.
     */
    private String oaidUrl;
    // oaid证书文件名
    private String oaidCertificateName;
    // oaid证书内容 (server config)
    private String oaidCertificateInfo;
    /**
     * This and the two GroMore ids come from the appConfig section; a missing key yields an empty
     * string, not null.
     */
    private String buglyAppId;
    private String groMoreAppId;
    private String groMoreAppName;

    /******************* sdkConfig *****************************/
    // 应用密钥
    private String appKey;
    private String appSecret;
    // reunionSdkVersion
    private String reunionSdkVersion;
    // channelSdkVersion
    private String channelSdkVersion;

    /******************* appConfig *****************************/
    // 应用包编号
    private int apcId;
    // 统一游戏Id
    private String appId;
    private String packageName;
    private String appVersion;
    // 屏幕方向
    private int screenOrientation;
    // 公司Id
    private int companyId;

    /******************* channel *****************************/
    //主渠道id
    private int channelId;
    //统一渠道
    private int cpChannelId;
    private String channelName;
    //副渠道id
    private int secondaryChannelId;
    /**
     * Taken from the top level of the JSON, not from the channel section, and left null when that
     * key is absent or not an object.
     */
    private JSONObject channelParams;

    /******************* privacy *****************************/
    // 用户协议url
    private String agreement;
    // 隐私政策url
    private String policy;
    // 分享sdk url
    private String shareSdkUrl;
    // 儿童守护模式 url
    private String childProtectUrl;

    //收集个人信息清单
    private String personalInfoUrl;
    //注销账号信息
    private String accountDeleteUrl;

    //隐私版本
    private String privacyVersion;
    //用户协议信息
    private String userProtocolUrl;

    /******************* 其他 *****************************/
    //广告Id数据, key = funcId, value = adId
    private Map<String, String> adConfigs;
    // 应用权限配置
    private List<AppIconInfo> appPermissionConfigs;

    /**
     * Returns null rather than throwing in three cases: null or empty input, any of the four
     * required sections missing or not an object, or a JSONException, which discards the fields
     * already copied. Optional keys never fail the parse, because optInt gives 0 and optString
     * gives an empty string; for example, an empty appConfig object yields apcId 0 and appId "".
     */
    public static SdkInitConfig fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        SdkInitConfig initConfig = new SdkInitConfig();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject sdkConfig = jsonObject.optJSONObject("sdkConfig");
            JSONObject channel = jsonObject.optJSONObject("channel");
            JSONObject appConfig = jsonObject.optJSONObject("appConfig");
            JSONObject privacy = jsonObject.optJSONObject("privacy");

            // All four sections must be present, so one missing section rejects the whole config
            // even when the others are complete.
            if (sdkConfig == null || channel == null || appConfig == null || privacy == null) {
                return null;
            }

            initConfig.setApcId(appConfig.optInt("apcId"));
            initConfig.setAppId(appConfig.optString("appId"));
            initConfig.setAppVersion(appConfig.optString("appVersion"));
            initConfig.setPackageName(appConfig.optString("packageName"));
            initConfig.setScreenOrientation(appConfig.optInt("screenOrientation"));

            // The OAID certificate name and the third-party ids are read from appConfig too,
            // beside the app identity fields.
            initConfig.setOaidCertificateName(appConfig.optString("oaidCertificateName"));
            initConfig.setBuglyAppId(appConfig.optString("buglyAppId"));
            initConfig.setGroMoreAppId(appConfig.optString("groMoreAppId"));
            initConfig.setGroMoreAppName(appConfig.optString("groMoreAppName"));

            initConfig.setCompanyId(appConfig.optInt("companyId"));

            initConfig.setChannelId(channel.optInt("channelId"));
            initConfig.setCpChannelId(channel.optInt("cpChannelId"));
            initConfig.setChannelName(channel.optString("channelName"));
            initConfig.setSecondaryChannelId(channel.optInt("secondaryChannelId"));

            initConfig.setReunionSdkVersion(sdkConfig.optString("reunionSdkVersion"));
            initConfig.setChannelSdkVersion(sdkConfig.optString("channelSdkVersion"));

            initConfig.setAgreement(privacy.optString("agreement"));
            initConfig.setPolicy(privacy.optString("policy"));

            initConfig.setShareSdkUrl(privacy.optString("shareSdkUrl"));
            initConfig.setChildProtectUrl(privacy.optString("childProtectUrl"));
            initConfig.setPersonalInfoUrl(privacy.optString("personalInfoUrl"));
            initConfig.setAccountDeleteUrl(privacy.optString("accountDeleteUrl"));
            initConfig.setPrivacyVersion(privacy.optString("privacyVersion"));

            JSONObject channelParamsObj = jsonObject.optJSONObject("channelParams");
            if (channelParamsObj != null) {
                initConfig.setChannelParams(channelParamsObj);
            }

            // An absent array leaves appPermissionConfigs null, while an empty array yields an
            // empty list, so callers can tell the two cases apart.
            JSONArray jsonArray = jsonObject.optJSONArray("appPermissionConfigs");
            if (jsonArray != null) {
                List<AppIconInfo> permissionConfigList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is handed to AppIconInfo.parse as its JSON text. Elements it
                    // rejects with null are dropped, so the list can be shorter than the array.
                    AppIconInfo iconInfo = AppIconInfo.parse(jsonArray.get(i).toString());
                    if (iconInfo != null) {
                        permissionConfigList.add(iconInfo);
                    }
                }
                initConfig.setAppPermissionConfigs(permissionConfigList);
            }
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            return null;
        }

        return initConfig;
    }

    public String getReunionSdkVersion() {
        return reunionSdkVersion;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getSecondaryChannelId() {
        return secondaryChannelId;
    }

    public String getShareSdkUrl() {
        return shareSdkUrl;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public void setReserved(int reserved) {
        // 不做处理
    }

    public void setAccountDeleteUrl(String accountDeleteUrl) {
        this.accountDeleteUrl = accountDeleteUrl;
    }

    public void setAppPermissionConfigs(List<AppIconInfo> appPermissionConfigs) {
        this.appPermissionConfigs = appPermissionConfigs;
    }

    /**
     * Builds adConfigs from an array of objects carrying funcId and adId, replacing any earlier
     * map. Entries that cannot be read, or whose funcId or adId is blank, are logged and skipped.
     * A repeated funcId is logged and the later adId wins; for example, funcId "a" with adId "1"
     * followed by funcId "a" with adId "2" gives a=2.
     */
    public void initAdConfigs(JSONArray adConfigArray) {
        if (adConfigArray == null || adConfigArray.length() == 0) {
            ReunionLog.warn("initFuncAdConfigs fail, adConfigs is null !");
            return;
        }
        // The map is created only after the empty check, so a null or empty array never clears a
        // map built by an earlier call.
        adConfigs = new HashMap<>();
        for (int i = 0; i < adConfigArray.length(); i++) {
            JSONObject adConfigObj = null;
            try {
                // A JSONException here leaves adConfigObj null. The check below then skips just
                // that entry instead of ending the loop.
                adConfigObj = (JSONObject) adConfigArray.get(i);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            if (adConfigObj == null) {
                ReunionLog.error("adConfig load fail, adConfig is null !");
                continue;
            }

            String funcId = adConfigObj.optString("funcId");
            String adId = adConfigObj.optString("adId");
            if (CommonUtil.isAnyBlank(funcId, adId)) {
                ReunionLog.error(String.format("adConfig load fail, funcId : %s, adId : %s !", funcId, adId));
                continue;
            }
            if (adConfigs.containsKey(funcId)) {
                ReunionLog.warn(String.format("adConfig load exception, funcId is repeate, will be overwrite, funcId : %s, current adId : %s, new adId : %s !", funcId, adConfigs.get(funcId), adId));
            }

            adConfigs.put(funcId, adId);
        }

    }

    public void setChannelParams(JSONObject channelParams) {
        this.channelParams = channelParams;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setApcId(int apcId) {
        this.apcId = apcId;
    }

    public int getApcId() {
        return apcId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCpChannelId(int cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public String getOaidUrl() {
        return oaidUrl;
    }

    public void setOaidUrl(String oaidUrl) {
        this.oaidUrl = oaidUrl;
    }

    /**
     * Null until initAdConfigs receives a non-empty array; the method returns the field's own map,
     * not a copy.
     */
    public Map<String, String> getAdConfigs() {
        return adConfigs;
    }

    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
    }

    public void setSecondaryChannelId(int secondaryChannelId) {
        this.secondaryChannelId = secondaryChannelId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public List<AppIconInfo> getAppPermissionConfigs() {
        return appPermissionConfigs;
    }

    public void setBuglyAppId(String buglyAppId) {
        this.buglyAppId = buglyAppId;
    }

    public String getBuglyAppId() {
        return buglyAppId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public void setChildProtectUrl(String childProtectUrl) {
        this.childProtectUrl = childProtectUrl;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setGroMoreAppName(String groMoreAppName) {
        this.groMoreAppName = groMoreAppName;
    }

    public void setGroMoreAppId(String groMoreAppId) {
        this.groMoreAppId = groMoreAppId;
    }

    public JSONObject getChannelParams() {
        return channelParams;
    }

    public String getChannelSdkVersion() {
        return channelSdkVersion;
    }

    public String getChildProtectUrl() {
        return childProtectUrl;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getCpChannelId() {
        return cpChannelId;
    }

    public void setOaidCertificateName(String oaidCertificateName) {
        this.oaidCertificateName = oaidCertificateName;
    }

    public void setReservedString(String reservedString) {
        // 不做处理
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPersonalInfoUrl(String personalInfoUrl) {
        this.personalInfoUrl = personalInfoUrl;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public void setReunionSdkVersion(String reunionSdkVersion) {
        this.reunionSdkVersion = reunionSdkVersion;
    }

    public void setShareSdkUrl(String shareSdkUrl) {
        this.shareSdkUrl = shareSdkUrl;
    }

    public String getOaidCertificateName() {
        return oaidCertificateName;
    }

    public void setOaidCertificateInfo(String oaidCertificateInfo) {
        this.oaidCertificateInfo = oaidCertificateInfo;
    }

    /**
     * Returns the certificate content stored by setOaidCertificateInfo; fromJson does not fill it.
     */
    public String getMsaCertInfo() {
        return oaidCertificateInfo;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPersonalInfoUrl() {
        return personalInfoUrl;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * fromJson never reads a user protocol URL, so only this setter fills the field.
     */
    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getGroMoreAppId() {
        return groMoreAppId;
    }

    public String getGroMoreAppName() {
        return groMoreAppName;
    }
}
