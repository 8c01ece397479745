/*
 * Adds a switch time and one extra entry to the first payload object, or to a new object when that
 * payload is missing or empty. build reads what the chained setters last stored, which is 0 and
 * null if they were never called.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchParams extends EventPayload {

    private long switchTime;

    private String extraKey;

    public SwitchParams setSwitchTime(long switchTime) {
        this.switchTime = switchTime;
        return this;
    }

    public SwitchParams setExtraKey(String extraKey) {
        this.extraKey = extraKey;
        return this;
    }

    @Override
    public JSONObject build(JSONObject... payload) {
        JSONObject params = null;
        if (payload != null && payload.length > 0) {
            params = payload[0];
        }
        if (params == null || params.length() == 0) {
            params = new JSONObject();
        }
        try {
            params.put("switchTime", switchTime);
            // extraKey is used as both key and value, so extraKey "relogin" adds
            // "relogin":"relogin" beside "switchTime".
            params.put(extraKey, extraKey);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return new JSONObject();
        }
        return params;
    }
}
