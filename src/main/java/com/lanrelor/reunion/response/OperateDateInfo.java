/*
 * Reads one operateDate string from "data" after the parent's parsing and writes it back onto the
 * parent's JSON.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateDateInfo extends BaseResponse {

    private String operateDate;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // Throws and logs when "data" is missing, leaving operateDate null on a fresh
            // instance. When "data" exists but lacks the key, the value is "".
            this.operateDate = json.getJSONObject("data").optString("operateDate");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("operateDate", this.operateDate);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getOperateDate() {
        return this.operateDate;
    }
}
