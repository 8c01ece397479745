/*
 * Extends the order response with one more order number. It reads that number from the same "data"
 * object after OrderInfo2 has parsed its own fields, and appends it to OrderInfo2's JSON output.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App Order Info.
 */
public class AppOrderInfo extends OrderInfo2 {

    private String appOrderNo;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // OrderInfo2.parseJson reads "data" on its own. If "data" is missing, both that lookup and
        // the one below throw and are logged, and appOrderNo keeps its prior value.
        super.parseJson(json);
        try {
            JSONObject jsonObject = json.getJSONObject("data");
            this.appOrderNo = jsonObject.optString("appOrderNo");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("appOrderNo", this.appOrderNo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getAppOrderNo() {
        return this.appOrderNo;
    }
}
