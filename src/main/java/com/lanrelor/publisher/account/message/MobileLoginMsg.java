/*
 * Builds message type 262 from apcId, a mobile number, a verification code and a verifyKey,
 * exposing them as a name-sorted signing map and as fields on the FuncMsg JSON. ResponseRegistry
 * lists 262 as login-required and maps it to MobileLoginResponse, so RequestSender fails it with
 * ACCOUNT_NEED_LOGIN when no current user is cached.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 262)
public class MobileLoginMsg extends FuncMsg {
    private int apcId;
    private String mobile;
    private String verifyCode;
    private String verifyKey;

    public MobileLoginMsg(int apcId, String mobile, String verifyCode, String verifyKey) {
        this.apcId = apcId;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.verifyKey = verifyKey;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Sorted order is apcId, mobile, verifyCode, verifyKey; verifyCode comes before verifyKey
        // because uppercase C sorts before K.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        params.put("verifyKey", verifyKey);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("mobile", mobile);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("verifyKey", verifyKey);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
