/*
 * Keeps payment-order state in static fields shared by the whole process: copies of orders keyed
 * by app order number, a single pending-payment slot, the last successful pay type and a bounded
 * history of reported order numbers. The pay type and the history are persisted through
 * ReunionPrefs. The history is loaded lazily on the first recordReportedOrder call, then kept in
 * memory and written back whenever an entry is added. setPendingPayment fills the slot,
 * peekPendingPayment reads it without clearing it, and takePendingPayment reads and clears it.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.utils.ReunionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单缓存
 */

public class OrderCache {
	/**
	 * Keyed by app order number, so caching a second order with the same number replaces the
	 * first.
	 */
	private static Map<String, OrderInfo> orderInfoMap = new HashMap<>();
	private static PendingPayment pendingPayment = null;
	/**
	 * Read from prefs once, at class load, falling back to the default pay type's value when
	 * nothing was stored.
	 */
	private static int successPayType = ReunionPrefs.getInt("successPayType", PayType.DEFAULT.getPayType());
    /**
     * Once the history holds this many entries, each new entry evicts the oldest one (index 0).
     */
    private static int maxHistorySize = 30;
	/**
	 * Null until loadReportedOrders first runs; it mirrors the "historyReportSuccessOrders" pref
	 * in memory.
	 */
	private static List<String> reportedOrders;
	/**
	 * Set only after a load finishes, so a load that fails part-way is retried on the next call.
	 */
	private static boolean historyLoaded = false;

	/**
	* 缓存订单信息
	*/
	public static void cacheOrder(OrderInfo orderInfo) {
		// Builds a new OrderInfo from the caller's field values, so the map holds its own instance
		// rather than the caller's object.
		OrderInfo saveOrderInfo = new OrderInfo(
				orderInfo.getAppOrderNo(), orderInfo.getPlatformOrderNo(), orderInfo.getCenterOrderNo(),
				orderInfo.getAmount(), orderInfo.getProductId(), orderInfo.getProductName(),
				orderInfo.getProductType(), orderInfo.getProductDesc(), orderInfo.getInfullType(),
				orderInfo.getInfullData(), orderInfo.getCurrencyType(), orderInfo.getCount(),
				orderInfo.getPrePage(), orderInfo.getExtraInfo(), orderInfo.getProduct(),
				orderInfo.getAddictLimitFlag(), orderInfo.getCpUserId());
		orderInfoMap.put(saveOrderInfo.getAppOrderNo(), saveOrderInfo);

		// The pay type is remembered only when the channel id equals 1; for other channels
		// getSuccessPayType keeps its previous value.
		if (1 == AppInfoHelper.getChannelId()) {
			saveSuccessPayType(PayType.getPayType(orderInfo.getInfullType()));
		}
	}

	/**
	* 删除订单信息
	*/
	public static OrderInfo removeOrder(String appOrderNo) {
		// Returns the removed entry, or null when no order with that number was cached.
		return orderInfoMap.remove(appOrderNo);
	}

	/**
	* 设置挂起的购买
	*/
	public static void setPendingPayment(OrderInfo orderInfo, ReunionPayListener listener, boolean retryUntilOrderSuccess) {
		// If extraInfo fails to re-parse, the exception is only logged: no pending payment is set
		// and any earlier one stays in place.
		try {
			JSONObject extraInfo = null;
			if (null != orderInfo.getExtraInfo()) {
				// Round-trips extraInfo through its string form to get a separate JSONObject, so
				// later edits to the caller's object don't reach the pending copy.
				extraInfo = new JSONObject(orderInfo.getExtraInfo().toString());
			}

			// 深拷贝订单对象对象
			OrderInfo clonedOrderInfo = new OrderInfo(
					orderInfo.getAppOrderNo(), orderInfo.getPlatformOrderNo(), orderInfo.getCenterOrderNo(),
					orderInfo.getAmount(), orderInfo.getProductId(), orderInfo.getProductName(),
					orderInfo.getProductType(), orderInfo.getProductDesc(), orderInfo.getInfullType(),
					orderInfo.getInfullData(), orderInfo.getCurrencyType(), orderInfo.getCount(),
					orderInfo.getPrePage(), extraInfo, orderInfo.getProduct(),
					orderInfo.getAddictLimitFlag(), orderInfo.getCpUserId());
			// Replaces any earlier pending payment, since only one is held at a time.
			pendingPayment = new PendingPayment(clonedOrderInfo, listener, retryUntilOrderSuccess);
		} catch (JSONException e) {
			ReunionLog.printStackTrace(e);
		}
	}

