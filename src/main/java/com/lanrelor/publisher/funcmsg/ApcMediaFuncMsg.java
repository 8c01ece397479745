/*
 * Holds an apcId and a mediaId in a FuncMsg tagged with msgType 0x1. Both go into the JSON object,
 * but only apcId is returned as a sign parameter.
 */
package com.lanrelor.publisher.funcmsg;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 0x1)
public class ApcMediaFuncMsg extends FuncMsg {

    private int apcId;
    private int mediaId;

    public ApcMediaFuncMsg(int apcId, int mediaId) {
        this.apcId = apcId;
        this.mediaId = mediaId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // mediaId is not put here, so the signing map has the single key apcId while toJsonObject
        // adds two keys.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("mediaId", mediaId);
        } catch (JSONException e) {
            // On a JSON error the exception is logged and the object is returned with whatever
            // keys were added.
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
