/*
 * Describes a payment order as a message of type 311, with product, amount, two URL strings and
 * several extra-data strings. The constructor stores all fifteen arguments. toJson adds all
 * fifteen to the parent's JSON, while toMap copies only eleven, leaving out expandData, mediaId,
 * addictLimitFlag and cpUserId.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 311)
public class PaymentOrderMessage extends BaseMessage {
	private int apcId;             
	private int fullType; 
	private String packageData;
	private String appOrderNo;
	private String productId;
	private String productName;
	private int orderAmount;
	private String notifyUrl;
	private String returnUrl;
	private String expandData;
	private int mediaId;
	/**
	 * Unlike the other fields this one has package access, so classes in the same package can read
	 * or set it directly.
	 */
	int addictLimitFlag;
	private int cpUserId;
	private String gaiaExtraInfo;
	private String payCenterExtra;

	public PaymentOrderMessage(int apcId, int fullType, String packageData,
			String appOrderNo, String productId, String productName,
			int orderAmount, String notifyUrl, String returnUrl,
			String expandData, int mediaId, int addictLimitFlag, int cpUserId,
			String gaiaExtraInfo, String payCenterExtra) {
		super();
		this.apcId = apcId;
		this.fullType = fullType;
		this.packageData = packageData;
		this.appOrderNo = appOrderNo;
		this.productId = productId;
		this.productName = productName;
		this.orderAmount = orderAmount;
		this.notifyUrl = notifyUrl;
		this.returnUrl = returnUrl;
		this.expandData = expandData;
		this.mediaId = mediaId;
		this.addictLimitFlag = addictLimitFlag;
		this.cpUserId = cpUserId;
		this.gaiaExtraInfo = gaiaExtraInfo;
		this.payCenterExtra = payCenterExtra;
	}

	@Override
	public Map<String, Object> toMap(){
		// Entries are held in key order: apcId, appOrderNo, gaiaExtraInfo, infullType, notifyUrl,
		// orderAmount, packageData, payCenterExtra, productId, productName, returnUrl.
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("apcId", apcId);
		// fullType is exported under the key infullType, both here and in toJson, so both places
		// must change together if the key changes.
		map.put("infullType", fullType);
		map.put("packageData", packageData);
		map.put("appOrderNo", appOrderNo);
		map.put("productId", productId);
		map.put("productName", productName);
		map.put("orderAmount", orderAmount);
		map.put("notifyUrl", notifyUrl);
		map.put("returnUrl", returnUrl);
		map.put("gaiaExtraInfo", gaiaExtraInfo);
		map.put("payCenterExtra", payCenterExtra);
		
		return map;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		try {
			obj.put("apcId", apcId);
			obj.put("infullType", fullType);
			obj.put("packageData", packageData);
			obj.put("appOrderNo", appOrderNo);
			obj.put("productId", productId);
			obj.put("productName", productName);
			obj.put("orderAmount", orderAmount);
			obj.put("notifyUrl", notifyUrl);
			obj.put("returnUrl", returnUrl);
			obj.put("expandData", expandData);
			obj.put("mediaId", mediaId);
			obj.put("addictLimitFlag", addictLimitFlag);
			obj.put("cpUserId", cpUserId);
			obj.put("gaiaExtraInfo", gaiaExtraInfo);
			obj.put("payCenterExtra", payCenterExtra);
		} catch (JSONException e) {
			// A failing put is logged and stops the puts after it; the partial object is still
			// returned.
			ReunionLog.printStackTrace(e);
		}
		return obj;
	}

}
