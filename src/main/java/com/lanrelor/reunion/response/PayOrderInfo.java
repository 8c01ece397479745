/*
 * Parses a payment order's ids, amount, status, product details, dates and an existence flag from
 * a response's "data" object after the parent's parsing. toJson writes them back flat onto the
 * parent's JSON under the same key names.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pay Order Info.
 */
public class PayOrderInfo extends BaseResponse {

    private String appId;
    private String appOrderNo;
    private String centerOrderNo;
    /**
     * existsFlag, orderAmount and orderStatus come from optInt, so a missing or non-numeric value
     * reads as 0, and callers cannot tell 0 from absent.
     */
    private int existsFlag;
    private int orderAmount;
    private int orderStatus;
    private String productId;
    private String productName;
    /**
     * paySuccessDate is kept as the raw string from the response, with no date parsing, and is ""
     * when the key is absent.
     */
    private String paySuccessDate;
    private String expandData;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // A missing or non-object "data" throws here. After logging, none of the ten fields is
            // set, because the opt reads below never throw.
            JSONObject jsonObject = json.getJSONObject("data");
            this.appId = jsonObject.optString("appId");
            this.appOrderNo = jsonObject.optString("appOrderNo");
            this.centerOrderNo = jsonObject.optString("centerOrderNo");
            this.orderAmount = jsonObject.optInt("orderAmount");
            this.orderStatus = jsonObject.optInt("orderStatus");
            this.productId = jsonObject.optString("productId");
            this.productName = jsonObject.optString("productName");
            this.expandData = jsonObject.optString("expandData");
            this.paySuccessDate = jsonObject.optString("paySuccessDate");
            this.existsFlag = jsonObject.optInt("existsFlag");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // String fields parsed from a present "data" are never null, so their keys are
            // written. On a fresh instance whose parse failed they are null, and org.json omits
            // them.
            json.put("appId", this.appId);
            json.put("appOrderNo", this.appOrderNo);
            json.put("centerOrderNo", this.centerOrderNo);
            json.put("orderAmount", this.orderAmount);
            json.put("orderStatus", this.orderStatus);
            json.put("productId", this.productId);
            json.put("productName", this.productName);
            json.put("expandData", this.expandData);
            json.put("paySuccessDate", this.paySuccessDate);
            json.put("existsFlag", this.existsFlag);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppOrderNo() {
        return this.appOrderNo;
    }

    public String getCenterOrderNo() {
        return this.centerOrderNo;
    }

    public int getExistsFlag() {
        return this.existsFlag;
    }

    public int getOrderAmount() {
        return this.orderAmount;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public String getPaySuccessDate() {
        return this.paySuccessDate;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }
}
