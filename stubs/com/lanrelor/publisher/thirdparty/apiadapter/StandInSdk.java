// Stand-in: shared part of the stand-ins for the closed third-party SDKs (WeChat, QQ, Weibo,
// Douyin, TapTap, Alipay, unified pay, UnionPay) that the publisher's adapters wrap. None of those
// SDKs is available here: sign-in and share answer as on a device without the platform's app (or
// as a user who leaves it), and every payment answers UNPAID (the user left without paying).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.utils.CommonUtil;

public class StandInSdk {

    static boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An order without platform order number or amount is refused; any other order is left
     * unpaid (onCancel): the user leaves without paying.
     */
    static void answerPay(String channel, OrderInfo orderInfo, PublishPayListener listener) {
        if (listener == null) {
            return;
        }
        if (orderInfo == null || CommonUtil.isBlank(orderInfo.getPlatformOrderNo()) || orderInfo.getAmount() <= 0) {
            listener.onError(channel + " pay fail, order is invalid");
        } else {
            listener.onCancel();
        }
    }
}
