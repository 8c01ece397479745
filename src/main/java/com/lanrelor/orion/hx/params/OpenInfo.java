/*
 * Builds the payload for an activation event from a time given at construction plus the package
 * time read from OrionConfig.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活信息
 */
public class OpenInfo extends EventPayload {
    private long openTime;
    /**
     * The time is stored without any timestamp check.
     */
    public OpenInfo(long openTime) {
        this.openTime = openTime;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("openTime", this.openTime);
            // Read from OrionConfig each time build runs, not when the object is created, so a
            // later config value is the one written.
            jsonObject.put("packageTime", OrionConfig.getPackageTime());
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // A JSONException yields an empty object.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
