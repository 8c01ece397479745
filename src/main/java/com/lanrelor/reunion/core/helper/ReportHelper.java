/*
 * Sends reports to the server. Each report is built as a RequestPacket holding one message and
 * passed to RequestSender with a listener that logs the outcome. Device activation is sent only
 * when the device info carries an identity, while role and event reports are sent at once. Receipt
 * reporting also tells the caller's listener the outcome; on success with the notice flag set to
 * 1, it hands the platform order number to the game's order listener. Exceptions thrown while
 * sending are only logged, so no callback runs in that case.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.EventMessage;
import com.lanrelor.reunion.message.GameRegisterMessage;
import com.lanrelor.reunion.message.HeartbeatMessage;
import com.lanrelor.reunion.message.PurchaseVerifyMessage;
import com.lanrelor.reunion.model.DeviceInfo;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    /**
     * 上报设备是否激活
     */
    public static void reportDeviceActivate() {
        DeviceInfo deviceInfo = BaseInfoHelper.getDeviceInfo();
        // Without device info or an identity, nothing is sent and only an error is logged.
        if (deviceInfo == null || !deviceInfo.hasIdentity()) {
            ReunionLog.error("reportDeviceActivate fail, baseMsg's deviceId is not exists!");
            return;
        }
        RequestPacket requestPacket = new RequestPacket();
        // Activation is reported with a HeartbeatMessage; no activation-specific message is built.
        requestPacket.setBaseMessage(new HeartbeatMessage());
        try {
            RequestSender.send(requestPacket, new TaskResultListener() {
                @Override
                public void onFail(int state, String errorMsg) {
                    ReunionLog.error(String.format("reunion reportDeviceActivate fail, ret : %d, message : %s", state, errorMsg));
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ReunionLog.info("reunion reportDeviceActivate success !");
                }
            });
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * 上报游戏角色创建信息
     *
     * @param isRegister        是否是新创建角色1，0.旧角色
     * @param gameRegTime       用户平台注册时间
     * @param lastGameLoginTime 用户登录游戏时间
     */
    public static void reportGameUserInfo(final int cpUserId, final String registrationId,
                                          final int isRegister, final long gameRegTime, final long lastGameLoginTime) {
        RequestPacket requestPacket = new RequestPacket();
        // Sends the app's apcId from AppInfoHelper with the role data; the times are passed in the
        // constructor's order, login time first and then registration time.
        requestPacket.setBaseMessage(
                new GameRegisterMessage(AppInfoHelper.getAppInfo().getApcId(), cpUserId,
                        registrationId,
                        isRegister, lastGameLoginTime, gameRegTime));
        try {
            RequestSender.send(requestPacket, new TaskResultListener() {
                @Override
                public void onFail(int state, String errorMsg) {
                    ReunionLog.error(String.format("reunion reportGameUserInfo fail, ret : %d, message : %s", state, errorMsg));
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ReunionLog.info("reunion reportGameUserInfo success !");
                }
            });
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * eventTime is sent as given; reportEventWithCurrentTime supplies System.currentTimeMillis(),
     * a value in milliseconds.
     */
    public static void reportEvent(final String eventName, final long eventTime, final String extraInfo) {
        RequestPacket requestPacket = new RequestPacket();
        requestPacket.setBaseMessage(new EventMessage(eventName, eventTime, extraInfo));
        try {
            RequestSender.send(requestPacket, new TaskResultListener() {
                @Override
                public void onFail(int state, String errorMsg) {
                    ReunionLog.error(String.format("reunion reportEvent fail, eventName : %s, ret : %d, message : %s", eventName, state, errorMsg));
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ReunionLog.info(String.format("reunion reportEvent success, eventName : %s", eventName));
                }
            });
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * Runs only after a successful receipt report with noticeCpFlag 1. It builds
     * {"platformOrderNo": ...} as the extra data for onReplaceOrder, alongside the game's order
     * number. If no order listener is registered, the notice is logged and dropped.
     */
    private static void noticeCpReplaceOrder(String cpOrderNo, String platformOrderNo) {
        ReunionOrderListener orderListener = ReunionSDK.getOrderListener();
        if (orderListener == null) {
            ReunionLog.error("noticeCpReplaceOrder fail, reunionOrderListener is not exists! ");
            return;
        }
        JSONObject extendperty = new JSONObject();
        try {
            extendperty.put("platformOrderNo", platformOrderNo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        orderListener.onReplaceOrder(cpOrderNo, extendperty);
    }

    public static void reportEventWithCurrentTime(String eventName, String extraInfo) {
        reportEvent(eventName, System.currentTimeMillis(), extraInfo);
    }

    /**
     * fun:上报购买/订阅成功收据
     *
     * @param purchaseProductData 支付平台原始返回数据
     * @param dataSigature        支付平台签名数据
     * @param platformOrderNo     平台订单号
     * @param cpOrderNo           CP订单号
     * @param noticeCpFlag        是否通知CP替换订单(1.是，其他.否)
     * @param reunionListener         回调
     */
    public static void reportReceipt(final ReunionListener reunionListener,
                                     final String platformOrderNo,
                                     final String purchaseProductData,
                                     final String dataSigature,
                                     final int noticeCpFlag,
                                     final String cpOrderNo
    ) {
        // A blank order number or blank purchase data stops the report before any request is made,
        // and the listener is not called.
        if (CommonUtil.isAnyBlank(platformOrderNo, purchaseProductData)) {
            ReunionLog.error(String.format("reunion reportReceipt fail, platformOrderNo or purchaseData can not be blank!"));
            return;
        }
        RequestPacket requestPacket = new RequestPacket();
        // Only the order number and purchase data are checked; dataSigature may be blank.
        requestPacket.setBaseMessage(new PurchaseVerifyMessage(platformOrderNo, purchaseProductData, dataSigature));
        try {
            RequestSender.send(requestPacket, new TaskResultListener() {
                @Override
                public void onFail(int state, String errorMsg) {
                    // The same formatted message is logged and given to the caller's onFailed.
                    String errMsg = String.format("reunion reportReceipt fail, ret : %d, message : %s", state, errorMsg);
                    ReunionLog.error(errMsg);
                    reunionListener.onFailed(errMsg);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ReunionLog.info(String.format("reunion reportReceipt success !"));
                    // The caller hears of success before the replace-order notice goes out.
                    reunionListener.onSuccess();
                    if (noticeCpFlag == 1) {
                        noticeCpReplaceOrder(cpOrderNo, platformOrderNo);
                    }
                }
            });
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }
}
