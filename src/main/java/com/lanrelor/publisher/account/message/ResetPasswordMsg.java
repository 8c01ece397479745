/*
 * Carries apcId, userName, a verification code and a new password as message type 267, which
 * ResponseRegistry maps to UserInfoResponse and leaves out of the login-required set, so it can be
 * sent without a current user. The same four keys go into the sorted signing map and onto the
 * FuncMsg JSON.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 267)
public class ResetPasswordMsg extends FuncMsg {
    private int apcId;
    private String userName;
    private String verifyCode;
    private String password;

    public ResetPasswordMsg(int apcId, String userName, String verifyCode, String password) {
        this.apcId = apcId;
        this.userName = userName;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Sorted key order is apcId, password, userName, verifyCode.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("userName", userName);
        params.put("verifyCode", verifyCode);
        params.put("password", password);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("userName", userName);
            jsonObject.put("verifyCode", verifyCode);
            // On JSONException, the fields after the failing put are missing from the returned
            // object.
            jsonObject.put("password", password);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
