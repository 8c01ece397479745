/*
 * Returns a payload with no fields of its own: build gives back the first passed object when it
 * has keys, otherwise a new empty JSONObject.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;

import org.json.JSONObject;

public class EmptyInfo extends EventPayload {

    public EmptyInfo() {
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        return jsonObject;
    }
}
