/*
 * Wraps one order number, appOrderNo, as a message of type 292; toMap returns it alone, and toJson
 * adds it to the parent's JSON.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 292)
public class OrderQueryMessage extends BaseMessage {
	private String appOrderNo;

	public OrderQueryMessage(String appOrderNo) {
		super();
		this.appOrderNo = appOrderNo;
	}
	
	@Override
	public Map<String, Object> toMap(){
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("appOrderNo", appOrderNo);
		return map;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("appOrderNo", appOrderNo);
		} catch (JSONException e) {
			// A failed put is only logged, so the returned object may lack appOrderNo.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}

}
