// Stand-in for the Alipay SDK adapter (Alipay authorisation and pay; a sign-in and billing
// service that can't be had here). Authorisation fails as on a device without Alipay, or is left
// by the user when the app is there; payments answer unpaid (see StandInSdk).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.alipay.PublishAliPayAuthListener;

public class AliPayAdapter implements IAliPayAdapter {

    @Override
    public void openAliAuthScheme(Activity activity, PublishAliPayAuthListener listener) {
        if (StandInSdk.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            listener.onFail(true, "alipay auth cancelled");
        } else {
            listener.onFail(false, "alipay is not installed");
        }
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
        StandInSdk.answerPay("alipay", orderInfo, listener);
    }
}
