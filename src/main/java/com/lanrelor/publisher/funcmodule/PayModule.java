/*
 * Sends payments to the third-party adapters and builds the pay-type picker. pay stores the order
 * and the caller's listener in GaiaPayInfoHelper, then hands the order to the adapter that matches
 * its PayType, passing a PayResultListener rather than the caller's listener. That wrapper looks
 * up the payment by platform order number before forwarding each result. openPayPage refreshes the
 * app package config, then shows SelectPayTypeDialog with the configured pay types that this
 * device supports, or reports onFailed when none remain.
 */
package com.lanrelor.publisher.funcmodule;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.constant.PayType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.GaiaPayInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.CommonListener;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.PublishSelectPayListener;
import com.lanrelor.publisher.pay.SelectPayTypeDialog;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay module; ModuleRegistry loads it by its fully qualified name. The pay page lists the pay
 * types the app config enables and this device supports; a pay goes to the third-party adapter of
 * the order's infullType.
 */
public class PayModule implements IPayModule {

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener payListener) {
        // Only one payment is tracked: its listener gets the first result reported for its
        // platform order number, later or stale results are dropped.
        GaiaPayInfoHelper.initPayInfo(orderInfo, payListener);
        // The adapters get this wrapper, not payListener, so every result passes the order-number
        // check in take.
        PublishPayListener resultListener = new PayResultListener(orderInfo.getPlatformOrderNo());
        // A known PayType whose adapter is absent falls through to the unsupported branch, the
        // same as an unknown infullType.
        PayType payType = PayType.checkInfullType(orderInfo.getInfullType());
        if (payType == PayType.WX && GaiaPublishManager.getWxAdapter() != null) {
            GaiaPublishManager.getWxAdapter().pay(activity, orderInfo, resultListener);
        } else if ((payType == PayType.ALI_PAY || payType == PayType.ALI_PAY_TRADE)
                && GaiaPublishManager.getAliPayAdapter() != null) {
            // Both ALI_PAY and ALI_PAY_TRADE are sent to the Alipay adapter.
            GaiaPublishManager.getAliPayAdapter().pay(activity, orderInfo, resultListener);
        } else if (payType == PayType.UNIFY_PAY_WX && GaiaPublishManager.getUnifyPayAdapter() != null) {
            GaiaPublishManager.getUnifyPayAdapter().pay(activity, orderInfo, resultListener);
        } else if (payType == PayType.CLOUD_QUICK_PAY && GaiaPublishManager.getCloudQuickPayAdapter() != null) {
            GaiaPublishManager.getCloudQuickPayAdapter().pay(activity, orderInfo, resultListener);
        } else if (payType == PayType.DOU_YIN_PAY && GaiaPublishManager.getDouyinAdapter() != null) {
            GaiaPublishManager.getDouyinAdapter().pay(activity, orderInfo, resultListener);
        } else {
            PublishLog.error(String.format("pay fail, infullType(%d) is not supported", orderInfo.getInfullType()));
            // The error goes through resultListener like any adapter result, so payListener gets
            // it only if this order is still the current payment.
            resultListener.onError(activity.getString(RViewHelper.getStringIdByName("gp_pay_tips_type_not_support")));
        }
    }

    /**
     * Refreshes the pay activity texts (msg 304) first, then shows the page; the listener gets the
     * chosen infullType, onCancel, or onFailed when no pay type can be used.
     */
    @Override
    public void openPayPage(final Activity activity, String productId, final String productName,
                            final int quantity, final PublishSelectPayListener payListener) {
        // Fetched up front because both failure paths report the same text.
        final String noPayType = activity.getString(RViewHelper.getStringIdByName("gp_pay_tips_no_pay_type"));
        // Without a loaded config there is no list to filter, so the refresh is not attempted.
        if (AppInfoHelper.getAppPckConfig() == null) {
            PublishLog.error("openPayPage fail, appPckConfig is null !");
            payListener.onFailed(noPayType);
            return;
        }
        AppInfoHelper.refreshAppPckConfig(new CommonListener() {
            @Override
            public void onFinish() {
                // The list is read inside onFinish, so it reflects the config after the refresh
                // call has completed.
                List<Integer> payTypes = new ArrayList<>();
                List<Integer> configured = AppInfoHelper.getAppPckConfig().getPayTypelist();
                // A null list counts as empty; each supported type is kept once, in the order it
                // first appears, so [1, 3, 1] gives [1, 3] when both are supported.
                for (int i = 0; configured != null && i < configured.size(); i++) {
                    Integer payType = configured.get(i);
                    if (!payTypes.contains(payType) && GaiaPublish.getInstance().checkPayTypeSupport(payType, activity)) {
                        payTypes.add(payType);
                    }
                }
                if (payTypes.isEmpty()) {
                    PublishLog.error("openPayPage fail, no pay type is supported !");
                    payListener.onFailed(noPayType);
                    return;
                }
                // The dialog reports the user's choice or cancel straight to payListener.
                new SelectPayTypeDialog(activity, productName, quantity, payTypes, payListener).show();
            }
        });
    }

    /**
     * Sits between an adapter and the caller's listener and forwards each result only while its
     * order is the stored payment.
     */
    private static class PayResultListener implements PublishPayListener {
        private final String platformOrderNo;

        PayResultListener(String platformOrderNo) {
            this.platformOrderNo = platformOrderNo;
        }

        /**
         * A null pay info means this order no longer matches the stored payment, so the result is
         * logged and not forwarded.
         */
        private PublishPayListener take() {
            GaiaPayInfoHelper.PayInfo payInfo = GaiaPayInfoHelper.getAndResetPayInfo(platformOrderNo);
            if (payInfo == null) {
                PublishLog.error(String.format("pay result dropped, order %s is not the current payment", platformOrderNo));
                return null;
            }
            return payInfo.getCurrentPayListener();
        }

        @Override
        public void onSuccess() {
            PublishPayListener listener = take();
            if (listener != null) listener.onSuccess();
        }

        @Override
        public void onDealing() {
            PublishPayListener listener = take();
            if (listener != null) listener.onDealing();
        }

        @Override
        public void onError(String errMsg) {
            PublishPayListener listener = take();
            if (listener != null) listener.onError(errMsg);
        }

        @Override
        public void onCancel() {
            PublishPayListener listener = take();
            if (listener != null) listener.onCancel();
        }
    }
}
