package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;

/**
 * Unified pay (WeChat in app through the unified pay service).
 */
public interface IUnifyPayAdapter {

    /**
     * Whether the unified pay can pay on this device.
     */
    boolean checkSupportPay(Activity activity);

    /**
     * Pays the order; the listener gets the result.
     */
    void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener);
}
