/*
 * Reads only bindTapFlag from the "data" object of a login reply, after the base IResponse fields,
 * and writes it at the JSON root in toJsonObject.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TapLoginResponse extends IResponse {
    private int bindTapFlag;

    public TapLoginResponse() {
    }

    public int getBindTapFlag() {
        return bindTapFlag;
    }

    @Override
    public void jsonToObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.jsonToObject(json);

        try {
            // An absent or JSON-null "data" returns quietly instead of throwing and logging, and
            // leaves bindTapFlag at 0 on a new instance.
            if (json.isNull("data")) {
                return;
            }
            JSONObject data = json.getJSONObject("data");

            bindTapFlag = data.optInt("bindTapFlag");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject root = super.toJsonObject();
        try {
            root.put("bindTapFlag", bindTapFlag);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return root;
    }
}
