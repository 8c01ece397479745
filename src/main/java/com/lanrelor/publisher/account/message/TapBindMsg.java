/*
 * Builds message type 295 from apcId and tapUserId, returned as a sorted signing map and as fields
 * on the FuncMsg JSON. 295 maps to TapLoginResponse and is login-required.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 295)
public class TapBindMsg extends FuncMsg {
    private int apcId;
    private String tapUserId;

    public TapBindMsg(int apcId, String tapUserId){
        this.apcId = apcId;
        this.tapUserId = tapUserId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("tapUserId", tapUserId);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            // The put order here differs from the signing map, which does not change the content,
            // since both are keyed by name.
            jsonObject.put("tapUserId", tapUserId);
            jsonObject.put("apcId", apcId);
        } catch (JSONException e){
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
