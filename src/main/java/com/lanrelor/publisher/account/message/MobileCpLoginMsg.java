/*
 * Represents the phone login of type 0x101, combining mobile and verifyCode with apcId, cpUserId,
 * cpUserToken and expandData. The constructor captures all six values, and getSignParams and
 * toJsonObject emit the same six keys so the signed fields match the transmitted ones.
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
 * 手机登录
 */
@FuncMsgType(msgType = 0x101)
public class MobileCpLoginMsg extends FuncMsg {
	/** 手机号 */
	private String mobile;
	/** 验证码 */
	private String verifyCode;
	/** 应用商id */
	private int apcId;
	/** cpid 用户id */
	private int cpUserId;
	/** cp的token */
	private String cpUserToken;

	/** 扩展信息 */
	private String expandData;

	public MobileCpLoginMsg(String mobile, String verifyCode, int apcId,
			int cpUserId, String cpUserToken, String expandData) {
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.apcId = apcId;
		this.cpUserId = cpUserId;
		this.cpUserToken = cpUserToken;
		this.expandData = expandData;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// TreeMap sorting yields apcId, cpUserId, cpUserToken, expandData, mobile, verifyCode.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("mobile", mobile);
		params.put("verifyCode", verifyCode);
		params.put("apcId", apcId);
		params.put("cpUserId", cpUserId);
		params.put("cpUserToken", cpUserToken);
		params.put("expandData", expandData);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("mobile", mobile);
			json.put("verifyCode", verifyCode);
			json.put("apcId", apcId);
			json.put("cpUserId", cpUserId);
			json.put("cpUserToken", cpUserToken);
			// A null String such as expandData makes org.json drop that key, while the signing map
			// still holds it with a null value.
			json.put("expandData", expandData);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
