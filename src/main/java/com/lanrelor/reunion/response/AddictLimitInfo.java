/*
 * Reads limit data from the "data" object of a response into fields and writes it back as
 * top-level keys on the JSON built by the parent's toJson. parseJson runs the parent's parsing
 * first, then pulls counts, age and message strings. Getters expose the monthly and single
 * messages and both amount limits.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddictLimitInfo extends BaseResponse {

    /**
     * nextStepList is null when "data" has no array under that key, because optJSONArray returns
     * null there.
     */
    private JSONArray nextStepList;
    private int allowOnlineMinute;
    private int allowInfullAmount;
    private int allowInfullAmountOnce;
    private int age;
    private String addictLimitMsg;
    private String addictLimitMsgOnce;
    private String addictLimitMsgMonth;
    private String openId;

    @Override
    public void parseJson(JSONObject json) {
        // Returning before the parent call means a null input changes nothing, either here or in
        // the parent.
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // getJSONObject throws JSONException when "data" is absent or not an object. The catch
            // then logs it and no field below is set, since the opt reads never throw.
            JSONObject jsonObject = json.getJSONObject("data");
            this.nextStepList = jsonObject.optJSONArray("nextStepList");
            // A missing or non-numeric key gives 0 for the int fields, and a missing key gives ""
            // for the String fields, so 0 cannot be told apart from absent.
            this.allowOnlineMinute = jsonObject.optInt("allowOnlineMinute");
            this.allowInfullAmount = jsonObject.optInt("allowInfullAmount");
            this.allowInfullAmountOnce = jsonObject.optInt("allowInfullAmountOnce");
            this.age = jsonObject.optInt("age");
            this.addictLimitMsg = jsonObject.optString("addictLimitMsg");
            this.addictLimitMsgOnce = jsonObject.optString("addictLimitMsgOnce");
            this.addictLimitMsgMonth = jsonObject.optString("addictLimitMsgMonth");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // org.json drops a key whose value is null, so a null nextStepList leaves
            // "nextStepList" out of the result rather than writing null.
            json.put("nextStepList", this.nextStepList);
            json.put("allowOnlineMinute", this.allowOnlineMinute);
            json.put("allowInfullAmount", this.allowInfullAmount);
            json.put("allowInfullAmountOnce", this.allowInfullAmountOnce);
            json.put("age", this.age);
            json.put("addictLimitMsg", this.addictLimitMsg);
            json.put("addictLimitMsgOnce", this.addictLimitMsgOnce);
            json.put("addictLimitMsgMonth", this.addictLimitMsgMonth);
            json.put("openId", this.openId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getAddictLimitMsgMonth() {
        return this.addictLimitMsgMonth;
    }

    public String getAddictLimitMsgOnce() {
        return this.addictLimitMsgOnce;
    }

    public int getAllowInfullAmount() {
        return this.allowInfullAmount;
    }

    public int getAllowInfullAmountOnce() {
        return this.allowInfullAmountOnce;
    }
}
