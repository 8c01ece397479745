/*
 * Reads a callback flag and an amount from "data" after the parent has parsed the response, and
 * adds both to the parent's JSON output. No getters expose them.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback Amount Info.
 */
public class CallbackAmountInfo extends BaseResponse {

    private int callbackAmount;
    private boolean ifCallback;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            JSONObject jsonObject = json.getJSONObject("data");
            // optBoolean gives false when the key is missing or not a boolean, and it also accepts
            // the string "true" as true.
            this.ifCallback = jsonObject.optBoolean("ifCallback");
            // The amount defaults to 0 when absent and is read whether or not ifCallback is true.
            this.callbackAmount = jsonObject.optInt("callbackAmount");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("ifCallback", this.ifCallback);
            json.put("callbackAmount", this.callbackAmount);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
