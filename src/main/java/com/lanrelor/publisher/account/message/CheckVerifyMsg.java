/*
 * Packs a verifyType, mobile number, userName and apcId into message type 2, registered to
 * VerifyCodeResponse and outside the login-required set. Both outputs carry the same four keys:
 * the signing map sorts them by name, and the JSON adds them to the FuncMsg base object.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 2)
public class CheckVerifyMsg extends FuncMsg {
    private int verifyType;
    private String mobile;
    private String userName;
    private int apcId;

    public CheckVerifyMsg(int verifyType, String mobile, String userName, int apcId){
        this.verifyType = verifyType;
        this.mobile = mobile;
        this.userName = userName;
        this.apcId = apcId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Iteration order is apcId, mobile, userName, verifyType, because TreeMap sorts keys by
        // string comparison.
        Map<String, Object> params = new TreeMap<>();
        params.put("verifyType", verifyType);
        params.put("mobile", mobile);
        params.put("userName", userName);
        params.put("apcId", apcId);
        return  params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("verifyType", verifyType);
            jsonObject.put("mobile", mobile);
            jsonObject.put("userName", userName);
            jsonObject.put("apcId", apcId);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
