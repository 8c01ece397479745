/*
 * Carries a phone-and-password login of type 0x123 with mobile, password and apcId. These are
 * exposed both as a sorted signing map and as fields added to the base FuncMsg JSON.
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
 * 手机密码登录
 */
@FuncMsgType(msgType = 0x123)
public class MobilePasswordLoginMsg extends FuncMsg {
	/** 手机号 */
	private String mobile;
	/** 密码 */
	private String password;
	/** 应用商id */
	private int apcId;

	public MobilePasswordLoginMsg(String mobile, String password, int apcId) {
		this.mobile = mobile;
		this.password = password;
		this.apcId = apcId;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted order is apcId, mobile, password, not the order of the put calls.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("apcId", apcId);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("mobile", mobile);
			json.put("password", password);
			json.put("apcId", apcId);
		} catch (JSONException e) {
			// Errors are logged, and the partly filled JSON is returned rather than an exception
			// thrown.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
