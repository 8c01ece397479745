/*
 * Holds a role id and name fixed at construction and writes them under roleId and roleName, on a
 * new object or on a non-empty one passed to build.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色关键信息
 */
public class RoleKeyInfo extends EventPayload {
    private String roleId;
    private String roleName;

    /**
     * The constructor does not validate; null or empty values are stored as given.
     */
    public RoleKeyInfo(String roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            // Null values make org.json drop the key, so a role built with a null id has no roleId
            // entry.
            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // Any JSONException turns the result into an empty object.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
