/*
 * Returns the first payload object itself when it has keys. No payload, a null one or an empty one
 * yields a new empty JSONObject.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;

import org.json.JSONObject;

public class NonEmptyJsonFilter extends EventPayload {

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

    ;
}
