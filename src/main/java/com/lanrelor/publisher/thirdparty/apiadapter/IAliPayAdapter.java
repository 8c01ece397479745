package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.alipay.PublishAliPayAuthListener;

/**
 * Alipay authorisation (real-name by Alipay) and pay.
 */
public interface IAliPayAdapter {

    /**
     * Asks Alipay for an auth code.
     */
    void openAliAuthScheme(Activity activity, PublishAliPayAuthListener listener);

    /**
     * Pays the order in Alipay; the listener gets the result.
     */
    void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener);
}
