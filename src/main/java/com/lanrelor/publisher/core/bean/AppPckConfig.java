/*
 * Holds one package's configuration for the publishing SDK: identifiers, third-party app keys,
 * agreement URLs and packed integer flags for login, payment, sharing and UI. An instance is built
 * from the server response by fromPckConfigSource or from a local JSON string by fromJson. Both
 * end by calling decodeFlags, which unpacks the raw ability and priority integers into separate
 * per-feature flags and the ordered pay-type list. updateFromJson later overlays version,
 * orientation and channel fields and fills only blank agreement URLs. Many getters defer to
 * AppInfoHelper.getCustomAppPckConfig() when its custom infull or custom auth flag equals 1, so
 * callers can see values other than the stored fields.
 */
package com.lanrelor.publisher.core.bean;

import android.text.TextUtils;

import com.lanrelor.publisher.core.constant.PayType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.response.AppConfigResponse;
import com.lanrelor.publisher.utils.BinaryUtil;
import com.lanrelor.publisher.utils.BitArrayUtil;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPckConfig implements Serializable {
    private int apcId;
    private String appId;
    private int channelId;
    private int secondaryChannelId;
    private String packageName;
    private int screenOrientation;//APP屏幕方向
    private String appVersion;//APP版本
    private String reunionSdkVersion;//发布sdk版本
    private String channelSdkVersion;//SDK版本

    /**
     * Packed login abilities as received; decodeFlags splits it into the per-method auth flags
     * below, which hold 0 until that call.
     */
    private int loginAbilityFlag;
    private int accountAuthFlag;
    private int wxAuthFlag;
    private int qqAuthFlag;
    private int mobileOneKeyAuthFlag;
    private int taptapAuthFlag;
    private int randomAuthFlag;
    /**
     * Packed payment abilities as received; decodeFlags splits it into the per-method pay flags
     * below.
     */
    private int infullAbilityFlag;
    private int dyPayFlag;
    private int cloudQuickPayFlag;
    private int unifyWxPayFlag;
    private int unifyPayH5WxFlag;
    private int wxPayFlag;
    private int aliPayFlag;
    private int aliRealNameAuthFlag;
    private int enableOfficialAccount;
    private int enableOfficialInfull;

    private String wxAppId;
    private String qqAppId;
    private String aliPayAppId;
    private String taptapAppId;
    private String taptapClientId;
    private String taptapClientToken;
    private String dyClientKey;
    private String mobileOneKeyAuthSecret;
    private String newMobileOneKeyAuthSecret;
    private String taptapServerUrl;

    /**
     * Packed login order: the 3-bit field at position 0 is the recommended type, and the 3-bit
     * fields from position 3 onward list the other types until a zero field.
     */
    private int uiLoginTypePriority;
    /**
     * Packed payment order made of 3-bit pay types; decodeFlags turns it into payTypeList.
     */
    private int uiInfullTypePriority;
    /**
     * Holds the raw packed value until decodeFlags replaces it in place with the first decoded
     * entry.
     */
    private int uiTypeFold;
    /**
     * Filled only by decodeFlags and null before that.
     */
    private List<Integer> payTypeList;

    private int alipayQrPayFlag;
    private int wxQrPayFlag;

    /**
     * Raw until decodeFlags overwrites it with its first decoded bit; the second bit goes to
     * aliRealNameAuthFlag.
     */
    private int feedbackFlag;

    private int realAuthGuideFlag;
    private int bindMobileGuideFlag;
    private int setPasswordGuideFlag;

    private int qqShareFlag;
    private int wechatShareFlag;
    private int sinaShareFlag;
    private int taptapShare;
    private int tiktokShareFlag;
    private String sinaAppKey;
    private String sinaRedirectUrl;
    private String sinaScope;
    private String accountDeleteUrl;
    private String pckUrl;
    private String yhxyUrl;//用户协议
    private String yszcUrl;//隐私政策
    private String shareSdkUrl;//第三方分享SDK列表
    private String childProtectUrl;//儿童信息保护声明
    private String personalInfoUrl;//个人信息收集清单
    /**
     * Null until parsePayActContent runs or getPayActContentMap creates an empty map.
     */
    private Map<Integer, String> payActContentMap;//各支付类型的支付活动说明

    private int bindCpUserFlag;
    private int clientUpdateFlag;
    /**
     * Set only by fromPckConfigSource; fromJson leaves it null.
     */
    private AppSpecialConfig appSpecialConfig;

    /**
     * Copies the server response field by field, then decodes the packed flags. Screen
     * orientation, app version, secondary channel and SDK versions are not taken from this
     * response and stay at their defaults until updateFromJson sets them. The pay activity map is
     * left for parsePayActContent. Every raw flag setter runs before decodeFlags, which reads
     * them.
     */
    public static AppPckConfig fromPckConfigSource(AppConfigResponse source) {
        AppPckConfig result = new AppPckConfig();
        result.setApcId(source.getApcId());
        result.setAppId(source.getAppId());
        result.setChannelId(source.getChannelId());
        result.setPackageName(source.getPackageName());
        result.setEnableOfficialAccount(source.getEnableOfficialAccount());
        result.setEnableOfficialInfull(source.getEnableOfficialInfull());
        result.setRealAuthGuideFlag(source.getRealAuthGuideFlag());
        result.setBindMobileGuideFlag(source.getBindMobileGuideFlag());
        result.setSetPasswordGuideFlag(source.getSetPasswordGuideFlag());
        result.setLoginAbilityFlag(source.getLoginAbilityFlag());
        result.setInfullAbilityFlag(source.getInfullAbilityFlag());
        result.setUiLoginTypePriority(source.getUiLoginTypePriority());
        result.setUiInfullTypePriority(source.getUiInfullTypePriority());
        result.setUiTypeFold(source.getUiTypeFold());
        result.setAlipayQrPayFlag(source.getAlipayQrPayFlag());
        result.setWxQrPayFlag(source.getWxQrPayFlag());
        result.setWxAppId(source.getWxAppId());
        result.setQqAppId(source.getQqAppId());
        result.setTaptapClientId(source.getTaptapClientId());
        result.setTaptapClientToken(source.getTaptapClientToken());
        result.setTaptapServerUrl(source.getTaptapServerUrl());
        result.setTaptapAppId(source.getTaptapAppId());
        result.setAliPayAppId(source.getAliPayAppId());
        result.setMobileOneKeyAuthSecret(source.getMobileOneKeyAuthSecret());
        result.setNewMobileOneKeyAuthSecret(source.getNewMobileOneKeyAuthSecret());
        result.setClientUpdateFlag(source.getClientUpdateFlag());
        result.setPckUrl(source.getPckUrl());
        result.setBindCpUserFlag(source.getBindCpUserFlag());
        result.setFeedbackFlag(source.getFeedbackFlag());
        result.setQqShareFlag(source.getQqShareFlag());
        result.setSinaShareFlag(source.getSinaShareFlag());
        result.setTaptapShare(source.getTaptapShare());
        result.setTiktokShareFlag(source.getTiktokShareFlag());
        result.setWechatShareFlag(source.getWechatShareFlag());
        result.setSinaAppKey(source.getSinaAppKey());
        result.setSinaRedirectUrl(source.getSinaRedirectUrl());
        result.setSinaScope(source.getSinaScope());
        result.setDyClientKey(source.getDyClientKey());
        result.setAccountDeleteUrl(source.getAccountDeleteUrl());
        result.setYhxyUrl(source.getUserAgreementUrl());
        result.setYszcUrl(source.getPrivacyAgreementUrl());
        result.setShareSdkUrl(source.getShareSdkUrl());
        result.setChildProtectUrl(source.getChildProtectUrl());
        result.setPersonalInfoUrl(source.getPersonalInfoUrl());

        // Whatever parseSpecialConfig returns is stored unchanged.
        result.setAppSpecialConfig(AppSpecialConfig.parseSpecialConfig(source.getAppSpecialConfig()));

        result.decodeFlags();
        return result;
    }

    /**
     * Parses the local package JSON, which must hold sdkConfig, channel, appConfig and privacy
     * objects. Returns null for empty input, for any missing section and for malformed JSON (after
     * logging the JSONException); otherwise returns a decoded instance.
     */
    public static AppPckConfig fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppPckConfig result = new AppPckConfig();

        try {
            JSONObject packageJson = new JSONObject(json);
            JSONObject sdkConfJson = packageJson.optJSONObject("sdkConfig");
            JSONObject channelConfJson = packageJson.optJSONObject("channel");
            JSONObject appConfJson = packageJson.optJSONObject("appConfig");
            JSONObject privacyJson = packageJson.optJSONObject("privacy");
            if (channelConfJson == null || appConfJson == null || sdkConfJson == null || privacyJson == null) {
                return null;
            }
            // A missing channelId defaults to 1; every other missing int read here falls back to
            // 0.
            result.setChannelId(channelConfJson.optInt("channelId", 1));
            result.setSecondaryChannelId(channelConfJson.optInt("secondaryChannelId"));
            result.setApcId(appConfJson.optInt("apcId"));
            result.setAppId(appConfJson.optString("appId"));
            result.setAppVersion(appConfJson.optString("appVersion"));
            result.setReunionSdkVersion(sdkConfJson.optString("reunionSdkVersion"));
            result.setChannelSdkVersion(sdkConfJson.optString("channelSdkVersion"));
            result.setPackageName(appConfJson.optString("packageName"));
            result.setWxAppId(appConfJson.optString("wxAppId"));
            result.setQqAppId(appConfJson.optString("qqAppId"));
            result.setAliPayAppId(appConfJson.optString("aliPayAppId"));

            result.setMobileOneKeyAuthSecret(appConfJson.optString("mobileOneKeyAuthSecret"));
            result.setNewMobileOneKeyAuthSecret(appConfJson.optString("newMobileOneKeyAuthSecret"));
            result.setScreenOrientation(appConfJson.optInt("screenOrientation"));
            result.setLoginAbilityFlag(appConfJson.optInt("loginAbilityFlag", 0));
            result.setInfullAbilityFlag(appConfJson.optInt("infullAbilityFlag", 0));
            result.setUiLoginTypePriority(appConfJson.optInt("uiLoginTypePriority", 0));
            result.setUiInfullTypePriority(appConfJson.optInt("uiInfullTypePriority", 0));
            result.setUiTypeFold(appConfJson.optInt("uiTypeFold", 0));
            result.setAlipayQrPayFlag(appConfJson.optInt("alipayQrPayFlag", 0));
            result.setWxQrPayFlag(appConfJson.optInt("wxQrPayFlag", 0));

            result.setYhxyUrl(privacyJson.optString("agreement"));
            result.setYszcUrl(privacyJson.optString("policy"));
            result.setShareSdkUrl(privacyJson.optString("shareSdkUrl"));
            result.setChildProtectUrl(privacyJson.optString("childProtectUrl"));
            result.setPersonalInfoUrl(privacyJson.optString("personalInfoUrl"));

            // The flags below are read from the top level of the document, not from one of its
            // four sections.
            result.setEnableOfficialAccount(packageJson.optInt("enableOfficialAccount", 0));
            result.setEnableOfficialInfull(packageJson.optInt("enableOfficialInfull", 0));

            result.setRealAuthGuideFlag(packageJson.optInt("realAuthGuideFlag"));
            result.setBindMobileGuideFlag(packageJson.optInt("bindMobileGuideFlag"));
            // feedbackFlag is stored raw here; decodeFlags later splits it into two bits.
            result.setFeedbackFlag(packageJson.optInt("feedbackFlag"));
            result.setSetPasswordGuideFlag(packageJson.optInt("setPasswordGuideFlag"));

            result.decodeFlags();
            return result;
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return null;
    }

    /**
     * 从二进制位中解码出支付类型列表
     *   从数组末尾起，每次读取binaryLength个二进制数字并转成十进制数字，读到非首个的0值时结束。
     */
    private List<Integer> decodePayTypeList(int binaryNumbers, int numsLength, int binaryLength) {
        List<Integer> payTypeList = new ArrayList<>();
        // The array holds numsLength + 1 groups of binaryLength digits. With 3 and 6 that is 21
        // entries, so the groups end at indices 20, 17, 14, 11, 8, 5 and 2.
        int[] binaryArray = BitArrayUtil.binary2Array(binaryNumbers, binaryLength * (numsLength + 1));
        int endIndex = binaryArray.length-1;
        // Stops once endIndex drops to zero or below; with 21 entries the last group read is
        // indices 0 to 2, after which endIndex becomes -1.
        while (endIndex > 0) {
            int payType = 0;
            // Reads the group from its lowest index to its highest, so the lowest index is the
            // most significant digit: digits 0, 1, 1 give 0*4 + 1*2 + 1 = 3.
            for (int i = binaryLength - 1; i > -1; i--) {
                payType = payType * 2 + binaryArray[endIndex - i];
            }
            endIndex = endIndex - binaryLength;
            // After the first group endIndex equals length - 1 - binaryLength, so a zero there is
            // still added; a zero in any later group ends the list. Groups 3, 1, 0, 5 read from
            // the end give [3, 1], and a first group of 0 gives a list that starts with 0.
            if (payType == 0 && endIndex != binaryArray.length - 1 - binaryLength) {
                break;
            }
            payTypeList.add(payType);
        }
        return payTypeList;
    }

    public void setYszcUrl(String yszcUrl) {
        this.yszcUrl = yszcUrl;
    }

    /**
     * Unpacks the raw integers into the derived flags and lists. It overwrites uiTypeFold and
     * feedbackFlag in place, so it expects the raw values from a factory or setter and is meant to
     * run once after them.
     */
    public void decodeFlags() {
        int[] loginAbilityFlags = BitArrayUtil.binary2Array(loginAbilityFlag, 7);
        accountAuthFlag = loginAbilityFlags[6];
        wxAuthFlag = loginAbilityFlags[5];
        qqAuthFlag = loginAbilityFlags[4];
        mobileOneKeyAuthFlag = loginAbilityFlags[3];
        taptapAuthFlag = loginAbilityFlags[1];
        randomAuthFlag = loginAbilityFlags[0];

        int[] infullAbilityFlags = BitArrayUtil.binary2Array(infullAbilityFlag, 7);
        dyPayFlag = infullAbilityFlags[0];
        cloudQuickPayFlag = infullAbilityFlags[1];
        unifyWxPayFlag = infullAbilityFlags[2];
        unifyPayH5WxFlag = infullAbilityFlags[4];
        wxPayFlag = infullAbilityFlags[5];
        aliPayFlag = infullAbilityFlags[6];

        //PayType，占用3位
        int uiInfullTypePriorityBinaryLength = 3;
        // Six pay types plus the first group, each 3 digits wide, so 21 digits are unpacked.
        payTypeList = decodePayTypeList(uiInfullTypePriority, 6, uiInfullTypePriorityBinaryLength);

        // Replaces the raw fold value with the first decoded value; getUiTypeFold may still return
        // the custom config's value instead.
        uiTypeFold = BitArrayUtil.binary2DecimalList(uiTypeFold, 3, 1).get(0);

        // Index 0 replaces feedbackFlag itself and index 1 becomes aliRealNameAuthFlag.
        int[] binaryFlags = BitArrayUtil.dec2BinaryArray(feedbackFlag, 2);
        feedbackFlag = binaryFlags[0];
        aliRealNameAuthFlag = binaryFlags[1];
    }

    /**
     * Overlays a local package JSON onto an existing instance, such as one built from the server
     * response. Needs the same four sections as fromJson and returns without change if any is
     * missing; malformed JSON is logged and changes nothing. Packed flags are not touched and
     * decodeFlags is not called.
     */
    public void updateFromJson(String updateSource) {
        try {
            JSONObject packageJson = new JSONObject(updateSource);
            JSONObject channelConfJson = packageJson.optJSONObject("channel");
            JSONObject sdkConfJson = packageJson.optJSONObject("sdkConfig");
            JSONObject appConfJson = packageJson.optJSONObject("appConfig");
            JSONObject privacyJson = packageJson.optJSONObject("privacy");
            if (channelConfJson == null || appConfJson == null || sdkConfJson == null || privacyJson == null) {
                return;
            }

            // These five values are overwritten whenever the sections exist, even with a missing
            // key's default.
            setSecondaryChannelId(channelConfJson.optInt("secondaryChannelId"));
            setAppVersion(appConfJson.optString("appVersion"));
            setScreenOrientation(appConfJson.optInt("screenOrientation"));
            setReunionSdkVersion(sdkConfJson.optString("reunionSdkVersion"));
            setChannelSdkVersion(sdkConfJson.optString("channelSdkVersion"));

            // Agreement URLs already present, such as those copied from the server response, are
            // kept; the local values fill in only the ones CommonUtil.isBlank reports as blank.
            if (CommonUtil.isBlank(getYhxyUrl())) {
                setYhxyUrl(privacyJson.optString("agreement"));
            }

            if (CommonUtil.isBlank(getYszcUrl())) {
                setYszcUrl(privacyJson.optString("policy"));
            }

            if (CommonUtil.isBlank(getShareSdkUrl())) {
                setShareSdkUrl(privacyJson.optString("shareSdkUrl"));
            }

            if (CommonUtil.isBlank(getChildProtectUrl())) {
                setChildProtectUrl(privacyJson.optString("childProtectUrl"));
            }

            if (CommonUtil.isBlank(getPersonalInfoUrl())) {
                setPersonalInfoUrl(privacyJson.optString("personalInfoUrl"));
            }
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    public int getApcId() {
        return apcId;
    }

    public void setApcId(int apcId) {
        this.apcId = apcId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getSecondaryChannelId() {
        return secondaryChannelId;
    }

    public void setSecondaryChannelId(int secondaryChannelId) {
        this.secondaryChannelId = secondaryChannelId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The orientation stored from JSON is used only when AppInfoHelper.getAppType() returns 0.
     */
    public int getScreenOrientation() {
        if (AppInfoHelper.getAppType() != 0) {//如果有代码中指定
            return AppInfoHelper.getAppType();
        }
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getReunionSdkVersion() {
        return reunionSdkVersion;
    }

    public void setReunionSdkVersion(String reunionSdkVersion) {
        this.reunionSdkVersion = reunionSdkVersion;
    }

    public String getChannelSdkVersion() {
        return channelSdkVersion;
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public int getLoginAbilityFlag() {
        return loginAbilityFlag;
    }

    public void setLoginAbilityFlag(int loginAbilityFlag) {
        this.loginAbilityFlag = loginAbilityFlag;
    }

    public int getInfullAbilityFlag() {
        return infullAbilityFlag;
    }

    public void setInfullAbilityFlag(int infullAbilityFlag) {
        this.infullAbilityFlag = infullAbilityFlag;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public String getAliPayAppId() {
        return aliPayAppId;
    }

    public void setAliPayAppId(String aliPayAppId) {
        this.aliPayAppId = aliPayAppId;
    }

    public String getMobileOneKeyAuthSecret() {
        return mobileOneKeyAuthSecret;
    }

    public void setMobileOneKeyAuthSecret(String mobileOneKeyAuthSecret) {
        this.mobileOneKeyAuthSecret = mobileOneKeyAuthSecret;
    }

    public String getNewMobileOneKeyAuthSecret() {
        return newMobileOneKeyAuthSecret;
    }

    public void setNewMobileOneKeyAuthSecret(String newMobileOneKeyAuthSecret) {
        this.newMobileOneKeyAuthSecret = newMobileOneKeyAuthSecret;
    }

    public int getUiLoginTypePriority() {
        return uiLoginTypePriority;
    }

    public void setUiLoginTypePriority(int uiLoginTypePriority) {
        this.uiLoginTypePriority = uiLoginTypePriority;
    }

    public int getUiInfullTypePriority() {
        return uiInfullTypePriority;
    }

    public void setUiInfullTypePriority(int uiInfullTypePriority) {
        this.uiInfullTypePriority = uiInfullTypePriority;
    }

    /**
     * The override here depends on the custom infull flag, not the custom auth flag.
     */
    public int getUiTypeFold() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getUiTypeFold();
        }
        return uiTypeFold;
    }

    public void setUiTypeFold(int uiTypeFold) {
        this.uiTypeFold = uiTypeFold;
    }

    public int getAlipayQrPayFlag() {
        return alipayQrPayFlag;
    }

    public void setAlipayQrPayFlag(int alipayQrPayFlag) {
        this.alipayQrPayFlag = alipayQrPayFlag;
    }

    public int getWxQrPayFlag() {
        return wxQrPayFlag;
    }

    public void setWxQrPayFlag(int wxQrPayFlag) {
        this.wxQrPayFlag = wxQrPayFlag;
    }

    public String getYhxyUrl() {
        return yhxyUrl;
    }

    public void setYhxyUrl(String yhxyUrl) {
        this.yhxyUrl = yhxyUrl;
    }

    public String getYszcUrl() {
        return yszcUrl;
    }

    public AppSpecialConfig getAppSpecialConfig() {
        return appSpecialConfig;
    }

    public void setAppSpecialConfig(AppSpecialConfig appSpecialConfig) {
        this.appSpecialConfig = appSpecialConfig;
    }

    public String getPckUrl() {
        return pckUrl;
    }

    public void setPckUrl(String pckUrl) {
        this.pckUrl = pckUrl;
    }

    public String getChildProtectUrl() {
        return childProtectUrl;
    }

    public void setChildProtectUrl(String childProtectUrl) {
        this.childProtectUrl = childProtectUrl;
    }

    public String getPersonalInfoUrl() {
        return this.personalInfoUrl;
    }

    public void setPersonalInfoUrl(String personalInfoUrl) {
        this.personalInfoUrl = personalInfoUrl;
    }

    /**
     * Rebuilds the map from scratch on each call, keyed by the integer form of each JSON key. It
     * keeps only types that PayType.checkPayType recognises and that are not PayType.DEFAULT; it
     * logs and drops every other key.
     */
    public void parsePayActContent(JSONObject payActContent) {
        payActContentMap = new HashMap<>();
        Iterator<String> payTypeIt = payActContent.keys();
        while (payTypeIt.hasNext()) {
            String payTypeStr = payTypeIt.next();
            int payType = Integer.parseInt(payTypeStr);
            if (PayType.DEFAULT.getPayType() != payType && PayType.checkPayType(payType) != null) {
                payActContentMap.put(payType, payActContent.optString(String.valueOf(payType)));
            } else {
                PublishLog.error(String.format("generatePayActContentMap, payType(%d) is not exists", payType));
            }
        }
    }

    /**
     * This getter and the other pay getters return the custom config's value when its custom
     * infull flag is exactly 1; any other value falls back to the flag decoded from
     * infullAbilityFlag.
     */
    public int getCloudQuickPayFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getCloudQuickPayFlag();
        }
        return cloudQuickPayFlag;
    }

    public int getWxPayFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getWxPayFlag();
        }
        return wxPayFlag;
    }

    public int getAliPayFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getAliPayFlag();
        }
        return aliPayFlag;
    }

    public int getDyPayFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getDyPayFlag();
        }
        return dyPayFlag;
    }

    public int getUnifyWxPayFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getUnifyWxPayFlag();
        }
        return unifyWxPayFlag;
    }

    /**
     * Creates an empty map on first use so callers never get null, even if parsePayActContent has
     * not run.
     */
    public Map<Integer, String> getPayActContentMap() {
        if (payActContentMap == null) {
            payActContentMap = new HashMap<>();
        }
        return payActContentMap;
    }

    public int getUnifyPayH5WxFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getUnifyPayH5WxFlag();
        }
        return unifyPayH5WxFlag;
    }

    /**
     * With the custom infull flag set, returns the custom list as it is; otherwise returns the
     * list decodeFlags built, which is null before decodeFlags runs.
     */
    public List<Integer> getPayTypelist() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomInfullFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getPayTypeList();
        }
        return payTypeList;
    }

    /**
     * The auth getters depend on the custom auth flag instead, with the same exact-1 test.
     */
    public int getWxAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getWxAuthFlag();
        }
        return wxAuthFlag;
    }

    public int getQqAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getQqAuthFlag();
        }
        return qqAuthFlag;
    }

    public int getTaptapAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getTaptapAuthFlag();
        }
        return taptapAuthFlag;
    }

    public int getRandomAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getRandomAuthFlag();
        }
        return randomAuthFlag;
    }

    public int getAcountAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            return AppInfoHelper.getCustomAppPckConfig().getAccountAuthFlag();
        }
        return accountAuthFlag;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public void setFeedbackFlag(int feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public int getRealAuthGuideFlag() {
        return realAuthGuideFlag;
    }

    public void setRealAuthGuideFlag(int realAuthGuideFlag) {
        this.realAuthGuideFlag = realAuthGuideFlag;
    }

    public int getBindMobileGuideFlag() {
        return bindMobileGuideFlag;
    }

    public void setBindMobileGuideFlag(int bindMobileGuideFlag) {
        this.bindMobileGuideFlag = bindMobileGuideFlag;
    }

    public int getSetPasswordGuideFlag() {
        return setPasswordGuideFlag;
    }

    public void setSetPasswordGuideFlag(int setPasswordGuideFlag) {
        this.setPasswordGuideFlag = setPasswordGuideFlag;
    }

    public int getWechatShareFlag() {
        return wechatShareFlag;
    }

    public void setWechatShareFlag(int wechatShareFlag) {
        this.wechatShareFlag = wechatShareFlag;
    }

    public int getTiktokShareFlag() {
        return tiktokShareFlag;
    }

    public void setTiktokShareFlag(int tiktokShareFlag) {
        this.tiktokShareFlag = tiktokShareFlag;
    }

    public String getSinaScope() {
        return sinaScope;
    }

    public void setSinaScope(String sinaScope) {
        this.sinaScope = sinaScope;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public void setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public void setSinaRedirectUrl(String sinaRedirectUrl) {
        this.sinaRedirectUrl = sinaRedirectUrl;
    }

    public String getDyClientKey() {
        return dyClientKey;
    }

    public void setDyClientKey(String dyClientKey) {
        this.dyClientKey = dyClientKey;
    }

    public int getEnableOfficialAccount() {
        return enableOfficialAccount;
    }

    public void setEnableOfficialAccount(int enableOfficialAccount) {
        this.enableOfficialAccount = enableOfficialAccount;
    }

    /**
     * This flag and getMobileOneKeyAuthFlag below have no custom-config override.
     */
    public int getAliRealNameAuthFlag() {
        return aliRealNameAuthFlag;
    }

    public int getMobileOneKeyAuthFlag() {
        return mobileOneKeyAuthFlag;
    }

    /**
     * Counts the same list that getAuthTypeList returns; outside the custom case that means
     * decoding uiLoginTypePriority again on each call.
     */
    public int countAuthType() {
        int count = 0;
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            count = AppInfoHelper.getCustomAppPckConfig().getAuthTypeList().size();
        } else {
            count = getAuthTypeList().size();
        }
        return count;
    }

    /**
     * Returns the custom config's list when its custom auth flag is 1. Otherwise it decodes a new
     * list from uiLoginTypePriority on every call and keeps a type only if its ability flag is 1.
     */
    public List<Integer> getAuthTypeList() {
        List<Integer> authTypeList = null;
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            authTypeList = AppInfoHelper.getCustomAppPckConfig().getAuthTypeList();
        } else {
            authTypeList = new ArrayList<>();
            // 从第3位起每3位为一个登录方式，值为0时结束
            int position = 3;
            int authType;
            do {
                // Reads the 3-bit field at the current position; the field at position 0 holds the
                // recommended type and is read by getRecommendAuthType.
                authType = BinaryUtil.get(uiLoginTypePriority, position, 3);
                position += 3;
                // The codes handled are 2 account, 3 wx, 4 qq, 6 taptap and 7 random. Any other
                // nonzero code, or one whose flag is not 1, is skipped without ending the loop.
                // For fields 3, 5, 2, 0 with only wx and account enabled, the list is [3, 2].
                if (authType > 0) {
                    // In this branch the custom auth flag is not 1, so these getters return the
                    // flags decoded from loginAbilityFlag.
                    if (authType == 2 && 1 == getAcountAuthFlag()) {
                        authTypeList.add(authType);
                        // In a do-while, continue jumps to the condition, which holds for any code
                        // above 0, so the next field is read.
                        continue;
                    }
                    if (authType == 3 && 1 == getWxAuthFlag()) {
                        authTypeList.add(authType);
                        continue;
                    }
                    if (authType == 4 && 1 == getQqAuthFlag()) {
                        authTypeList.add(authType);
                        continue;
                    }

                    if (authType == 6 && 1 == getTaptapAuthFlag()) {
                        authTypeList.add(authType);
                        continue;
                    }
                    if (authType == 7 && 1 == getRandomAuthFlag()) {
                        authTypeList.add(authType);
                        continue;
                    }
                }
            } while (authType > 0);
        }
        return authTypeList;
    }

    /**
     * Returns the type as read, without the ability-flag check that getAuthTypeList applies.
     */
    public int getRecommendAuthType() {
        int recommendAuthType = 0;
        if (1 == AppInfoHelper.getCustomAppPckConfig().getCustomAuthFlag()) {
            recommendAuthType = AppInfoHelper.getCustomAppPckConfig().getRecommendAuthType();
        } else {
            recommendAuthType = BinaryUtil.get(uiLoginTypePriority, 0, 3);
        }
        return recommendAuthType;
    }

    public int getClientUpdateFlag() {
        return clientUpdateFlag;
    }

    public void setClientUpdateFlag(int clientUpdateFlag) {
        this.clientUpdateFlag = clientUpdateFlag;
    }

    public String getTaptapClientId() {
        return taptapClientId;
    }

    public void setTaptapClientId(String taptapClientId) {
        this.taptapClientId = taptapClientId;
    }

    public String getTaptapClientToken() {
        return taptapClientToken;
    }

    public void setTaptapClientToken(String taptapClientToken) {
        this.taptapClientToken = taptapClientToken;
    }

    public String getTaptapAppId() {
        return taptapAppId;
    }

    public void setTaptapAppId(String taptapAppId) {
        this.taptapAppId = taptapAppId;
    }

    public String getTaptapServerUrl() {
        return taptapServerUrl;
    }

    public void setTaptapServerUrl(String taptapServerUrl) {
        this.taptapServerUrl = taptapServerUrl;
    }

    public void setTaptapShare(int taptapShare) {
        this.taptapShare = taptapShare;
    }

    public int getTaptapShare() {
        return taptapShare;
    }

    public int getBindCpUserFlag() {
        return bindCpUserFlag;
    }

    public void setBindCpUserFlag(int bindCpUserFlag) {
        this.bindCpUserFlag = bindCpUserFlag;
    }

    public int getQqShareFlag() {
        return qqShareFlag;
    }

    public void setQqShareFlag(int qqShareFlag) {
        this.qqShareFlag = qqShareFlag;
    }

    public int getSinaShareFlag() {
        return sinaShareFlag;
    }

    public void setSinaShareFlag(int sinaShareFlag) {
        this.sinaShareFlag = sinaShareFlag;
    }

    public String getShareSdkUrl() {
        return shareSdkUrl;
    }

    public void setShareSdkUrl(String shareSdkUrl) {
        this.shareSdkUrl = shareSdkUrl;
    }

    public int getEnableOfficialInfull() {
        return enableOfficialInfull;
    }

    public void setEnableOfficialInfull(int enableOfficialInfull) {
        this.enableOfficialInfull = enableOfficialInfull;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public void setAccountDeleteUrl(String accountDeleteUrl) {
        this.accountDeleteUrl = accountDeleteUrl;
    }
}
