/*
 * Abstract payload of a request. Subclasses supply a sorted map for signing and a JSON object for
 * the body, and their type code comes from the MsgType2 annotation.
 */
package com.lanrelor.reunion.model;

import com.lanrelor.reunion.annotation.MsgType2;

import java.util.Map;

import org.json.JSONObject;

/**
 * data struct for Reunion request.
 */

public abstract class BaseMessage {

    public int getMsgType() {
        // A class without MsgType2 reports type 0. RequestSender copies this value into the packet
        // before sending.
        MsgType2 annotation = getClass().getAnnotation(MsgType2.class);
        if (annotation != null) {
            return annotation.msgType();
        }
        return 0;
    }

    public abstract Map<String, Object> toMap();

    public String toJsonString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }
}
