/*
 * Reads a single callback flag from "data" after the parent's parsing and adds it to the parent's
 * JSON output.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback Info.
 */
public class CallbackInfo extends BaseResponse {

    private boolean ifCallback;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            JSONObject jsonObject = json.getJSONObject("data");
            // A missing "data" throws one line above and is logged, so ifCallback stays false on a
            // fresh instance. A missing key also gives false.
            this.ifCallback = jsonObject.optBoolean("ifCallback");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("ifCallback", this.ifCallback);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
