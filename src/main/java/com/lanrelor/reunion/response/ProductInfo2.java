/*
 * Parses a product's id, name, amounts and activity window from a response's "data" object after
 * the parent's parsing, and writes the same keys back at the top level of the parent's JSON.
 * Getters expose the amounts, the name and the activity dates as stored.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product Info.
 */
public class ProductInfo2 extends BaseResponse {

    /**
     * activityAmount, productAmount and productRealAmount are separate values from the response;
     * nothing here derives one from another.
     */
    private int activityAmount;
    /**
     * The activity dates are kept as raw strings and are "" when the key is absent, so no date
     * parsing or window check happens here.
     */
    private String activityBeginDate;
    private String activityEndDate;
    private String appId;
    private String productId;
    private int productAmount;
    private String productName;
    private int productRealAmount;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // A missing or non-object "data" throws and is logged, and no product field changes.
            JSONObject jsonObject = json.getJSONObject("data");
            this.appId = jsonObject.optString("appId");
            this.productId = jsonObject.optString("productId");
            this.productName = jsonObject.optString("productName");
            // Amounts read as 0 when missing or non-numeric, which cannot be told apart from a
            // real zero.
            this.productAmount = jsonObject.optInt("productAmount");
            this.activityAmount = jsonObject.optInt("activityAmount");
            this.activityBeginDate = jsonObject.optString("activityBeginDate");
            this.activityEndDate = jsonObject.optString("activityEndDate");
            this.productRealAmount = jsonObject.optInt("productRealAmount");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("appId", this.appId);
            json.put("productId", this.productId);
            json.put("productName", this.productName);
            json.put("productAmount", this.productAmount);
            json.put("activityAmount", this.activityAmount);
            json.put("activityBeginDate", this.activityBeginDate);
            json.put("activityEndDate", this.activityEndDate);
            json.put("productRealAmount", this.productRealAmount);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public int getActivityAmount() {
        return this.activityAmount;
    }

    public String getActivityBeginDate() {
        return this.activityBeginDate;
    }

    public String getActivityEndDate() {
        return this.activityEndDate;
    }

    public int getProductAmount() {
        return this.productAmount;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getProductRealAmount() {
        return this.productRealAmount;
    }
}
