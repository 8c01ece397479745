package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;

/**
 * UnionPay quick pay.
 */
public interface ICloudQuickPayAdapter {

    /**
     * Pays the order; the listener gets the result.
     */
    void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener);
}
