/*
 * Sends a single userName as message type 276, which maps to CheckUserNameResponse and needs no
 * current user, so it can go out before any session exists.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 276)
public class CheckUserNameMsg extends FuncMsg {
    private String userName;

    public CheckUserNameMsg(String userName){
        this.userName = userName;
    }

    @Override
    public Map<String, Object> getSignParams() {
        Map<String, Object> params = new TreeMap<>();
        params.put("userName", userName);
        return  params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            // If this put throws, the exception is logged and the base object is returned without
            // userName.
            jsonObject.put("userName", userName);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
