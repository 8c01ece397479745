/*
 * Holds one int apcId in a FuncMsg tagged with msgType 0x130. It is both the only sign parameter
 * and the only key added to the superclass's JSON object.
 */
package com.lanrelor.publisher.funcmsg;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 0x130)
public class ApcIdFuncMsg extends FuncMsg {

    private int apcId;

    public ApcIdFuncMsg(int apcId) {
        this.apcId = apcId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap keeps the sign keys in sorted order, the same map type the sibling message
        // classes use.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);

        } catch (JSONException e) {
            // Logs the error and still returns the object.
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
