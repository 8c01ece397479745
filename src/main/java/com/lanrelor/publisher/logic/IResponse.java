package com.lanrelor.publisher.logic;

import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the server replies: every reply is a JSON object {ret, msg, data}; subclasses read their
 * fields from data after calling super.jsonToObject.
 */
public abstract class IResponse {

    private int ret;
    private String msg;

    /**
     * A null json leaves ret and msg unchanged; missing keys give ret 0 and msg "".
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        ret = jsonObject.optInt("ret");
        msg = jsonObject.optString("msg");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ret", ret);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return jsonObject;
    }

    public String toJSONString() {
        return toJsonObject().toString();
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
