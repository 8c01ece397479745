/*
 * Queries login state with message type 0x121. Having no fields, it returns an empty signing map
 * and passes the base FuncMsg JSON through unchanged.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 登陆状态
 */
@FuncMsgType(msgType = 0x121)
public class QueryLoginStateMsg extends FuncMsg {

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
