/*
 * Sends two integer settings, loginType and cancelCoolDown, as a message of type 294, using the
 * same two keys in both toMap and toJson.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 294)
public class LoginSettingMessage extends BaseMessage{
	private int loginType;
	private int cancelCoolDown;
	
	public LoginSettingMessage(int loginType, int cancelCoolDown) {
		super();
		this.loginType = loginType;
		this.cancelCoolDown = cancelCoolDown;
	}

	@Override
	public Map<String, Object> toMap(){
		// The TreeMap orders keys alphabetically, so cancelCoolDown comes before loginType when
		// iterated.
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("loginType", loginType);
		map.put("cancelCoolDown", cancelCoolDown);
		return map;
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("loginType", loginType);
			obj.put("cancelCoolDown", cancelCoolDown);
		} catch (JSONException e) {
			// On failure the exception is logged, and the object is returned as far as it got.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}

}
