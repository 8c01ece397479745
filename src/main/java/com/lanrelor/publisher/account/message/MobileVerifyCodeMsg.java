/*
 * Defines the phone verification-code request of type 0x116 holding apcId, mobile and verifyCode.
 * Each value set in the constructor is written unchanged into the signing map and into the JSON
 * body.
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
 * 手机验证码
 */
@FuncMsgType(msgType = 0x116)
public class MobileVerifyCodeMsg extends FuncMsg {
	/** 应用商id */
	private int apcId;
	/** 手机号 */
	private String mobile;
	/** 验证码 */
	private String verifyCode;
	public MobileVerifyCodeMsg(int apcId, String mobile, String verifyCode) {
		this.apcId = apcId;
		this.mobile = mobile;
		this.verifyCode = verifyCode;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Iteration order of this map is apcId, mobile, verifyCode.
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
			// Because the error is only logged here, a failed put does not stop the request JSON
			// from being returned.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
