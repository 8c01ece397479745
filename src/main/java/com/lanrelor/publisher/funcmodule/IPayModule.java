package com.lanrelor.publisher.funcmodule;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.PublishSelectPayListener;

/**
 * 渠道接入：支付模块
 */
public interface IPayModule {

    /**
     * 支付
     *
     * @param activity
     * @param orderInfo 订单信息
     * @param payListener 支付回调
     */
    void pay(Activity activity, OrderInfo orderInfo, PublishPayListener payListener);

    /**
     * 打开支付页
     *
     * @param activity
     * @param productId
     * @param productName
     * @param quantity
     * @param payListener
     */
    void openPayPage(
            Activity activity,
            String productId,
            String productName,
            int quantity,
            PublishSelectPayListener payListener);
}
