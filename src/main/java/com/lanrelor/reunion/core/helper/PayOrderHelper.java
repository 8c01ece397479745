/*
 * Creates payment orders on the server and polls an order's status until it is paid. submitPay
 * picks one of three request messages, sends it through RequestSender and hands the OrderInfo2
 * response or the failure code to the caller's listener. pollOrderStatus runs a Timer task every
 * 2000 ms, starting immediately, and each run issues one queryOrder request. The timer is
 * cancelled on a paid status (1), on any failed query, or after MAX_POLL_COUNT non-paid responses.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.listener.ModelFetchListener;
import com.lanrelor.reunion.core.listener.ObjectFetchListener;
import com.lanrelor.reunion.core.listener.ResultCallbackListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.OrderQueryMessage;
import com.lanrelor.reunion.message.PayCreateMessage;
import com.lanrelor.reunion.message.PayOrderMessage;
import com.lanrelor.reunion.message.PaymentOrderMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.OrderInfo2;
import com.lanrelor.reunion.response.PayOrderInfo;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 支付订单辅助器
 */

public class PayOrderHelper {
    /**
     * Counts non-paid responses; with a query at 0 ms and every 2000 ms after that, the 20th such
     * reply comes from the query sent at about 38 s.
     */
    private static final int MAX_POLL_COUNT = 20;

    /**
     * 轮询订单状态
     */
    public static void pollOrderStatus(final ResultCallbackListener listener, String appOrderNo) {
    	// Shared across all timer runs and callbacks of one polling session; a new session starts
    	// again from 0.
    	final AtomicInteger pollAttempts = new AtomicInteger(0);
        final Timer timer = new Timer();
        // A delay of 0 sends the first query at once, and the period of 2000 ms sets the spacing
        // of the later ones.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
            	PayOrderHelper.queryOrder(new ModelFetchListener() {

					@Override
					public void onFail(int ret, String msg) {
						// One failed query ends polling and forwards the server's code and message
						// unchanged.
						timer.cancel();
						listener.onFail(ret, msg);
						ReunionLog.error(String.format("queryOrder fail, ret : %d, message : %s", ret, msg));
					}

					@Override
					public void onData(PayOrderInfo data) {
						// Status 1 means paid. Nineteen replies with status 0 followed by a 1
						// gives success, while twenty replies with status 0 give a failure with -1
						// and a timeout message.
						if (1 == data.getOrderStatus()) {
							timer.cancel();
							listener.onSuccess();
						} else if (MAX_POLL_COUNT <= pollAttempts.incrementAndGet()) {
							timer.cancel();
							listener.onFail(-1, "支付超时！");
						}
						ReunionLog.debug(String.format("queryOrder success, orderStatus : %d", data.getOrderStatus()));
					}
				}, appOrderNo);
            }
        }, 0, 2000);
    }

    /**
     * 提交支付
     */
    public static void submitPay(boolean isPayOrder, final ObjectFetchListener listener, int payChannel,
                                 String packageData, String appOrderNo, String productId, String productName,
                                 int productPrice, String inParam, String outParam, String reserve,
                                 int addictFlag, int cpUserId, JSONObject extraInfo) {
        RequestPacket packet = new RequestPacket();
        SdkInitConfig appConfig = AppInfoHelper.getAppInfo();
        // A null extraInfo is sent as an empty string.
        String extraInfoStr = (null == extraInfo ? "" : extraInfo.toString());
        // When isPayOrder is true the PayOrderMessage is used, and it carries no appOrderNo.
        // Otherwise the ALI_PAY_TRADE infull type selects PaymentOrderMessage, and any other
        // channel selects PayCreateMessage; all three get the apc id, the ad media id and an empty
        // string in the same slot.
        packet.setBaseMessage(isPayOrder
                ? new PayOrderMessage(appConfig.getApcId(), payChannel,
                        packageData, productId, productName, productPrice, inParam, outParam,
                        reserve, ReunionSDK.getAdMediaId(), addictFlag, cpUserId, "",
                        extraInfoStr)
                : payChannel == PayType.ALI_PAY_TRADE.getInfullType()
                ? new PaymentOrderMessage(appConfig.getApcId(), payChannel,
                        packageData, appOrderNo, productId, productName, productPrice, inParam,
                        outParam, reserve, ReunionSDK.getAdMediaId(), addictFlag, cpUserId, "",
                        extraInfoStr)
                : new PayCreateMessage(appConfig.getApcId(), payChannel,
                        packageData, appOrderNo, productId, productName, productPrice, inParam,
                        outParam, reserve, ReunionSDK.getAdMediaId(), addictFlag, cpUserId, "",
                        extraInfoStr));
        RequestSender.send(packet, new TaskResultListener() {

            @Override
            public void onSuccess(BaseResponse response) {
            	OrderInfo2 orderInfo = (OrderInfo2) response;
                listener.onResult(orderInfo);

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int ret, String msg) {
            	listener.onFail(ret, msg);
            }
        });
    }

    /**
     * Performs one status lookup for a polling run, handing the response on as PayOrderInfo or
     * forwarding the failure code and message.
     */
    private static void queryOrder(final ModelFetchListener listener, String appOrderNo) {
        RequestPacket packet = new RequestPacket();
        packet.setBaseMessage(new OrderQueryMessage(appOrderNo));
        RequestSender.send(packet, new TaskResultListener() {

            @Override
            public void onSuccess(BaseResponse data) {
            	PayOrderInfo order = (PayOrderInfo) data;
                listener.onData(order);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int ret, String msg) {
            	listener.onFail(ret, msg);
            }
        });
    }
}
