/*
 * Carries an apcId and a code string as a FuncMsg tagged with msgType 0x134. Both values are
 * returned as sign parameters and also added as keys on the JSON object built by the superclass.
 */
package com.lanrelor.publisher.funcmsg;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 0x134)
public class ApcCodeFuncMsg extends FuncMsg {

    private int apcId;
    private String code;

    public ApcCodeFuncMsg(int apcId, String code) {
        this.apcId = apcId;
        this.code = code;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap keeps keys sorted, so the map iterates apcId before code.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("code", code);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            // On a JSON error the exception is logged and the object is still returned with
            // whatever keys were added.
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
