// Stand-in for the UnionPay quick pay SDK adapter (a billing service that can't be had here):
// payments answer unpaid (see StandInSdk).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;

public class CloudQuickPayAdapter implements ICloudQuickPayAdapter {

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
        StandInSdk.answerPay("cloudquickpay", orderInfo, listener);
    }
}
