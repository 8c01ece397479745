/*
 * Packs apcId, a verification code, a real name and an ID card number into message type 284,
 * mapped to RealNameVerifyResponse and listed as needing a current user. The four fields appear
 * under identical keys in the name-sorted signing map and in the JSON built on top of the FuncMsg
 * base object.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 284)
public class RealNameVerifyMsg extends FuncMsg {
    private int apcId;
    private String verifyCode;
    private String realName;
    private String idCard;

    public RealNameVerifyMsg(int apcId, String verifyCode, String realName, String idCard) {
        this.apcId = apcId;
        this.verifyCode = verifyCode;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Iterates apcId, idCard, realName, verifyCode, because TreeMap orders by key rather than
        // by insertion.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("verifyCode", verifyCode);
        params.put("realName", realName);
        params.put("idCard", idCard);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("realName", realName);
            jsonObject.put("idCard", idCard);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
