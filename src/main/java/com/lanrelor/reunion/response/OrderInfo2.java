/*
 * Holds order numbers, an amount, extra strings and a product object read from a response's "data"
 * object, and writes them back at the top level of the parent's JSON. parseJson runs the parent's
 * parsing first. AppOrderInfo builds on both methods and reads the same "data" object again for
 * its own field.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order Info.
 */
public class OrderInfo2 extends BaseResponse {

    private String centerOrderNo;
    private String extraData;
    private String extraCode;
    private String platformOrderNo;
    /**
     * product is null when "data" has no object under that key. toJson then leaves "product" out,
     * because org.json drops null values.
     */
    private JSONObject product;
    private String openId;
    private int orderAmount;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // Without a "data" object this throws and is logged, and no field here changes.
            JSONObject jsonObject = json.getJSONObject("data");
            this.platformOrderNo = jsonObject.optString("platformOrderNo");
            this.centerOrderNo = jsonObject.optString("centerOrderNo");
            // orderAmount parses as 0 when missing or non-numeric.
            this.orderAmount = jsonObject.optInt("orderAmount");
            this.openId = jsonObject.optString("openId");
            this.extraData = jsonObject.optString("extraData");
            this.extraCode = jsonObject.optString("extraCode");
            this.product = jsonObject.optJSONObject("product");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("platformOrderNo", this.platformOrderNo);
            json.put("centerOrderNo", this.centerOrderNo);
            json.put("orderAmount", this.orderAmount);
            json.put("openId", this.openId);
            json.put("extraData", this.extraData);
            json.put("extraCode", this.extraCode);
            json.put("product", this.product);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public String getCenterOrderNo() {
        return this.centerOrderNo;
    }

    public String getExtraCode() {
        return this.extraCode;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public String getPlatformOrderNo() {
        return this.platformOrderNo;
    }

    public JSONObject getProduct() {
        return this.product;
    }

}
