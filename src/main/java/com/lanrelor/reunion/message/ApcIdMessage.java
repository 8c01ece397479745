/*
 * Business message with type code 306 that carries one integer id. toMap puts the id into the
 * parameters that RequestPacket.computeSign signs, and toJson adds it to the JSON body that
 * RequestPacket sends as the message string.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 306)
public class ApcIdMessage extends BaseMessage {

    private int apcId;

    public ApcIdMessage() {
    }

    /**
     * The only constructor takes no arguments, so apcId stays 0 until this setter runs.
     */
    public void setApcId(int apcId) {
        this.apcId = apcId;
    }

    @Override
    public Map<String, Object> toMap() {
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
