/*
 * Plain holder for one order's data: three order numbers, an int amount, product id, name, type
 * and description, an infull type and data, a currency type, a count, a previous page string and a
 * JSON object of extra information. It has no parsing or checks; values arrive through the
 * all-args constructor or the setters and leave through the getters. Unlike PayInfo, it does not
 * implement Serializable.
 */
package com.lanrelor.publisher.core.bean;

import org.json.JSONObject;

/**
 * 服务器端生成的订单信息
 */
public class OrderInfo {
    /**
     * 游戏服生成的订单号  app订单号
     */
    private String appOrderNo;

    /**
     * 平台生成的订单号
     */
    private String platformOrderNo;

    /**
     * 中心订单号
     */
    private String centerOrderNo;

    /**
     * 订单金额
     */
    private int amount;

    /**
     * 道具id
     */
    private String productId;

    /**
     * 道具名
     */
    private String productName;

    /**
     * 道具类型
     */
    private String productType;

    /**
     * 道具描述
     */
    private String productDesc;

    /**
     * 充值类型
     */
    private int infullType;
    /**
     * 充值数据
     */
    private String infullData;


    /**
     * 货币类型
     */
    private int currencyType;

    /**
     * 购买游戏道具数
     */
    private int count;

    /**
     * 充值前页面
     */
    private String prePage;

    /**
     * 额外信息
     */
    private JSONObject extraInfo;

    /**
     * Leaves every int at 0 and every reference at null, so a field that no setter touches reads
     * back as 0 or null.
     */
    public OrderInfo() {

    }

    /**
     * Nine of the fourteen parameters are Strings and four are ints, many of them adjacent, so
     * passing two of them in the wrong order compiles and stores values in the wrong fields
     * without any error.
     */
    public OrderInfo(String appOrderNo, String platformOrderNo, String centerOrderNo, int amount, String productId, String productName, String productType, String productDesc, int infullType, String infullData, int currencyType, int count, String prePage, JSONObject extraInfo) {
        this.appOrderNo = appOrderNo;
        this.platformOrderNo = platformOrderNo;
        this.centerOrderNo = centerOrderNo;
        // amount and count are stored independently; nothing here requires them to be positive or
        // relates one to the other.
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.productDesc = productDesc;
        this.infullType = infullType;
        this.infullData = infullData;
        this.currencyType = currencyType;
        this.count = count;
        this.prePage = prePage;
        // Keeps the caller's JSONObject reference rather than a copy, so later changes to that
        // object are visible through getExtraInfo.
        this.extraInfo = extraInfo;
    }

    public int getAmount() {
        return amount;
    }

    public String getAppOrderNo() {
        return appOrderNo;
    }

    public String getCenterOrderNo() {
        return centerOrderNo;
    }

    public int getCount() {
        return count;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    /**
     * Returns the stored object itself, so a caller that adds keys to it changes this order's
     * extra information.
     */
    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    public String getInfullData() {
        return infullData;
    }

    public int getInfullType() {
        return infullType;
    }

    public String getPlatformOrderNo() {
        return platformOrderNo;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * The new object replaces the old one entirely; keys from the earlier extraInfo are not merged
     * in.
     */
    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInfullData(String infullData) {
        this.infullData = infullData;
    }

    public void setInfullType(int infullType) {
        this.infullType = infullType;
    }

    public void setPlatformOrderNo(String platformOrderNo) {
        this.platformOrderNo = platformOrderNo;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
