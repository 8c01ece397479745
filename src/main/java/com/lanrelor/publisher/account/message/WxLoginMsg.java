/*
 * Carries the WeChat login of type 0x104 with code and apcId. Both are put in the sorted signing
 * map and added to the base FuncMsg JSON.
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
 * 微信登录
 */
@FuncMsgType(msgType = 0x104)
public class WxLoginMsg extends FuncMsg {
	/** 登录关键参数 wx */
	private String code;
	/** 应用商id */
	private int apcId;

	public WxLoginMsg(String code, int apcId) {
		this.code = code;
		this.apcId = apcId;
	}

	@Override
	public Map<String, Object> getSignParams() {
		Map<String, Object> params = new TreeMap<String, Object>();
		// TreeMap orders the keys apcId, then code.
		params.put("code", code);
		params.put("apcId", apcId);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("code", code);
			json.put("apcId", apcId);
		} catch (JSONException e) {
			// Errors are logged, not thrown, and the JSON is returned either way.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
