/*
 * Packages an authCode, apcId and aliAppId as message type 280, giving them both as a name-sorted
 * signing map and as extra fields on the JSON object built by FuncMsg. ResponseRegistry maps 280
 * to RealNameResponse and lists it as needing a current user, so RequestSender fails it before
 * sending when no user is cached.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 280)
public class AliAuthLoginMsg extends FuncMsg {
    private String authCode;
    private int apcId;
    private String aliAppId;

    public AliAuthLoginMsg(String authCode, int apcId, String aliAppId){
        this.authCode = authCode;
        this.apcId = apcId;
        this.aliAppId = aliAppId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap orders keys by string comparison whatever the put order, so this map iterates
        // aliAppId, apcId, authCode.
        Map<String, Object> params = new TreeMap<>();
        params.put("authCode", authCode);
        params.put("apcId", apcId);
        params.put("aliAppId", aliAppId);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("authCode", authCode);
            jsonObject.put("apcId", apcId);
            jsonObject.put("aliAppId", aliAppId);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
