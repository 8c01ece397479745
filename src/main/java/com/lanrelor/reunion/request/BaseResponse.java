/*
 * Base for server replies. parseJson reads the ret code and msg text, and toJson writes them back.
 * RequestSender creates a registered subclass and compares ret with the success code to choose the
 * listener callback.
 */
package com.lanrelor.reunion.request;

import com.lanrelor.reunion.utils.ReunionLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * base response data.
 */

public abstract class BaseResponse implements Serializable {

    public int ret;
    public String msg;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt falls back to 0 and optString to an empty string when a key is missing. A null
        // json returns early and leaves ret and msg unchanged.
        ret = json.optInt("ret");
        msg = json.optString("msg");
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", ret);
            json.put("msg", msg);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
