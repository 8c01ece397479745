/*
 * Business message with type code 1 that carries the integer id given at construction. The id goes
 * both into the signed parameter map and into the JSON body of the request packet.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 1)
public class ApcInitMessage extends BaseMessage {

    private int apcId;

    public ApcInitMessage(int apcId) {
        this.apcId = apcId;
    }

    @Override
    public Map<String, Object> toMap() {
        // TreeMap keeps keys sorted, and RequestPacket.computeSign merges this map into its own
        // sorted parameters before signing.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("apcId", apcId);
        return params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("apcId", apcId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
