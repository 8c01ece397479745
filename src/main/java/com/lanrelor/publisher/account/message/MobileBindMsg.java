/*
 * Packs a phone-binding request of type 0x120. apcId, mobile and verifyCode go into a sorted
 * signing map and into the JSON body built on the base FuncMsg object.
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
 * 绑定手机
 */
@FuncMsgType(msgType = 0x120)
public class MobileBindMsg extends FuncMsg {
	/** 应用商id */
	private int apcId;
	/** 手机号 */
	private String mobile;
	/** 验证码 */
	private String verifyCode;

	public MobileBindMsg(int apcId, String mobile, String verifyCode) {
		this.apcId = apcId;
		this.mobile = mobile;
		this.verifyCode = verifyCode;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Keys come out in the order apcId, mobile, verifyCode, which matches the insertion order
		// here.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("apcId", apcId);
		params.put("mobile", mobile);
		params.put("verifyCode", verifyCode);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("apcId", apcId);
			json.put("mobile", mobile);
			json.put("verifyCode", verifyCode);
		} catch (JSONException e) {
			// Failures are only logged, and the method still returns the JSON.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
