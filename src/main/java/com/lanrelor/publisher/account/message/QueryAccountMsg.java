/*
 * Request of message type 0x11B with no fields of its own. It signs an empty map and sends only
 * what the base FuncMsg JSON holds.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

@FuncMsgType(msgType = 0x11B)
public class QueryAccountMsg extends FuncMsg {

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
