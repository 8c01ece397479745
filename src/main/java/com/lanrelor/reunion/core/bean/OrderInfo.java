/*
 * Mutable order record gathering app, platform and center order numbers, price, product details,
 * currency, quantity and JSON product and extra data. It is filled either by the long constructor
 * or field by field through setters; returnUrl, notifyUrl and expandData are not constructor
 * arguments and can be set only through their setters. The class checks no values and computes
 * nothing, so every rule on amounts or counts lies with the callers.
 */
package com.lanrelor.reunion.core.bean;

import org.json.JSONObject;

public class OrderInfo {
    private String appOrderNo;
    private String platformOrderNo;
    private String centerOrderNo;
    private int amount;
    private String productId;
    private String productName;
    private String productType;
    private String productDesc;
    private int infullType;
    private String infullData;
    //币种
    private int currencyType = 1;
    /**
     * Both currencyType and count start at 1, but only the no-argument constructor keeps these
     * defaults; the long constructor overwrites them with whatever it is passed.
     */
    private int count = 1;
    private String prePage;
    private String returnUrl;
    private String notifyUrl;
    private String expandData;
    private JSONObject product;
    private JSONObject extraInfo;
    private int addictLimitFlag;

    /**
     * Held as an int, apart from the string order numbers; it is filled only by the long
     * constructor or setCpUserId.
     */
    private int cpUserId;

    public OrderInfo() {
    }

    /**
     * Argument order differs from field order near the end: extraInfo comes before product here,
     * so swapping the two JSON arguments stores each in the other's field without any error.
     */
    public OrderInfo(String appOrderNo, String platformOrderNo, String centerOrderNo,
                     int amount, String productId, String productName, String productType,
                     String productDesc, int infullType, String infullData, int currencyType,
                     int count, String prePage, JSONObject extraInfo, JSONObject product, int addictLimitFlag,
                     int cpUserId) {
        this.appOrderNo = appOrderNo;
        this.platformOrderNo = platformOrderNo;
        this.centerOrderNo = centerOrderNo;
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.productDesc = productDesc;
        this.infullType = infullType;
        this.infullData = infullData;
        // Passing 0 here gives a currency type of 0, not the default 1.
        this.currencyType = currencyType;
        this.count = count;
        this.prePage = prePage;
        this.extraInfo = extraInfo;
        this.product = product;
        this.addictLimitFlag = addictLimitFlag;
        this.cpUserId = cpUserId;
    }

    public int getAddictLimitFlag() {
        return addictLimitFlag;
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

    public int getCpUserId() {
        return cpUserId;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    /**
     * Stays null unless setExpandData is called, since no constructor sets it.
     */
    public String getExpandData() {
        return expandData;
    }

    /**
     * Returns the stored JSONObject itself, so edits to it change this order's data.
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

    /**
     * Like returnUrl, this is null until its setter runs.
     */
    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPlatformOrderNo() {
        return platformOrderNo;
    }

    public String getPrePage() {
        return prePage;
    }

    /**
     * Shares the stored object with callers, as getExtraInfo does.
     */
    public JSONObject getProduct() {
        return product;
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

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setAddictLimitFlag(int addictLimitFlag) {
        this.addictLimitFlag = addictLimitFlag;
    }

    /**
     * Takes any int, including 0 or a negative amount; nothing here checks the value.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    /**
     * Setting 0 here replaces the default count of 1 with no check.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCpUserId(int cpUserId) {
        this.cpUserId = cpUserId;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setExpandData(String expandData) {
        this.expandData = expandData;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInfullData(String infullData) {
        this.infullData = infullData;
    }

    public void setInfullType(int infullType) {
        this.infullType = infullType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPlatformOrderNo(String platformOrderNo) {
        this.platformOrderNo = platformOrderNo;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setProduct(JSONObject product) {
        this.product = product;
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

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
