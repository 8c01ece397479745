/*
 * Builds the verification-code check request of type 0x7 from apcId, verifyType and verifyCode.
 * The constructor fixes the values, and getSignParams and toJsonObject each emit exactly these
 * three keys on top of what FuncMsg supplies.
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
 * 验证码校验
 */
@FuncMsgType(msgType = 0x7)
public class FuncRequest extends FuncMsg {
	/** 应用商id */
	private int apcId;

	/** 验证类型 */
	private int verifyType;

	/** 验证码 */
	private String verifyCode;

	public FuncRequest(int apcId, int verifyType, String verifyCode) {
		this.apcId = apcId;
		this.verifyType = verifyType;
		this.verifyCode = verifyCode;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted map, so signing sees apcId, verifyCode, verifyType in that order.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("apcId", apcId);
		params.put("verifyType", verifyType);
		params.put("verifyCode", verifyCode);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();

		try {
			json.put("apcId", apcId);
			json.put("verifyType", verifyType);
			json.put("verifyCode", verifyCode);
		} catch (JSONException e) {
			// A JSONException is logged and swallowed, so the caller still gets the base JSON plus
			// any fields already put.
			PublishLog.printStackTrace(e);
		}
		return json;
	}
}
