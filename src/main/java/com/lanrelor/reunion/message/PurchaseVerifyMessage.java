/*
 * Carries an order number, a purchase data string and a signature string as a message of type 266.
 * toMap and toJson both export the three strings under their field names, toJson on top of the
 * parent's JSON.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 266)
public class PurchaseVerifyMessage extends BaseMessage {
	private String orderNo;
	private String purchaseData;
	private String dataSignature;

	public PurchaseVerifyMessage(String orderNo, String purchaseData, String dataSignature) {
		super();
		this.orderNo = orderNo;
		this.purchaseData = purchaseData;
		this.dataSignature = dataSignature;
	}

	@Override
	public Map<String, Object> toMap(){
		// Sorted keys put dataSignature first, then orderNo, then purchaseData.
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("orderNo", orderNo);
		map.put("purchaseData", purchaseData);
		map.put("dataSignature", dataSignature);
		return map;
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("orderNo", orderNo);
			obj.put("purchaseData", purchaseData);
			obj.put("dataSignature", dataSignature);
		} catch (JSONException e) {
			// A failed put is logged, and the partial object is returned.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}
}
