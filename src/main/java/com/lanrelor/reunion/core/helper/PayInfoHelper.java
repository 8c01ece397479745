/*
 * Holds process-wide payment state in static fields: orders waiting for a result keyed by app
 * order number, the single payment currently in progress, the last pay type that succeeded, and a
 * bounded list of order numbers already reported. The list of reported orders is loaded lazily
 * from ReunionPrefs and written back after each new entry, so duplicate checks survive restarts.
 * startPayment stores a payment that takePendingPayment later hands over once and then clears. The
 * channel-check fields are plain holders that other code sets and reads.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.listener.FlagExtraListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionPrefs;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoHelper {

    /**
     * Keyed by app order number, so adding a second order with the same number replaces the first.
     */
    private static Map<String, OrderInfo> pendingOrders = new HashMap<String, OrderInfo>();
    /**
     * Only one payment is kept at a time; a later startPayment overwrites it.
     */
    private static PendingPayment currentPayment;
    /**
     * Read from prefs when the class loads, falling back to PayType.DEFAULT, so the last stored
     * value is restored on start.
     */
    private static int successPayType = ReunionPrefs.getInt("successPayType", PayType.DEFAULT.getPayType());
    /**
     * Stays null until loadReportHistory runs; checkDuplicateOrder relies on that call before it
     * touches the list.
     */
    private static List<String> reportedOrders;
    /**
     * Cap on remembered orders: when a 31st order is added, the oldest is dropped, so at most 30
     * remain.
     */
    private static int maxReportHistory = 30;
    private static boolean historyLoaded;
    private static FlagExtraListener channelCheckCallback;
    private static int channelCheckInfullAmount;
    private static String channelCheckTag;
    /**
     * Replaces the list on every call until a load succeeds. If parsing throws, historyLoaded
     * stays false, so the next call retries from a fresh list. Blank stored entries are skipped.
     */
    private static void loadReportHistory() {
        if (historyLoaded) {
            return;
        }
        reportedOrders = new ArrayList<String>();
        String cacheStr = ReunionPrefs.getString("historyReportSuccessOrders", "");
        if (CommonUtil.isBlank(cacheStr)) {
            historyLoaded = true;
            return;
        }
        try {
            JSONArray ja = new JSONArray(cacheStr);
            if (ja.length() == 0) {
                historyLoaded = true;
                return;
            }
            for (int i = 0; i < ja.length(); i++) {
                String orderNo = ja.getString(i);
                if (CommonUtil.isBlank(orderNo)) {
                    continue;
                }
                reportedOrders.add(orderNo);
            }
            historyLoaded = true;
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * Returns true if the order was already reported; otherwise records it in the
     * bounded history and returns false.
     */
    public static boolean checkDuplicateOrder(String appOrderNo) {
        loadReportHistory();
        // An empty list cannot contain the number, so only a non-empty list is searched.
        if (reportedOrders.size() == 0) {
        } else if (reportedOrders.contains(appOrderNo)) {
            return true;
        }
        // Evicts index 0, the oldest entry, because new entries are always appended at the end.
        if (maxReportHistory <= reportedOrders.size()) {
            reportedOrders.remove(0);
        }
        reportedOrders.add(appOrderNo);
        persistReportHistory();
        return false;
    }

    private static void persistReportHistory() {
        // An empty or unloaded list removes the stored key rather than saving an empty array.
        if (reportedOrders == null || reportedOrders.size() == 0) {
            ReunionPrefs.remove3("historyReportSuccessOrders");
            return;
        }
        JSONArray ja = new JSONArray();
        for (String orderNo : reportedOrders) {
            ja.put(orderNo);
        }
        ReunionPrefs.put("historyReportSuccessOrders", ja.toString());
    }

    /**
     * Stores a new OrderInfo built from the given order's fields. When the channel id is 1, it
     * also records the order's infull type as the success pay type and saves it to prefs.
     */
    public static void addPendingOrder(OrderInfo orderInfo) {
        OrderInfo queryOrderInfo = new OrderInfo(orderInfo.getAppOrderNo(), orderInfo.getPlatformOrderNo(), orderInfo.getCenterOrderNo(), orderInfo.getAmount(), orderInfo.getProductId(),
                orderInfo.getProductName(), orderInfo.getProductType(), orderInfo.getProductDesc(), orderInfo.getInfullType(), orderInfo.getInfullData(), orderInfo.getCurrencyType(),
                orderInfo.getCount(), orderInfo.getPrePage(), orderInfo.getExtraInfo(), orderInfo.getProduct(), orderInfo.getAddictLimitFlag(),orderInfo.getCpUserId());
        pendingOrders.put(queryOrderInfo.getAppOrderNo(), queryOrderInfo);
        if (1 == AppInfoHelper.getChannelId()) {
            setSuccessPayType(PayType.getPayType(orderInfo.getInfullType()));
        }
    }

    /**
     * Removes and returns the pending order, or null if none was stored under that number, so each
     * order can be taken only once.
     */
    public static OrderInfo takeOrder(String appOrderNo) {
        return pendingOrders.remove(appOrderNo);
    }

    public static void startPayment(OrderInfo orderInfo, ReunionPayListener iCMGCPayListener, boolean isRePay) {
        try {
            // Extra info is rebuilt from its string form, so the stored payment holds its own
            // JSONObject. If parsing fails, currentPayment keeps its previous value.
            JSONObject extraJsonObject = orderInfo.getExtraInfo() == null ? null : new JSONObject(orderInfo.getExtraInfo().toString());
            OrderInfo queryOrderInfo = new OrderInfo(orderInfo.getAppOrderNo(), orderInfo.getPlatformOrderNo(), orderInfo.getCenterOrderNo(), orderInfo.getAmount(), orderInfo.getProductId(),
                    orderInfo.getProductName(), orderInfo.getProductType(), orderInfo.getProductDesc(), orderInfo.getInfullType(), orderInfo.getInfullData(), orderInfo.getCurrencyType(),
                    orderInfo.getCount(), orderInfo.getPrePage(), extraJsonObject, orderInfo.getProduct(), orderInfo.getAddictLimitFlag(),orderInfo.getCpUserId());
            currentPayment = new PendingPayment(queryOrderInfo, iCMGCPayListener, isRePay);
        } catch (JSONException ex) {
            ReunionLog.printStackTrace(ex);
        }
    }

    public static void setChannelCheckCallback(FlagExtraListener callback) {
        channelCheckCallback = callback;
    }

    /**
     * Copies the current payment into a new holder and then clears the field, so a second call
     * returns null until startPayment runs again.
     */
    public static PendingPayment takePendingPayment() {
        if (currentPayment == null) {
            return null;
        }
        PendingPayment pp = new PendingPayment(currentPayment.getOrderInfo(), currentPayment.getListener(), currentPayment.isExtraFlag());
        clearPendingPayment();
        return pp;
    }

    public static void clearPendingPayment() {
        currentPayment = null;
    }

    public static PendingPayment getPendingPayment() {
        return currentPayment;
    }

    public static int getSuccessPayType() {
        return successPayType;
    }

    /**
     * The new value is set in memory and also saved, so the static initializer above picks it up
     * on the next start.
     */
    private static void setSuccessPayType(int successPayType) {
        PayInfoHelper.successPayType = successPayType;
        ReunionPrefs.put("successPayType", Integer.valueOf(successPayType));
    }

    public static void setChannelCheckTag(String channelCheckTag) {
        PayInfoHelper.channelCheckTag = channelCheckTag;
    }

    public static String getChannelCheckTag() {
        return channelCheckTag;
    }

    public static int getChannelCheckInfullAmount() {
        return channelCheckInfullAmount;
    }

    public static void setChannelCheckInfullAmount(int channelCheckInfullAmount) {
        PayInfoHelper.channelCheckInfullAmount = channelCheckInfullAmount;
    }

    public static FlagExtraListener getmChannelCheckInfullCallBack() {
        return channelCheckCallback;
    }

    /**
     * Holds an order, its listener and the isRePay flag passed to startPayment, exposed as
     * extraFlag.
     */
    public static class PendingPayment {
        private OrderInfo orderInfo;
        private ReunionPayListener listener;
        private boolean extraFlag;

        public PendingPayment(OrderInfo orderInfo, ReunionPayListener iCMGCPayListener, boolean isRePay) {
            this.orderInfo = orderInfo;
            this.listener = iCMGCPayListener;
            this.extraFlag = isRePay;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public ReunionPayListener getListener() {
            return listener;
        }

        public boolean isExtraFlag() {
            return extraFlag;
        }

    }
}
