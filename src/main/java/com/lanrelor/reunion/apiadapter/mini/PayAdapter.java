/*
 * Completes payment flows without contacting any payment service: the pay page confirms with an
 * empty JSON object and pay reports success at once, ignoring the order; listeners must be
 * non-null.
 */
package com.lanrelor.reunion.apiadapter.mini;

import android.app.Activity;

import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;

import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {

    @Override
    public void openPayPage(Activity activity, OrderInfo orderInfo, ChannelSelectPayListener listener) {
        listener.onConfirm(new JSONObject());
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, ReunionPayListener listener) {
        listener.onSuccess();
    }
}
