/*
 * Carries a single productId as a message of type 299; toMap returns just that key, and toJson
 * appends it to the parent's JSON.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 299)
public class ProductDetailMessage extends BaseMessage  {
	private String productId;

	public ProductDetailMessage(String productId) {
		super();
		this.productId = productId;
	}

	@Override
	public Map<String, Object> toMap(){
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("productId", productId);
		return map;
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("productId", productId);
		} catch (JSONException e) {
			// Errors are only logged, so callers get an object back, possibly without productId.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}

}
