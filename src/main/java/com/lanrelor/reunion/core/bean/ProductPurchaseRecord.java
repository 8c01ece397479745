/*
 * Record of one completed purchase: app and center order numbers, amount, product and the payment
 * success time as a string. toJsonObject builds a JSONObject from all seven fields with keys named
 * like the fields, and toString just prints that object.
 */
package com.lanrelor.reunion.core.bean;

import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>充值记录
 */
public class ProductPurchaseRecord {

    /**  应用ID  */    private String appId;
    /**  应用订单号  */private String appOrderNo;
    /**  中台订单号  */private String centerOrderNo;
    /**  订单金额  */  private int    orderAmount;
    /**  产品ID  */    private String productId;
    /**  产品名称  */  private String productName;
    /**  支付成功时间  */private String paySuccessDate;

    public ProductPurchaseRecord() {
    }

    /**
     * Values are stored as passed; paySuccessDate is kept as text and never parsed, so its format
     * is whatever the caller supplies.
     */
    public ProductPurchaseRecord(String appId, String appOrderNo, String centerOrderNo,
                                 int orderAmount, String productId, String productName, String paySuccessDate) {
        this.appId = appId;
        this.appOrderNo = appOrderNo;
        this.centerOrderNo = centerOrderNo;
        this.orderAmount = orderAmount;
        this.productId = productId;
        this.productName = productName;
        this.paySuccessDate = paySuccessDate;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppOrderNo() {
        return appOrderNo;
    }

    public String getCenterOrderNo() {
        return centerOrderNo;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getPaySuccessDate() {
        return paySuccessDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    /**
     * Any int is accepted, including 0.
     */
    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPaySuccessDate(String paySuccessDate) {
        this.paySuccessDate = paySuccessDate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public JSONObject toJsonObject() {
        // Each call builds a new object, so callers may change the result without affecting this
        // record or later calls.
        JSONObject jsonObject = new JSONObject();
        try {
            // A null string field removes its key instead of writing null, so a record without
            // appOrderNo has no appOrderNo key at all.
            jsonObject.put("appId", appId);
            jsonObject.put("appOrderNo", appOrderNo);
            jsonObject.put("centerOrderNo", centerOrderNo);
            // orderAmount is always present, as 0 when never set.
            jsonObject.put("orderAmount", orderAmount);
            jsonObject.put("productId", productId);
            jsonObject.put("productName", productName);
            jsonObject.put("paySuccessDate", paySuccessDate);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Delegates to toJsonObject, so the logged text and the JSON form always match.
        return toJsonObject().toString();
    }
}
