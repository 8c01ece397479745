/*
 * Carries one action event as a message of type 314: package name, media id, action type and
 * depth, event name, purchase amount and three ad-related values. The constructor only stores its
 * nine arguments. toMap and toJson export the same nine keys; toMap builds its own map, while
 * toJson adds them on top of the parent's JSON.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 314)
public class ActionEventMessage extends BaseMessage {
	private String packageName;
	private int mediaId;
	private String actionType;
	private int actionDepth;
	private String eventName;
	private int purchaseAmount;
	private String ecpmInfo;
	private int iaaChannel;
	private String adType;

	public ActionEventMessage(String packageName, int mediaId, String actionType, int actionDepth, String eventName,
			int purchaseAmount, String ecpmInfo, int iaaChannel, String adType) {
		super();
		this.packageName = packageName;
		this.mediaId = mediaId;
		this.actionType = actionType;
		this.actionDepth = actionDepth;
		this.eventName = eventName;
		this.purchaseAmount = purchaseAmount;
		this.ecpmInfo = ecpmInfo;
		this.iaaChannel = iaaChannel;
		this.adType = adType;
	}

	@Override
	public Map<String, Object> toMap() {
		// A TreeMap keeps its keys in ascending String order, so iteration gives actionDepth,
		// actionType, adType, ecpmInfo, eventName, iaaChannel, mediaId, packageName,
		// purchaseAmount, whatever the put order.
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("packageName", packageName);
		map.put("mediaId", mediaId);
		map.put("actionType", actionType);
		map.put("actionDepth", actionDepth);
		map.put("eventName", eventName);
		map.put("purchaseAmount", purchaseAmount);
		map.put("ecpmInfo", ecpmInfo);
		map.put("iaaChannel", iaaChannel);
		map.put("adType", adType);
		return map;
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("packageName", packageName);
			obj.put("mediaId", mediaId);
			obj.put("actionType", actionType);
			obj.put("actionDepth", actionDepth);
			obj.put("eventName", eventName);
			obj.put("purchaseAmount", purchaseAmount);
			obj.put("ecpmInfo", ecpmInfo);
			obj.put("iaaChannel", iaaChannel);
			obj.put("adType", adType);
		} catch (JSONException e) {
			// If a put throws, the remaining keys are skipped and the partly filled object is
			// still returned.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}
}
