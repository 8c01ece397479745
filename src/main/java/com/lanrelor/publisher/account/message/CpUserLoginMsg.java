/*
 * Carries a game-player login with userName, password, apcId, cpUserId, cpUserToken and expandData
 * under message type 0x102. getSignParams and toJsonObject write the same six keys, so the signed
 * set and the sent set match.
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
@FuncMsgType(msgType = 0x102)
public class CpUserLoginMsg extends FuncMsg {
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String password;
	/** 应用商id */
	private int apcId;
	/** cpid 用户id */
	private int cpUserId;
	/** cp的token */
	private String cpUserToken;

	/** 扩展信息 */
	private String expandData;

	public CpUserLoginMsg(String userName, String password, int apcId,
			int cpUserId, String cpUserToken, String expandData) {
		this.userName = userName;
		this.password = password;
		this.apcId = apcId;
		this.cpUserId = cpUserId;
		this.cpUserToken = cpUserToken;
		this.expandData = expandData;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// The TreeMap orders the six keys as apcId, cpUserId, cpUserToken, expandData, password,
		// userName, regardless of the order of the put calls.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("userName", userName);
		params.put("password", password);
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
			json.put("userName", userName);
			json.put("password", password);
			json.put("apcId", apcId);
			json.put("cpUserId", cpUserId);
			json.put("cpUserToken", cpUserToken);
			// With org.json, a null String value such as an absent expandData removes the key
			// instead of storing null, while the signing map above keeps it with a null value.
			json.put("expandData", expandData);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
