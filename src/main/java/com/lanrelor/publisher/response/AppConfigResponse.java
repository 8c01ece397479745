/*
 * Holds the app configuration returned by the server: ids, feature and guide flags, login and
 * payment options, per-platform share switches, third-party keys and a set of agreement and help
 * URLs. jsonToObject first lets the IResponse base read its part, then copies values out of the
 * nested data object. The share switches and the sina keys are read from objects nested further
 * inside data. toJsonObject writes everything back onto the base object in a flat layout whose
 * shape and some key names differ from what jsonToObject reads.
 */
package com.lanrelor.publisher.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigResponse extends IResponse {
    private int apcId;
    private String appId;
    private int channelId;
    private String packageName;
    private int enableOfficialAccount;
    private int enableOfficialInfull; //服务号充值开关
    private int bindMobileGuideFlag; //绑定手机号码引导
    private int realAuthGuideFlag; //实名认证引导
    private int setPasswordGuideFlag; //设置密码引导
    private int loginAbilityFlag; //全局登录能力开关
    private int infullAbilityFlag; //全局充值能力开关
    private int uiLoginTypePriority; //登录方式优先级
    private int uiInfullTypePriority; //充值方式优先级
    private int uiTypeFold; //默认折叠
    private int alipayQrPayFlag; //支付宝扫码支付
    private int wxQrPayFlag; //微信扫码支付
    private String wxAppId; //微信APPID
    private String qqAppId;
    private String aliPayAppId;
    private String mobileOneKeyAuthSecret; //一键登陆所需凭证
    private String newMobileOneKeyAuthSecret;
    private int clientUpdateFlag;
    private String pckUrl;
    private int bindCpUserFlag;//是否需要绑定cp用户
    private int feedbackFlag;//是否有反馈入口
    /**
     * Set only when data holds an appShareFlagConfig object; otherwise the five share switches
     * keep their previous value, which is 0 on a fresh instance.
     */
    private int qqShareFlag;//是否打开分享入口
    private int sinaShareFlag;//是否打开分享入口
    private int taptapShare;//是否打开分享入口
    private int tiktokShareFlag;//是否打开分享入口
    private int wechatShareFlag;//是否打开分享入口
    /**
     * The sina fields and dyClientKey come from the nested sinaParams object, not from the top
     * level of data, and are assigned only when that object exists.
     */
    private String sinaAppKey;
    private String sinaRedirectUrl;
    private String sinaScope;
    private String dyClientKey;
    private String accountDeleteUrl;
    private String userAgreementUrl;
    private String privacyAgreementUrl;
    private String shareSdkUrl;
    private String childProtectUrl;
    private String personalInfoUrl;
    /**
     * Kept as the raw nested object, and null when data has no object under appSpecialConfig.
     */
    private JSONObject appSpecialConfig;

    /**
     * taptap参数
     */
    private String taptapClientId;
    private String taptapClientToken;
    private String taptapServerUrl;
    private String taptapAppId;

    public int getRealAuthGuideFlag() {
        return realAuthGuideFlag;
    }

    public int getSetPasswordGuideFlag() {
        return setPasswordGuideFlag;
    }

    public String getShareSdkUrl() {
        return shareSdkUrl;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getSinaScope() {
        return sinaScope;
    }

    public int getSinaShareFlag() {
        return sinaShareFlag;
    }

    public String getTaptapAppId() {
        return taptapAppId;
    }

    public String getTaptapClientId() {
        return taptapClientId;
    }

    public String getTaptapClientToken() {
        return taptapClientToken;
    }

    public String getTaptapServerUrl() {
        return taptapServerUrl;
    }

    public int getTaptapShare() {
        return taptapShare;
    }

    public int getTiktokShareFlag() {
        return tiktokShareFlag;
    }

    public int getUiInfullTypePriority() {
        return uiInfullTypePriority;
    }

    public int getUiLoginTypePriority() {
        return uiLoginTypePriority;
    }

    public int getUiTypeFold() {
        return uiTypeFold;
    }

    public int getWechatShareFlag() {
        return wechatShareFlag;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getWxQrPayFlag() {
        return wxQrPayFlag;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public String getAliPayAppId() {
        return aliPayAppId;
    }

    public int getAlipayQrPayFlag() { return alipayQrPayFlag; }

    public int getApcId() {
        return apcId;
    }

    public String getAppId() {
        return appId;
    }

    public JSONObject getAppSpecialConfig() {
        return appSpecialConfig;
    }

    public int getBindCpUserFlag() {
        return bindCpUserFlag;
    }

    public int getBindMobileGuideFlag() {
        return bindMobileGuideFlag;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChildProtectUrl() {
        return childProtectUrl;
    }

    public int getClientUpdateFlag() {
        return clientUpdateFlag;
    }

    public String getDyClientKey() {
        return dyClientKey;
    }

    public int getEnableOfficialAccount() {
        return enableOfficialAccount;
    }

    public int getEnableOfficialInfull() {
        return enableOfficialInfull;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public int getInfullAbilityFlag() {
        return infullAbilityFlag;
    }

    public int getLoginAbilityFlag() {
        return loginAbilityFlag;
    }

    public String getMobileOneKeyAuthSecret() {
        return mobileOneKeyAuthSecret;
    }

    public String getNewMobileOneKeyAuthSecret() {
        return newMobileOneKeyAuthSecret;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPckUrl() {
        return pckUrl;
    }

    public String getPersonalInfoUrl() {
        return personalInfoUrl;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public int getQqShareFlag() {
        return qqShareFlag;
    }

    @Override
    public void jsonToObject(JSONObject jsonObject) {
        // A null argument returns before the base class sees it, leaving every field unchanged.
        if (jsonObject == null) {
            return;
        }
        // The base class parses its own part of the same envelope first; everything below reads
        // only from data.
        super.jsonToObject(jsonObject);
        try {
            // getJSONObject throws when data is missing or is not an object; because this is the
            // first read, the catch then logs it and no field of this class is assigned.
            JSONObject data = jsonObject.getJSONObject("data");
            // optInt returns 0 when a key is absent or not numeric, and optString returns "" when
            // a key is absent, so missing settings become 0 or "" instead of failing the parse;
            // for example {"data":{"feedbackFlag":"1"}} gives feedbackFlag 1, since numeric
            // strings are coerced, and {"data":{}} gives 0.
            apcId = data.optInt("apcId");
            appId = data.optString("appId");
            channelId = data.optInt("channelId");
            packageName = data.optString("packageName");
            enableOfficialAccount = data.optInt("enableOfficialAccount");
            enableOfficialInfull = data.optInt("enableOfficialInfull");
            bindMobileGuideFlag = data.optInt("bindMobileGuideFlag");
            realAuthGuideFlag = data.optInt("realAuthGuideFlag");
            setPasswordGuideFlag = data.optInt("setPasswordGuideFlag");
            loginAbilityFlag = data.optInt("loginAbilityFlag");
            infullAbilityFlag = data.optInt("infullAbilityFlag");
            uiLoginTypePriority = data.optInt("uiLoginTypePriority");
            uiInfullTypePriority = data.optInt("uiInfullTypePriority");
            uiTypeFold = data.optInt("uiTypeFold");
            alipayQrPayFlag = data.optInt("alipayQrPayFlag");
            wxQrPayFlag = data.optInt("wxQrPayFlag");
            wxAppId = data.optString("wxAppId");
            qqAppId = data.optString("qqAppId");
            aliPayAppId = data.optString("aliPayAppId");
            mobileOneKeyAuthSecret = data.optString("mobileOneKeyAuthSecret");
            newMobileOneKeyAuthSecret = data.optString("newMobileOneKeyAuthSecret");
            clientUpdateFlag = data.optInt("clientUpdateFlag");
            pckUrl = data.optString("pckUrl");
            bindCpUserFlag = data.optInt("bindCpUserFlag");
            feedbackFlag = data.optInt("feedbackFlag");
            // optJSONObject returns null for a missing or non-object value, which skips this block
            // and leaves the share switches as they were.
            JSONObject appShareFlagConfig = data.optJSONObject("appShareFlagConfig");
            if(appShareFlagConfig != null){
                qqShareFlag = appShareFlagConfig.optInt("qqShareFlag");
                sinaShareFlag = appShareFlagConfig.optInt("sinaShareFlag");
                taptapShare = appShareFlagConfig.optInt("taptapShare");
                tiktokShareFlag = appShareFlagConfig.optInt("tiktokShareFlag");
                wechatShareFlag = appShareFlagConfig.optInt("wechatShareFlag");
            }
            JSONObject sinaParams = data.optJSONObject("sinaParams");
            if(sinaParams != null){
                sinaAppKey = sinaParams.optString("appKey");
                // redirectUrl and scope fall back to fixed defaults, but appKey and dyClientKey
                // become "" when missing; for example sinaParams holding only appKey gives that
                // key, the two defaults, and an empty dyClientKey.
                sinaRedirectUrl = sinaParams.optString("redirectUrl", "http://www.sina.com");
                sinaScope = sinaParams.optString("scope", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                dyClientKey = sinaParams.optString("dyClientKey");
            }
            accountDeleteUrl = data.optString("accountDeleteUrl");
            userAgreementUrl = data.optString("userAgreementUrl");
            privacyAgreementUrl = data.optString("privacyAgreementUrl");
            shareSdkUrl = data.optString("shareSdkUrl");
            childProtectUrl = data.optString("childProtectUrl");
            personalInfoUrl = data.optString("personalInfoUrl");
            taptapClientId = data.optString("taptapClientId");
            taptapClientToken = data.optString("taptapClientToken");
            taptapServerUrl = data.optString("taptapServerUrl");
            taptapAppId = data.optString("taptapAppId");
            // Unlike the string fields above, this stays null when absent rather than becoming "".
            appSpecialConfig = data.optJSONObject("appSpecialConfig");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * 将属性转换为JSON对象
     */
    @Override
    public JSONObject toJsonObject() {
        // Starts from the base class output and adds every field at the top level rather than
        // under a data key, so this output does not have the shape jsonToObject reads.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("appId", appId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("packageName", packageName);
            jsonObject.put("enableOfficialAccount", enableOfficialAccount);
            jsonObject.put("enableOfficialInfull", enableOfficialInfull);
            jsonObject.put("bindMobileGuideFlag", bindMobileGuideFlag);
            jsonObject.put("realAuthGuideFlag", realAuthGuideFlag);
            jsonObject.put("setPasswordGuideFlag", setPasswordGuideFlag);
            jsonObject.put("loginAbilityFlag", loginAbilityFlag);
            jsonObject.put("infullAbilityFlag", infullAbilityFlag);
            jsonObject.put("uiLoginTypePriority", uiLoginTypePriority);
            jsonObject.put("uiInfullTypePriority", uiInfullTypePriority);
            jsonObject.put("uiTypeFold", uiTypeFold);
            jsonObject.put("alipayQrPayFlag", alipayQrPayFlag);
            jsonObject.put("wxQrPayFlag", wxQrPayFlag);
            jsonObject.put("wxAppId", wxAppId);
            jsonObject.put("qqAppId", qqAppId);
            jsonObject.put("aliPayAppId", aliPayAppId);
            jsonObject.put("mobileOneKeyAuthSecret", mobileOneKeyAuthSecret);
            jsonObject.put("newMobileOneKeyAuthSecret", newMobileOneKeyAuthSecret);
            jsonObject.put("clientUpdateFlag", clientUpdateFlag);
            jsonObject.put("pckUrl", pckUrl);
            jsonObject.put("bindCpUserFlag", bindCpUserFlag);
            jsonObject.put("feedbackFlag", feedbackFlag);
            jsonObject.put("qqShareFlag", qqShareFlag);
            jsonObject.put("sinaShareFlag", sinaShareFlag);
            jsonObject.put("taptapShare", taptapShare);
            jsonObject.put("tiktokShareFlag", tiktokShareFlag);
            jsonObject.put("wechatShareFlag", wechatShareFlag);
            // The three sina values are written twice: flat here, and again inside the sinaParams
            // object built below.
            jsonObject.put("sinaAppKey", sinaAppKey);
            jsonObject.put("sinaRedirectUrl", sinaRedirectUrl);
            jsonObject.put("sinaScope", sinaScope);
            JSONObject sinaParams = new JSONObject();
            sinaParams.put("appKey", sinaAppKey);
            sinaParams.put("redirectUrl", sinaRedirectUrl);
            sinaParams.put("scope", sinaScope);
            jsonObject.put("sinaParams", sinaParams);
            // Written flat, although jsonToObject reads dyClientKey from inside sinaParams.
            jsonObject.put("dyClientKey", dyClientKey);
            jsonObject.put("accountDeleteUrl", accountDeleteUrl);
            // The two agreement URLs go under the keys agreement and policy, not under the field
            // names or the keys they were read from.
            jsonObject.put("agreement", userAgreementUrl);
            jsonObject.put("policy", privacyAgreementUrl);
            jsonObject.put("shareSdkUrl", shareSdkUrl);
            jsonObject.put("childProtectUrl", childProtectUrl);
            jsonObject.put("personalInfoUrl", personalInfoUrl);
            jsonObject.put("taptapClientId", taptapClientId);
            jsonObject.put("taptapClientToken", taptapClientToken);
            jsonObject.put("taptapServerUrl", taptapServerUrl);
            jsonObject.put("taptapAppId", taptapAppId);
            // With Android's org.json, put with a null value removes the key, so a null
            // appSpecialConfig, or any field still null because it was never parsed, is left out
            // of the output.
            jsonObject.put("appSpecialConfig", appSpecialConfig);
        } catch (JSONException e) {
            // An exception stops the remaining puts, and the partly filled object is still
            // returned.
            PublishLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
