/*
 * Message with type code 3 that reports a named event, its time as a long, and a free-form extra
 * string. All three values go into the signed parameter map and into the JSON body.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 3)
public class EventMessage extends BaseMessage {

    private String eventName;
    private long eventTime;
    private String extraInfo;

    public EventMessage(String eventName, long eventTime, String extraInfo) {
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.extraInfo = extraInfo;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("eventName", eventName);
        params.put("eventTime", eventTime);
        params.put("extraInfo", extraInfo);
        return params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // JSONObject.put removes the key when it is given null. A null name or extra string is
            // therefore left out of the body, but it is still present as a null entry in the
            // signing map.
            json.put("eventName", eventName);
            json.put("eventTime", eventTime);
            json.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
