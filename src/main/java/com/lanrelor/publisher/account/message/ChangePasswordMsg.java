/*
 * Packs apcId, a verification code and the old and new passwords into message type 271, which
 * ResponseRegistry maps to UserInfoResponse and marks as requiring a current user. getSignParams
 * returns the four fields keyed and sorted by name, while toJsonObject adds the same four keys to
 * the base JSON from FuncMsg.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 271)
public class ChangePasswordMsg extends FuncMsg {
    private int apcId;
    private String verifyCode;
    private String oldPassword;
    private String newPassword;

    public ChangePasswordMsg(int apcId, String verifyCode, String oldPassword, String newPassword) {
        this.apcId = apcId;
        this.verifyCode = verifyCode;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Keys come out in name order (apcId, newPassword, oldPassword, verifyCode), not in the
        // put order below.
        Map<String, Object> params = new TreeMap<>();
        params.put("apcId", apcId);
        params.put("verifyCode", verifyCode);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("apcId", apcId);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
