/*
 * Builds the token verification request of type 0x109 from a token and apcId, writing both to the
 * signing map and to the base JSON.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 0x109)
public class TokenVerifyMsg extends FuncMsg {
	/** 令牌 */
	private String token;
	/** 应用商id */
	private int apcId;

	public TokenVerifyMsg(String token, int apcId) {
		this.token = token;
		this.apcId = apcId;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// TreeMap places apcId before token, the opposite of the put order.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("token", token);
		params.put("apcId", apcId);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("token", token);
			json.put("apcId", apcId);
		} catch (JSONException e) {
			// A failed put is logged and the partly built JSON is returned.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
