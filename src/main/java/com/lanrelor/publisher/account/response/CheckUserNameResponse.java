/*
 * Pulls the mobile number out of a user-name check reply's "data" object after the base IResponse
 * parse, and writes it back at the JSON root.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserNameResponse extends IResponse {
    private String mobile;


    public String getMobile() {
        return mobile;
    }

    @Override
    public void jsonToObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.jsonToObject(json);
        
        try {
            // Throws when "data" is absent or not an object; the catch logs it and mobile stays
            // null.
            JSONObject data = json.getJSONObject("data");

            mobile = data.optString("mobile");
        }
        catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject root = super.toJsonObject();
        try {
            root.put("mobile", mobile);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return root;
    }
}
