/*
 * Message with type code 4 and no payload, so signing covers only the packet header fields and the
 * body is an empty JSON object.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

@MsgType2(msgType = 4)
public class HeartbeatMessage extends BaseMessage {

    public HeartbeatMessage() {
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new TreeMap<String, Object>();
        return params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        return json;
    }
}
