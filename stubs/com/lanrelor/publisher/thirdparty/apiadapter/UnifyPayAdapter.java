// Stand-in for the unified pay SDK adapter (WeChat pay through the unified pay service; a billing
// service that can't be had here). It can pay only where WeChat is installed; payments answer
// unpaid (see StandInSdk).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;

public class UnifyPayAdapter implements IUnifyPayAdapter {

    @Override
    public boolean checkSupportPay(Activity activity) {
        return StandInSdk.isAppInstalled(activity, "com.tencent.mm");
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
        StandInSdk.answerPay("unifypay", orderInfo, listener);
    }
}
