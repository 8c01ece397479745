/*
 * Reads the userId from the "data" object of a mobile bind reply after the base IResponse parse,
 * and writes it back at the JSON root.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBindResponse extends IResponse {
    private int userId;

    public MobileBindResponse() {
    }
    
    public int getUserId() {
        return userId;
    }
    
    @Override
    public void jsonToObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.jsonToObject(json);
        
        try {
            // A missing or non-object "data" throws and is logged, and userId keeps its prior
            // value, which is 0 for a new instance.
            JSONObject data = json.getJSONObject("data");
            userId = data.optInt("userId");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }
    
    @Override
    public JSONObject toJsonObject() {
        JSONObject root = super.toJsonObject();
        try {
            root.put("userId", userId);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return root;
    }
}