	/**
	* 取出并清空挂起的购买
	*/
	public static PendingPayment takePendingPayment() {
		if (null == pendingPayment) {
			return null;
		}
		// Wraps the same OrderInfo and listener in a new holder before clearing the slot, so the
		// caller gets the entry and a later peek returns null.
		PendingPayment clonedPendingPayment = new PendingPayment(pendingPayment.getOrderInfo(),
				pendingPayment.getListener(), pendingPayment.retryUntilOrderSuccess);
		clearPendingPayment();
		return clonedPendingPayment;
	}

	/**
	* 记录已上报的订单
	*/
	public static boolean recordReportedOrder(String appOrderNo) {
		loadReportedOrders();
		// A duplicate returns true and leaves the history and prefs untouched. For example, with
		// 30 stored numbers a new number evicts the oldest, is appended (size stays 30), the list
		// is saved and false is returned.
		if (0 != reportedOrders.size() && reportedOrders.contains(appOrderNo)) {
			return true;
		} else {
			if (maxHistorySize <= reportedOrders.size()) {
			    reportedOrders.remove(0);
			}
			reportedOrders.add(appOrderNo);
			// Rewrites the whole list to prefs on every new entry.
			saveReportedOrders();
			return false;
		}
	}

	/**
	* 获取挂起的购买
	*/
	public static PendingPayment peekPendingPayment() {
		return pendingPayment;
	}

	/**
	* 保存历史上报成功订单
	*/
    private static void saveReportedOrders() {
        // A null or empty list removes the pref instead of storing an empty array.
        if (null == reportedOrders || 0 == reportedOrders.size()) {
            ReunionPrefs.remove3("historyReportSuccessOrders");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        for (String appOrderNo : reportedOrders) {
            jsonArray.put(appOrderNo);
        }
        String confJson = jsonArray.toString();
        ReunionPrefs.put("historyReportSuccessOrders", confJson);
    }

    private static void saveSuccessPayType(int payType) {
        // Memory and prefs are updated together, so getSuccessPayType matches the stored value
        // after a restart.
        successPayType = payType;
        ReunionPrefs.put("successPayType", payType);
    }

    /**
	* 获取充值成功的支付渠道
	*/
    public static int getSuccessPayType() {
        return successPayType;
    }

	/**
	* 载入历史上报成功订单
	*/
    private static void loadReportedOrders() {
        if (historyLoaded) {
            return;
        }

        reportedOrders = new ArrayList<>();
        // A missing pref yields an empty string, which is treated as no history.
        String reportedOrderStr = ReunionPrefs.getString("historyReportSuccessOrders", "");
        if (CommonUtil.isBlank(reportedOrderStr)) {
            historyLoaded = true;
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(reportedOrderStr);
            if (0 == jsonArray.length()) {
                historyLoaded = true;
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
            	String item = jsonArray.getString(i);
                if (CommonUtil.isBlank(item)) {
                    continue;
                }

                // Appends in stored order; blank items are skipped.
                reportedOrders.add(item);
            }

            historyLoaded = true;
        } catch (Exception e) {
            // On a parse error historyLoaded stays false, so the next call re-creates the list and
            // retries the load.
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * takePendingPayment also uses this to empty the slot.
     */
    public static void clearPendingPayment() {
    	pendingPayment = null;
    }

    /**
     * 挂起的购买
     */
    public static class PendingPayment {
    	private OrderInfo orderInfo;
    	private ReunionPayListener listener;
    	/**
    	 * Stored and returned only; nothing in this class acts on it.
    	 */
    	private boolean retryUntilOrderSuccess;

    	public PendingPayment(OrderInfo orderInfo,
				ReunionPayListener listener,
				boolean retryUntilOrderSuccess) {
			this.orderInfo = orderInfo;
			this.listener = listener;
			this.retryUntilOrderSuccess = retryUntilOrderSuccess;
		}

		public OrderInfo getOrderInfo() {
			return orderInfo;
		}

		public ReunionPayListener getListener() {
			return listener;
		}

		public boolean isRetryUntilOrderSuccess() {
			return retryUntilOrderSuccess;
		}
    }

}
