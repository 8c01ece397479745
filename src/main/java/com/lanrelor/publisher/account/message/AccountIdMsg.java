/*
 * Builds the request tagged with message type 0x100, carrying only apcId. getSignParams returns it
 * in a sorted map, and toJsonObject adds it to the JSON produced by the base FuncMsg.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 0x100)
public class AccountIdMsg extends FuncMsg {
	/** 应用商id */
	private int apcId;

	public AccountIdMsg(int apcId) {
		this.apcId = apcId;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// TreeMap keeps its keys in sorted order, so any caller iterating this map sees them in a
		// fixed order.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("apcId", apcId);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("apcId", apcId);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}
		return json;
	}
}
