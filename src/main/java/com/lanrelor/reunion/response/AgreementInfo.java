/*
 * Holds agreement URLs, certificate strings and ad settings read from a response's "data" object,
 * and writes them back onto the parent's JSON. parseJson hands the input to the parent first, then
 * copies each key. toJson writes the same values at the top level, with the user and privacy URLs
 * under different key names from the ones read. Getters return the stored values unchanged.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App Agreement Info.
 */
public class AgreementInfo extends BaseResponse {

    /**
     * Once "data" has been parsed, each String field is "" rather than null, because optString
     * returns an empty string for a missing key.
     */
    private String accountDeleteUrl;
    /**
     * adConfigs stays null when "data" has no array under "adConfigs", so callers of getAdConfigs
     * must allow for null.
     */
    private JSONArray adConfigs;
    /**
     * Read with optInt, so a missing or non-numeric flag parses as 0.
     */
    private int adReportByDeviceFlag;
    private String userAgreementUrl;
    private String agreementVersion;
    private String childProtectUrl;
    private String oaidCertificateInfo;
    private String oaidCertificateName;
    private String oaidCertificateUrl;
    private String personalInfoUrl;
    private String privacyAgreementUrl;
    private String shareSdkUrl;

    @Override
    public void parseJson(JSONObject json) {
        // Returning before the parent call means a null input leaves both this object and the
        // parent untouched.
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // A missing or non-object "data" throws here. After logging, every field keeps its
            // prior value, because none of the opt reads below can throw.
            JSONObject jsonObject = json.getJSONObject("data");
            this.oaidCertificateName = jsonObject.optString("oaidCertificateName");
            this.oaidCertificateUrl = jsonObject.optString("oaidCertificateUrl");
            this.oaidCertificateInfo = jsonObject.optString("oaidCertificateInfo");
            this.agreementVersion = jsonObject.optString("agreementVersion");
            this.userAgreementUrl = jsonObject.optString("userAgreementUrl");
            this.privacyAgreementUrl = jsonObject.optString("privacyAgreementUrl");
            this.shareSdkUrl = jsonObject.optString("shareSdkUrl");
            this.childProtectUrl = jsonObject.optString("childProtectUrl");
            this.personalInfoUrl = jsonObject.optString("personalInfoUrl");
            this.accountDeleteUrl = jsonObject.optString("accountDeleteUrl");
            this.adConfigs = jsonObject.optJSONArray("adConfigs");
            this.adReportByDeviceFlag = jsonObject.optInt("adReportByDeviceFlag");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("oaidCertificateName", this.oaidCertificateName);
            json.put("oaidCertificateUrl", this.oaidCertificateUrl);
            json.put("oaidCertificateInfo", this.oaidCertificateInfo);
            json.put("agreementVersion", this.agreementVersion);
            // The user agreement URL goes out under "agreement" and the privacy URL under
            // "policy", not under the "userAgreementUrl" and "privacyAgreementUrl" keys that
            // parseJson reads. Anything reading this output must use these names.
            json.put("agreement", this.userAgreementUrl);
            json.put("policy", this.privacyAgreementUrl);
            json.put("shareSdkUrl", this.shareSdkUrl);
            json.put("childProtectUrl", this.childProtectUrl);
            json.put("personalInfoUrl", this.personalInfoUrl);
            json.put("accountDeleteUrl", this.accountDeleteUrl);
            // A null adConfigs is dropped from the output by org.json rather than written as null.
            json.put("adConfigs", this.adConfigs);
            json.put("adReportByDeviceFlag", this.adReportByDeviceFlag);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getAccountDeleteUrl() {
        return this.accountDeleteUrl;
    }

    public JSONArray getAdConfigs() {
        return this.adConfigs;
    }

    public int getAdReportByDeviceFlag() {
        return this.adReportByDeviceFlag;
    }

    public String getUserAgreementUrl() {
        return this.userAgreementUrl;
    }

    public String getAgreementVersion() {
        return this.agreementVersion;
    }

    public String getChildProtectUrl() {
        return this.childProtectUrl;
    }

    public String getOaidCertificateInfo() {
        return this.oaidCertificateInfo;
    }

    public String getOaidCertificateName() {
        return this.oaidCertificateName;
    }

    public String getOaidCertificateUrl() {
        return this.oaidCertificateUrl;
    }

    public String getPersonalInfoUrl() {
        return this.personalInfoUrl;
    }

    public String getPrivacyAgreementUrl() {
        return this.privacyAgreementUrl;
    }

    public String getShareSdkUrl() {
        return this.shareSdkUrl;
    }

}
