/*
 * Wraps the same three fields as AliAuthLoginMsg (authCode, apcId, aliAppId) under message type
 * 310, for signing and for the JSON body. 310 is registered to RealNameResponse but is not in the
 * login-required set, so RequestSender sends it even with no current user.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 310)
public class AliBindMsg extends FuncMsg {
	private String authCode;
	private int apcId;
	private String aliAppId;
	
	public AliBindMsg(String authCode, int apcId, String aliAppId){
		this.authCode = authCode;
		this.apcId = apcId;
		this.aliAppId = aliAppId;
	}
	
	@Override
    public Map<String, Object> getSignParams() {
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
    		// A failed put is only logged; the caller still gets the object with whatever keys
    		// were added before the failure.
    		PublishLog.printStackTrace(e);
    	}

        return jsonObject;
    }

}
