package com.lanrelor.reunion.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;

/**
 * IPayAdapter 是支付Adapter接口；
 * <p>
 * openPayPage: 进入支付选择界面；
 * pay: 调起支付；
 * </p>
 */
public interface IPayAdapter {


    /**
     * 拉起支付页面
     * @param activity                      Activity                activity上下文
     * @param orderInfo                     OrderInfo               支付订单信息
     * @param selectPayListener      ChannelSelectPayListener             支付方式选择监听器
     */
    void openPayPage(Activity activity, OrderInfo orderInfo, ChannelSelectPayListener selectPayListener);


    /**
     * 调起支付
     *
     * @param activity                      Activity                activity上下文
     * @param orderInfo                     OrderInfo               支付订单信息
     * @param payListener                   ReunionPayListener             支付监听器
     */
    void pay(Activity activity, OrderInfo orderInfo, ReunionPayListener payListener);

}
