/*
 * Holds a role's id and name, given once at construction, and writes them as roleId and roleName
 * in build.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色信息
 */
public class RoleInfo extends EventPayload {
    private String roleId;
    private String roleName;
    /**
     * Neither value is checked, so null or empty ids and names are accepted.
     */
    public RoleInfo(String roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("roleId", roleId);
            // A null roleName makes org.json remove that key instead of writing null; the same
            // holds for roleId.
            jsonObject.put("roleName", roleName);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // On a JSONException an empty object is returned.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
