/*
 * Reads a device id and an ad id from "data" after the parent's parsing, and writes them onto the
 * parent's JSON output.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAdInfo extends BaseResponse {

    private int adId;
    private String deviceId;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // If "data" is missing, the exception is logged and deviceId stays null. Otherwise a
            // missing deviceId becomes "" and a missing adId becomes 0.
            JSONObject jsonObject = json.getJSONObject("data");
            this.deviceId = jsonObject.optString("deviceId");
            this.adId = jsonObject.optInt("adId");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("deviceId", this.deviceId);
            json.put("adId", this.adId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
