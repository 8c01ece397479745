/*
 * Message with type code 270 that sends a token, an integer id and an optional extra JSON object.
 * toMap signs the id and token only, so the extend object travels in the body without being
 * covered by the signature.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 270)
public class TokenMessage extends BaseMessage {

    private int apcId;
    private String token;
    private JSONObject extend;

    /**
     * Values are filled in through the setters after construction. apcId stays 0 and extend stays
     * null until they are set.
     */
    public TokenMessage() {
    }

    public void setApcId(int apcId) {
        this.apcId = apcId;
    }

    public void setExtend(JSONObject extend) {
        this.extend = extend;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("apcId", apcId);
        params.put("token", token);
        return params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("token", token);
            // A non-null extend is nested as an object in the body. A null one removes the key,
            // because JSONObject.put drops keys given null.
            json.put("extend", extend);
            json.put("apcId", apcId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
