/*
 * Holds apcId and tapUserId under message type 296, which ResponseRegistry maps to
 * UserInfoResponse and marks as needing a current user, so RequestSender refuses it when no user
 * is cached.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 296)
public class TapLoginMsg extends FuncMsg {
    private int apcId;
    private String tapUserId;

    public TapLoginMsg(int apcId, String tapUserId) {
        this.apcId = apcId;
        this.tapUserId = tapUserId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap iterates apcId before tapUserId regardless of put order.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("tapUserId", tapUserId);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("tapUserId", tapUserId);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
