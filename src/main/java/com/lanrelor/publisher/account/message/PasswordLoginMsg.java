/*
 * Carries a userName and password plus apcId, cpUserId, cpUserToken and expandData as message type
 * 259, which ResponseRegistry maps to LoginResponse and does not mark as login-required. All six
 * fields go both into the sorted signing map and onto the JSON body from FuncMsg, with the ints
 * boxed to Integer values in the map.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 259)
public class PasswordLoginMsg extends FuncMsg {
    private String userName;
    private String password;
    private int apcId;
    private int cpUserId;
    private String cpUserToken;
    private String expandData;

    public PasswordLoginMsg(String userName, String password, int apcId, int cpUserId, String cpUserToken, String expandData) {
        this.userName = userName;
        this.password = password;
        this.apcId = apcId;
        this.cpUserId = cpUserId;
        this.cpUserToken = cpUserToken;
        this.expandData = expandData;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap compares keys case-sensitively, so the order is apcId, cpUserId, cpUserToken,
        // expandData, password, userName.
        Map<String, Object> params = new TreeMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("apcId", apcId);
        params.put("cpUserId", cpUserId);
        params.put("cpUserToken", cpUserToken);
        params.put("expandData", expandData);
        return params;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();

        try {
            jsonObject.put("userName", userName);
            jsonObject.put("password", password);
            jsonObject.put("apcId", apcId);
            jsonObject.put("cpUserId", cpUserId);
            jsonObject.put("cpUserToken", cpUserToken);
            // If any put throws, the keys after it are skipped but the partly built object is
            // still returned.
            jsonObject.put("expandData", expandData);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return jsonObject;
    }
}
