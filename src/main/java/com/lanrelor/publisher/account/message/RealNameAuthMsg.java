/*
 * Sends a real name and an ID card number as message type 309 with a fixed encryptType of AES; 309
 * maps to RealNameResponse and is not in the login-required set.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 309)
public class RealNameAuthMsg extends FuncMsg {
    /**
     * This constant label travels with the request in both outputs; nothing in this class encrypts
     * realName or idCard.
     */
    private String encryptType = "AES";
    private String realName;
    private String idCard;
    private int apcId;

    public RealNameAuthMsg(String realName, String idCard, int apcId){
        this.realName = realName;
        this.idCard = idCard;
        this.apcId = apcId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // The signing map holds only encryptType, idCard and realName; apcId goes into the JSON
        // below but not into this map.
        Map<String, Object> params = new TreeMap<>();
        params.put("realName", realName);
        params.put("idCard", idCard);
        params.put("encryptType", encryptType);
        return  params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("realName", realName);
            jsonObject.put("idCard", idCard);
            jsonObject.put("apcId", apcId);
            jsonObject.put("encryptType", encryptType);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
