/*
 * Reads the operateDate string from a real-name verification reply's "data" object after the base
 * IResponse parse, and writes it at the JSON root.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameVerifyResponse extends IResponse {
    // 操作时间
    private String operateDate;

    public String getOperateDate() {
        return operateDate;
    }
    
    @Override
    public void jsonToObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.jsonToObject(json);
        
        try {
            // Throws if "data" is absent or not an object, leaving operateDate null; a missing key
            // inside "data" yields an empty string instead.
            JSONObject data = json.getJSONObject("data");

            operateDate = data.optString("operateDate");
            
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject root = super.toJsonObject();
        try {
            root.put("operateDate", operateDate);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return root;
    }
}
