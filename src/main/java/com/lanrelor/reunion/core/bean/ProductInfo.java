/*
 * Holds one product's price data: the original amount, an activity amount with begin and end dates
 * kept as strings, and a separate real amount. Values arrive through the constructor or setters,
 * and toString renders all eight fields as JSON text.
 */
package com.lanrelor.reunion.core.bean;

import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {

    /** 应用ID  */        private String appId;
    /** 商品编号  */      private String productId;
    /** 商品名称  */      private String productName;
    /** 原价  */          private int    productAmount;
    /** 活动价  */        private int    activityAmount;
    /** 活动开始时间  */  private String activityBeginDate;
    /** 活动结束时间  */  private String activityEndDate;
    /** 真实价格  */      private int    productRealAmount;

    public ProductInfo() {
    }

    /**
     * Every value is stored as given; productRealAmount is not derived from productAmount or
     * activityAmount, so callers must keep the three consistent.
     */
    public ProductInfo(String appId, String productId, String productName, int productAmount,
                       int activityAmount, String activityBeginDate, String activityEndDate, int productRealAmount) {
        this.appId = appId;
        this.productId = productId;
        this.productName = productName;
        this.productAmount = productAmount;
        this.activityAmount = activityAmount;
        this.activityBeginDate = activityBeginDate;
        this.activityEndDate = activityEndDate;
        this.productRealAmount = productRealAmount;
    }

    public int getActivityAmount() {
        return activityAmount;
    }

    public String getActivityBeginDate() {
        return activityBeginDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public String getAppId() {
        return appId;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductRealAmount() {
        return productRealAmount;
    }

    public void setActivityAmount(int activityAmount) {
        this.activityAmount = activityAmount;
    }

    /**
     * The date text is stored without parsing, so no format is checked.
     */
    public void setActivityBeginDate(String activityBeginDate) {
        this.activityBeginDate = activityBeginDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRealAmount(int productRealAmount) {
        this.productRealAmount = productRealAmount;
    }

    @Override
    public String toString() {
        // toString returns JSON rather than a field list; for example productAmount 600 and
        // activityAmount 300 appear as "productAmount":600,"activityAmount":300.
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null appId, name or date
            // is left out of the output rather than written as null.
            jsonObject.put("appId", appId);
            jsonObject.put("productId", productId);
            jsonObject.put("productName", productName);
            // Int amounts are always written, so an unset amount shows as 0.
            jsonObject.put("productAmount", productAmount);
            jsonObject.put("activityAmount", activityAmount);
            jsonObject.put("activityBeginDate", activityBeginDate);
            jsonObject.put("activityEndDate", activityEndDate);
            jsonObject.put("productRealAmount", productRealAmount);

        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        // A new JSONObject is built on every call, so repeated toString calls share no state.
        return jsonObject.toString();
    }
}
