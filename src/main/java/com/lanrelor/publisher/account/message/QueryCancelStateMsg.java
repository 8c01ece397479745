/*
 * Queries cancellation state with message type 0x122. It adds no fields, so the signing map is
 * empty and the JSON is exactly the base FuncMsg output.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 注销状态
 */
@FuncMsgType(msgType = 0x122)
public class QueryCancelStateMsg extends FuncMsg {

	@Override
	public Map<String, Object> getSignParams() {
		Map<String, Object> params = new TreeMap<String, Object>();
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		return json;
	}
}
