/*
 * Holds a game registration record as a message of type 275: two ids, a registration id string, an
 * isRegister flag and two long timestamps. toJson sends all six fields on top of the parent's
 * JSON, while toMap exposes only cpUserId.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 275)
public class GameRegisterMessage extends BaseMessage{
	private int apcId;
	private int cpUserId;
	private String registrationId;
	private int isRegister;
	private long lastGameLoginTime;
	private long gameRegTime;

	public GameRegisterMessage(int apcId,int cpUserId, String registrationId, int isRegister,
			long lastGameLoginTime, long gameRegTime) {
		this.apcId = apcId;
		this.cpUserId = cpUserId;
		this.registrationId = registrationId;
		this.isRegister = isRegister;
		this.lastGameLoginTime = lastGameLoginTime;
		this.gameRegTime = gameRegTime;
	}

	@Override
	public Map<String, Object> toMap() {
		// Only cpUserId goes into this map; the other five fields appear only in the JSON form.
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("cpUserId", cpUserId);
		return map;
	}

	
	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("apcId", apcId);
			obj.put("cpUserId", cpUserId);
			obj.put("registrationId", registrationId);
			obj.put("isRegister", isRegister);
			obj.put("lastGameLoginTime", lastGameLoginTime);
			obj.put("gameRegTime", gameRegTime);
		} catch (JSONException e) {
			// A failing put is logged, and the object built so far is returned.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}

}
