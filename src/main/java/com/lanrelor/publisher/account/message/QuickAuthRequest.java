/*
 * Describes the quick real-name authentication login of type 0x126. It holds loginType and
 * cancelCoolDown as plain ints, which are written under the same names into the signing map and
 * the JSON.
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
 * 快速实名认证登录
 */
@FuncMsgType(msgType = 0x126)
public class QuickAuthRequest extends FuncMsg {
	/** 登录类型 */
	private int loginType;
	/** 注销冷却 */
	private int cancelCoolDown;

	public QuickAuthRequest(int loginType, int cancelCoolDown) {
		this.loginType = loginType;
		this.cancelCoolDown = cancelCoolDown;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// TreeMap order puts cancelCoolDown before loginType.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("loginType", loginType);
		params.put("cancelCoolDown", cancelCoolDown);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("loginType", loginType);
			json.put("cancelCoolDown", cancelCoolDown);
		} catch (JSONException e) {
			// Caught errors are logged and the JSON is returned anyway.
			PublishLog.printStackTrace(e);
		}
		return json;
	}
}
