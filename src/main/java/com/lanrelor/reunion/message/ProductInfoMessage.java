/*
 * Carries an apcId and a productId as a message of type 298, exporting the same two keys through
 * toMap and through toJson on top of the parent's JSON.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 298)
public class ProductInfoMessage extends BaseMessage {
	private int apcId;
	private String productId;

	public ProductInfoMessage(int apcId, String productId) {
		super();
		this.apcId = apcId;
		this.productId = productId;
	}

	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("apcId", apcId);
		map.put("productId", productId);
		return map;
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("apcId", apcId);
			obj.put("productId", productId);
		} catch (JSONException e) {
			// If a put throws, the exception is logged, and the object is returned with whatever
			// keys were added.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}

}
