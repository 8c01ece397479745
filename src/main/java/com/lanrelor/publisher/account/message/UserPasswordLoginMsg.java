/*
 * Represents a userName and password login of type 0x117. Unlike the 0x102 login, it carries no
 * apcId or cp fields, and the same two values feed the signing map and the JSON.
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
 * 游戏玩家登录
 */
@FuncMsgType(msgType = 0x117)
public class UserPasswordLoginMsg extends FuncMsg {
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String password;

	public UserPasswordLoginMsg(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Keys sort as password, then userName.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("userName", userName);
		params.put("password", password);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("userName", userName);
			json.put("password", password);
		} catch (JSONException e) {
			// The error is only logged, so the returned JSON may lack the fields after the failing
			// put.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
