/*
 * Carries the user real-name verification of type 0x11F: apcId, verifyCode, realName and idCard
 * from the constructor, plus the fixed encryptType "AES". Unlike RealNameAuthMsg2, apcId is part
 * of both the signing map and the JSON, so all five keys match.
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
 * 用户实名验证
 */
@FuncMsgType(msgType = 0x11F)
public class RealNameVerifyMsg2 extends FuncMsg {
	/** 应用商id */
	private int apcId;
	/** 验证码 */
	private String verifyCode;
	/** 真实姓名 */
	private String realName;
	/** 证件号码 */
	private String idCard;

	/** 加密方式 */
	private String encryptType = "AES";

	/**
	 * The constructor leaves encryptType at its initializer value, and no member here sets another
	 * one.
	 */
	public RealNameVerifyMsg2(int apcId, String verifyCode, String realName,
			String idCard) {
		super();
		this.apcId = apcId;
		this.verifyCode = verifyCode;
		this.realName = realName;
		this.idCard = idCard;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted order is apcId, encryptType, idCard, realName, verifyCode.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("apcId", apcId);
		params.put("verifyCode", verifyCode);
		params.put("realName", realName);
		params.put("idCard", idCard);
		params.put("encryptType", encryptType);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();

		try {
			json.put("apcId", apcId);
			json.put("verifyCode", verifyCode);
			json.put("realName", realName);
			json.put("idCard", idCard);
			json.put("encryptType", encryptType);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}
		return json;
	}
}
