/*
 * Payment-order message with type code 297. It holds the same order fields as PayCreateMessage
 * except that no app order number is taken or sent. As there, the signed map from toMap leaves out
 * expandData, mediaId, addictLimitFlag and cpUserId, while toJson writes all fourteen fields into
 * the body. A field added to one method and not the other changes what the signature protects.
 */
package com.lanrelor.reunion.message;

import com.lanrelor.reunion.annotation.MsgType2;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@MsgType2(msgType = 297)
public class PayOrderMessage extends BaseMessage {

    private int apcId;
    private int infullType;
    private String packageData;
    private String productId;
    private String productName;
    private int orderAmount;
    private String notifyUrl;
    private String returnUrl;
    private String expandData;
    private int mediaId;

    /**
     * addictLimitFlag has package access, unlike the other fields. It appears only in the JSON
     * body and is not signed.
     */
    int addictLimitFlag;
    private int cpUserId;
    private String gaiaExtraInfo;
    private String payCenterExtra;

    public PayOrderMessage(int apcId, int infullType, String packageData, String productId, String productName,
                           int orderAmount, String notifyUrl, String returnUrl, String expandData, int mediaId,
                           int addictLimitFlag, int cpUserId, String gaiaExtraInfo, String payCenterExtra) {
        this.apcId = apcId;
        this.infullType = infullType;
        this.packageData = packageData;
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
    public Map<String, Object> toMap() {
        // Ten of the fourteen fields are signed. Null strings are kept as null entries in this
        // TreeMap and are passed to SignUtil2 unchanged.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("apcId", apcId);
        params.put("infullType", infullType);
        params.put("packageData", packageData);
        params.put("productId", productId);
        params.put("productName", productName);
        params.put("orderAmount", orderAmount);
        params.put("notifyUrl", notifyUrl);
        params.put("returnUrl", returnUrl);
        params.put("gaiaExtraInfo", gaiaExtraInfo);
        params.put("payCenterExtra", payCenterExtra);
        return params;
    }

    @Override
    public JSONObject toJson() {
        // Null string fields disappear from the body because JSONObject.put removes a key given
        // null. In the signed map they remain as null entries, so body and signature can differ
        // for missing values.
        JSONObject json = super.toJson();
        try {
            json.put("apcId", apcId);
            json.put("infullType", infullType);
            json.put("packageData", packageData);
            json.put("productId", productId);
            json.put("productName", productName);
            json.put("orderAmount", orderAmount);
            json.put("notifyUrl", notifyUrl);
            json.put("returnUrl", returnUrl);
            json.put("expandData", expandData);
            json.put("mediaId", mediaId);
            json.put("addictLimitFlag", addictLimitFlag);
            json.put("cpUserId", cpUserId);
            json.put("gaiaExtraInfo", gaiaExtraInfo);
            json.put("payCenterExtra", payCenterExtra);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }
}
