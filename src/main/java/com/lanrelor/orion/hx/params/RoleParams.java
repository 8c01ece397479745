/*
 * Writes the role id and a second value into the first payload object, or into a new object when
 * that payload is missing or empty.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills an event payload with the role id and the role name, which the caller gives as extraKey.
 */
public class RoleParams extends EventPayload {

    private String roleId;

    //扩展字段key
    private String extraKey;

    public RoleParams(String roleId,String extraKey) {
        this.roleId = roleId;
        this.extraKey = extraKey;
    }

    /**
     * A non-empty first payload is changed in place and returned. If a put throws, the caller's
     * object may already hold roleId while an empty object is returned.
     */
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
            params.put("roleId", roleId);
            params.put("roleName", extraKey);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return new JSONObject();
        }
        return params;
    }

    ;
}
