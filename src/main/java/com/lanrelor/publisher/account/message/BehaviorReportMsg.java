/*
 * Describes a user-behavior report request of type 0x10c holding apcId and behaveType. The same
 * two fields feed both the sorted signing map and the JSON body that extends the base FuncMsg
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
 * 用户行为上报
 */
@FuncMsgType(msgType = 0x10c)
public class BehaviorReportMsg extends FuncMsg {
	/** 应用商id */
	private int apcId;
	/** 用户行为 */
	private int behaveType;

	public BehaviorReportMsg(int apcId, int behaveType) {
		this.apcId = apcId;
		this.behaveType = behaveType;
	}

	@Override
	public Map<String, Object> getSignParams() {
		// Sorted key order here is apcId, then behaveType.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("apcId", apcId);
		params.put("behaveType", behaveType);
		return params;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			json.put("apcId", apcId);
			json.put("behaveType", behaveType);
		} catch (JSONException e) {
			// On a put failure the error is only logged, and the JSON is still returned with
			// whatever keys were added before it.
			PublishLog.printStackTrace(e);
		}

		return json;
	}
}
