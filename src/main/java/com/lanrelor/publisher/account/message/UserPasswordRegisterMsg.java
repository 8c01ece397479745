/*
 * Defines user registration with userName and password under message type 0x115. It has the same
 * shape as the 0x117 login: both values go into a sorted signing map and onto the base FuncMsg
 * JSON.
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
 * 游戏玩家注册
 */
@FuncMsgType(msgType = 0x115)
public class UserPasswordRegisterMsg extends FuncMsg {
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String password;

	public UserPasswordRegisterMsg(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted order is password, then userName.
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
			// The exception is logged and the JSON is returned as built so far.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
