/*
 * Serializable holder for the four values a payment call passes in, a product id, name and
 * description plus an int order amount, set through the constructor or setters with no validation.
 */
package com.lanrelor.publisher.core.bean;

import java.io.Serializable;

/**
 * 充值订单相关信息，由SDK调用方法进行传递
 */
public class PayInfo implements Serializable {
    /**
     * 游戏商品id
     */
    private String productionId;

    /**
     * 游戏商品名称
     */
    private String productionName;
    /**
     * 游戏商品介绍
     */
    private String productionDesc;

    /**
     * 订单金额
     */
    private int orderAmount;

    /**
     * Leaves the three Strings null and orderAmount 0 until the setters run.
     */
    public PayInfo() {

    }

    /**
     * The first three parameters are all Strings, so id, name and description must be passed in
     * this exact order; a swap still compiles.
     */
    public PayInfo(String productionId, String productionName, String productionDesc, int orderAmount) {
        this.productionId = productionId;
        this.productionName = productionName;
        this.productionDesc = productionDesc;
        this.orderAmount = orderAmount;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getProductionDesc() {
        return productionDesc;
    }

    public String getProductionId() {
        return productionId;
    }

    public String getProductionName() {
        return productionName;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setProductionDesc(String productionDesc) {
        this.productionDesc = productionDesc;
    }

    public void setProductionId(String productionId) {
        this.productionId = productionId;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }
}
