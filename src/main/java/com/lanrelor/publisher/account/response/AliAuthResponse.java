/*
 * Parses a reply whose "data" array lists authorized apps into AuthAppItem objects, after the base
 * IResponse parse. Callers run jsonToObject first and then read getAuthApps. toJsonObject returns
 * only what the base class writes, so the app list is not carried into the output JSON.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.account.dialog.AuthAppItem;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliAuthResponse extends IResponse {
    private List<AuthAppItem> authApps;

    public AliAuthResponse() {
    }
    
    /**
     * Null until jsonToObject has passed its null check; empty when "data" was absent or empty.
     */
    public List<AuthAppItem> getAuthApps() {
        return authApps;
    }
    
    @Override
    public void jsonToObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.jsonToObject(json);
        try {
        	// The list is replaced on each parse, so a second call does not merge entries; a
        	// JSONException part way keeps the entries read so far.
        	authApps = new ArrayList<>();
            JSONArray items = json.optJSONArray("data");
            if (items != null && items.length() != 0) {
                for (int i = 0; i < items.length(); ++i) {
                    // Each element must be a JSON object for this cast; missing fields become
                    // empty strings through optString.
                    JSONObject item = (JSONObject) items.get(i);

                    AuthAppItem dataItem = new AuthAppItem(item.optString("appId"), item.optString("appName"),
                        item.optString("lastLoginDate"));
                    authApps.add(dataItem);
                }
            } else {
                PublishLog.error("getAuthAppListResponse parse fail, data is null!");
            }
        } catch (JSONException err) {
            PublishLog.printStackTrace(err);
        }
    }
    
    @Override
    public JSONObject toJsonObject() {
        return super.toJsonObject();
    }
}
