/*
 * Wraps the set-password request of type 0x108, holding only the new password. It becomes the sole
 * entry of the signing map and is added to the base FuncMsg JSON.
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
 * 设置密码
 */
@FuncMsgType(msgType = 0x108)
public class SetPasswordRequest extends FuncMsg {
	/** 新密码 */
	private String password;

	public SetPasswordRequest(String password) {
		this.password = password;
	}

	@Override
	public Map<String, Object> getSignParams() {
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("password", password);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			// A null password would make org.json omit the key, while the signing map still lists
			// it.
			json.put("password", password);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
