/*
 * Parses an auth code and a user status from a response's "data" object after the parent's
 * parsing, and writes both back onto the parent's JSON.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auth Info.
 */
public class AuthInfo extends BaseResponse {

    private String authCode;
    private int userStatus;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // Without a "data" object this throws and is logged, leaving authCode null and
            // userStatus 0 on a fresh instance.
            JSONObject jsonObject = json.getJSONObject("data");
            this.authCode = jsonObject.optString("authCode");
            // A missing or non-numeric status reads as 0, the same as an explicit 0.
            this.userStatus = jsonObject.optInt("userStatus");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("authCode", this.authCode);
            json.put("userStatus", this.userStatus);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public int getUserStatus() {
        return this.userStatus;
    }
}
