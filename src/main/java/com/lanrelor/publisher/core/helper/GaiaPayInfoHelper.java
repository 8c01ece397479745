/*
 * Holds the single payment currently in progress, an order snapshot together with its result
 * listener, in one static slot. initPayInfo fills the slot, and getAndResetPayInfo hands it out
 * once for a matching platform order number and then empties it.
 */
package com.lanrelor.publisher.core.helper;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来存放支付过程中产生的信息；
 *
 */
public class GaiaPayInfoHelper {
    private static PayInfo currentPayInfo;


    /**
     * 取出与平台订单号匹配的支付信息，并重置当前支付信息；
     */
    public static PayInfo getAndResetPayInfo(String platOrderNo){
        if(currentPayInfo == null){
            return null;
        }

        // A different order number leaves the current payment untouched and returns null.
        if(!currentPayInfo.getCurrentOrderInfo().getPlatformOrderNo().equals(platOrderNo)){
            return null;
        }

        // The pair is wrapped in a new holder before resetPayInfo clears the static slot, so the
        // caller keeps its own reference.
        PayInfo result = new PayInfo(currentPayInfo.getCurrentOrderInfo(),currentPayInfo.getCurrentPayListener());
        resetPayInfo();
        return result;
    }

    /**
     * 当前订单信息；
     */
    public static OrderInfo getCurrentOrderInfo(){
        // Throws a NullPointerException if no payment is held, for example before initPayInfo or
        // after a reset.
        return getPayInfo().getCurrentOrderInfo();
    }

    public static PayInfo getPayInfo(){
        return currentPayInfo;
    }

    public static void initPayInfo(OrderInfo orderInfo, PublishPayListener listener){
        try {
            // extraInfo is rebuilt from its string form into a new JSONObject, so later changes to
            // the caller's object do not reach the stored order.
            JSONObject tempJson = orderInfo.getExtraInfo() == null ? null : new JSONObject(orderInfo.getExtraInfo().toString());
            OrderInfo tempOrderInfo = new OrderInfo(orderInfo.getAppOrderNo(),orderInfo.getPlatformOrderNo(),orderInfo.getCenterOrderNo(),orderInfo.getAmount(),orderInfo.getProductId()
                    ,orderInfo.getProductName(),orderInfo.getProductType(),orderInfo.getProductDesc(),orderInfo.getInfullType(),orderInfo.getInfullData(),orderInfo.getCurrencyType()
                    ,orderInfo.getCount(),orderInfo.getPrePage(),tempJson);
            // A new payment replaces any earlier one still held.
            currentPayInfo = new PayInfo(tempOrderInfo,listener);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    public static void resetPayInfo(){
        currentPayInfo = null;
    }


    public static class PayInfo{
        private OrderInfo currentOrderInfo; // 当前订单信息；
        private PublishPayListener currentPayListener; // 当前支付回调；

        public PayInfo(OrderInfo orderInfo, PublishPayListener payListener){
            currentOrderInfo = orderInfo;
            currentPayListener = payListener;
        }

        public OrderInfo getCurrentOrderInfo() {
            return currentOrderInfo;
        }

        public PublishPayListener getCurrentPayListener() {
            return currentPayListener;
        }

        public void setCurrentOrderInfo(OrderInfo currentOrderInfo) {
            this.currentOrderInfo = currentOrderInfo;
        }

        public void setCurrentPayListener(PublishPayListener currentPayListener) {
            this.currentPayListener = currentPayListener;
        }
    }
}
