/*
 * Asks whether unread news exists, using message type 0x110. It has no fields, so it signs an
 * empty map and sends only the base FuncMsg JSON.
 */
package com.lanrelor.publisher.account.message;

import com.lanrelor.publisher.core.annotation.FuncMsgType;
import com.lanrelor.publisher.logic.core.FuncMsg;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 是否有未读资讯
 */
@FuncMsgType(msgType = 0x110)
public class UserNewsRequest extends FuncMsg {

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
