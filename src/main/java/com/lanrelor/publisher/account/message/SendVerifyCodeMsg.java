/*
 * Builds message type 6 from verifyType, mobile and apcId. ResponseRegistry maps 6 to
 * SendCodeResponse and requires a current user, so RequestSender fails it early with
 * ACCOUNT_NEED_LOGIN when no user is cached.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 6)
public class SendVerifyCodeMsg extends FuncMsg {
    private int verifyType;
    private String mobile;
    private int apcId;

    public SendVerifyCodeMsg(int verifyType, String mobile, int apcId){
        this.verifyType = verifyType;
        this.mobile = mobile;
        this.apcId = apcId;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // Iterates apcId, mobile, verifyType; the ints are boxed to Integer values in this Object
        // map.
        Map<String, Object> params = new TreeMap<>();
        params.put("verifyType", verifyType);
        params.put("mobile", mobile);
        params.put("apcId", apcId);
        return  params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            // These keys match the signing map one for one, so both outputs describe the same
            // three values.
            jsonObject.put("verifyType", verifyType);
            jsonObject.put("mobile", mobile);
            jsonObject.put("apcId", apcId);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
