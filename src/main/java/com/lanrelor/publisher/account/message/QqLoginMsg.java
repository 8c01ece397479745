/*
 * Builds the QQ login request of type 0x10d from apcId, openId and accessToken. These go both into
 * the sorted map used for signing and onto the JSON returned by the base FuncMsg.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq登录
 */
@FuncMsgType(msgType = 0x10d)
public class QqLoginMsg extends FuncMsg {

	/** 应用商id */
	private int apcId;
	/**qq openid */
    private String openId;
    /** qq token */
    private String accessToken;
    
	public QqLoginMsg(int apcId, String openId, String accessToken) {
		this.apcId = apcId;
		this.openId = openId;
		this.accessToken = accessToken;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted key order is accessToken, apcId, openId.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("apcId", apcId);
		params.put("openId", openId);
		params.put("accessToken", accessToken);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("apcId", apcId);
			json.put("openId", openId);
			// If openId or accessToken is null, org.json leaves that key out of the JSON while the
			// signing map keeps it.
			json.put("accessToken", accessToken);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
