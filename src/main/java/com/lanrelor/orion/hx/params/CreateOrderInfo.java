/*
 * Describes a newly created order and turns it into a JSON payload with the same eight keys as the
 * cancel and pay-success payloads, using createTime in place of their time key. The setters
 * validate first and assign second, returning this so calls can be chained, and build copies the
 * current field values into the target object.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.lanrelor.sdk.core.utils.TimestampHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单信息
 */
public class CreateOrderInfo extends EventPayload {
    /**
     * Millisecond creation time; it remains 0 until setCreateTime accepts a value.
     */
    private long createTime;
    private int infullType;
    private int currencyType;
    private int count;
    private int amount;
    private String cpOrderNo;
    private String productId;
    private String productName;

    /**
     * The no-argument constructor leaves every field at its default until the setters run.
     */
    public CreateOrderInfo() {
    }

    /**
     * @param amount ：订单结算金额(最小值从1开始)
     */
    public CreateOrderInfo setAmount(int amount) throws InvalidParamException {
        // Values below 1 throw, so 0 and every negative amount are refused while 1 is the smallest
        // accepted value.
        if (amount < 1)
            throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid amount: %s]", amount));
        this.amount = amount;
        return this;
    }

    /**
     * @param createTime ：订单创建的时间(毫秒时间戳)。
     */
    public CreateOrderInfo setCreateTime(long createTime) throws InvalidParamException {
        // The timestamp is checked before assignment; a rejected time leaves createTime as it was.
        if (!TimestampHelper.isMillisTimestamp(createTime))
            throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid createTime: %s]", createTime));
        this.createTime = createTime;
        return this;
    }

    /**
     * @param cpOrderNo ：CP商订单号
     */
    public CreateOrderInfo setCpOrderNo(String cpOrderNo) throws InvalidParamException {
        // An empty order number, as judged by StringHelper.isRealEmpty, throws and keeps the old
        // cpOrderNo.
        if (StringHelper.isRealEmpty(cpOrderNo)) throw new InvalidParamException("[can't use empty cpOrderNo.]");
        this.cpOrderNo = cpOrderNo;
        return this;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        // Falls back to a new JSONObject when nothing usable is passed. A non-empty first argument
        // is filled in place and also returned.
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("createTime", createTime);
            jsonObject.put("infullType", infullType);
            jsonObject.put("currencyType", currencyType);
            jsonObject.put("count", count);
            jsonObject.put("amount", amount);
            // A null string field makes org.json drop the key, so an unset order number or product
            // is missing from the output rather than null.
            jsonObject.put("cpOrderNo", cpOrderNo);
            jsonObject.put("productId", productId);
            jsonObject.put("productName", productName);
        } catch (JSONException e) {
            // After the stack trace is logged, an empty object is returned in place of the partial
            // result.
            LogHelper.printStackTrace(e);
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * @param count ：购买商品的数量(最小值从1开始)
     */
    public CreateOrderInfo setCount(int count) throws InvalidParamException {
        // Count must be at least 1; for example 0 throws with the message showing 0.
        if (count < 1)
            throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid count: %s]", count));
        this.count = count;
        return this;
    }

    /**
     * @param productId ：购买商品的ID
     */
    public CreateOrderInfo setProductId(String productId) throws InvalidParamException {
        if (StringHelper.isRealEmpty(productId)) throw new InvalidParamException("[can't use empty productId.]");
        this.productId = productId;
        return this;
    }

    /**
     * @param currencyType ：订单币种类型(不小于0)
     */
    public CreateOrderInfo setCurrencyType(int currencyType) throws InvalidParamException {
        // Negative currency types throw, and 0 is allowed.
        if (currencyType < 0)
            throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid currencyType: %s]", currencyType));
        this.currencyType = currencyType;
        return this;
    }

    /**
     * @param productName ：购买商品的名称
     */
    public CreateOrderInfo setProductName(String productName) throws InvalidParamException {
        if (StringHelper.isRealEmpty(productName)) throw new InvalidParamException("[can't use empty productName.]");
        this.productName = productName;
        return this;
    }

    /**
     *
     * @param infullType : 内购类型
     * @throws InvalidParamException 传入内购类型小于0，就抛出InvalidParamException
     */
    public CreateOrderInfo setInfullType(int infullType) throws InvalidParamException {
        // Negative values throw and nothing is assigned; 0 is a valid purchase type here.
        if (infullType < 0)
            throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid infullType: %s]", infullType));
        this.infullType = infullType;
        return this;
    }
}
