/*
 * Sends real-name verification of type 0x107 with realName, idCard and apcId plus an encryptType
 * label. The signing map and the JSON differ: apcId is sent in the JSON but left out of
 * getSignParams.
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
 * 实名验证2
 */
@FuncMsgType(msgType = 0x107)
public class RealNameAuthMsg2 extends FuncMsg {
	/** 真实姓名 */
	private String realName;
	/** 证件号码 */
	private String idCard;
	/** 应用商id */
	private int apcId;

	/** 加密方式 */
	private String encryptType = "AES";

	/**
	 * encryptType is not a constructor argument, so every instance carries "AES" from its
	 * initializer. No code in this class transforms realName or idCard.
	 */
	public RealNameAuthMsg2(String realName, String idCard, int apcId) {
		this.realName = realName;
		this.idCard = idCard;
		this.apcId = apcId;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Signing keys sort as encryptType, idCard, realName.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("realName", realName);
		params.put("idCard", idCard);
		params.put("encryptType", encryptType);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();

		try {
			json.put("realName", realName);
			json.put("idCard", idCard);
			json.put("apcId", apcId);
			json.put("encryptType", encryptType);
		} catch (JSONException e) {
			PublishLog.printStackTrace(e);
		}
		return json;
	}
}
