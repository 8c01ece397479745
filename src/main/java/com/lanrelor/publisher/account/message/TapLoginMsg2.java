/*
 * Holds a Tap login request of type 0x125 with accessToken and apcId. Both are copied into the
 * sorted signing map and added to the JSON from the base FuncMsg.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 0x125)
public class TapLoginMsg2 extends FuncMsg {
    /** 用户Tap登录AccessToken */
    private String accessToken;
    /** 应用商id */
    private int apcId;

	public TapLoginMsg2(String accessToken, int apcId) {
		this.accessToken = accessToken;
		this.apcId = apcId;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted order is accessToken, then apcId.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accessToken", accessToken);
		params.put("apcId", apcId);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("accessToken", accessToken);
			json.put("apcId", apcId);
		} catch (JSONException e) {
			// Errors are only logged, and the JSON is still returned.
			PublishLog.printStackTrace(e);
		}
		return json;
	}
}
