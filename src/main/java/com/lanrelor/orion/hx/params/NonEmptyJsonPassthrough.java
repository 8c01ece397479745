/*
 * Hands back the caller's first payload object unchanged when it has any key, or else a fresh
 * empty JSONObject. Any further payload arguments are not read.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;

import org.json.JSONObject;

public class NonEmptyJsonPassthrough extends EventPayload {

    @Override
    public JSONObject build(JSONObject... payload) {
        JSONObject params = null;
        if (payload != null && payload.length > 0) {
            params = payload[0];
        }
        if (params == null || params.length() == 0) {
            params = new JSONObject();
        }
        return params;
    }
}
