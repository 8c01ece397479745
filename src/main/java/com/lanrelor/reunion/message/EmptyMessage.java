/*
 * Message with type code 5 and no payload: it adds nothing to the signing parameters and sends an
 * empty JSON object as its body.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

@MsgType2(msgType = 5)
public class EmptyMessage extends BaseMessage {

    public EmptyMessage() {
    }

    @Override
    public Map<String, Object> toMap() {
        // An empty map leaves the header parameters unchanged when computeSign calls putAll.
        Map<String, Object> params = new TreeMap<String, Object>();
        return params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        return json;
    }
}
