/*
 * Parses apcId, subChannelId and newestPckAddress from a response's "data" object after the
 * parent's parsing, and writes them back at the top level of the parent's JSON. Only
 * newestPckAddress has a getter.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPackageInfo extends BaseResponse {

    private int apcId;
    private String subChannelId;
    private String newestPckAddress;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // A missing or non-object "data" throws here and is logged, leaving all three fields
            // unset.
            JSONObject jsonObject = json.getJSONObject("data");
            this.apcId = jsonObject.optInt("apcId");
            this.subChannelId = jsonObject.optString("subChannelId");
            // When "data" exists but lacks this key, getNewestPckAddress returns "" rather than
            // null.
            this.newestPckAddress = jsonObject.optString("newestPckAddress");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("apcId", this.apcId);
            json.put("subChannelId", this.subChannelId);
            json.put("newestPckAddress", this.newestPckAddress);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getNewestPckAddress() {
        return this.newestPckAddress;
    }
}
