/*
 * Business message with type code 268 that pairs an integer id with a behaviour type code. Both
 * fields go into the sorted signing map and into the JSON body, so the signature covers everything
 * the body carries.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 268)
public class BehaviorMessage extends BaseMessage {

    private int apcId;
    private int behaveType;

    public BehaviorMessage(int apcId, int behaveType) {
        this.apcId = apcId;
        this.behaveType = behaveType;
    }

    @Override
    public Map<String, Object> toMap() {
        // These keys are merged after the packet header fields in computeSign, so a key here that
        // matched a header name would replace that header value in the signed set.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("apcId", apcId);
        params.put("behaveType", behaveType);
        return params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("apcId", apcId);
            json.put("behaveType", behaveType);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
