// Stand-in for the Douyin SDK adapter (share and pay; a sign-in and billing service that can't be
// had here). Without the Douyin app a share fails with NO_INSTALL_OR_LOW_VER; with it, Douyin
// takes a share of a readable image (see StandInShare). Payments answer unpaid (see StandInSdk).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.constant.douyin.DyErrorCode;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.douyin.DyShareListener;

public class DouyinAdapter implements IDouyinAdapter {

    @Override
    public void init(Activity activity, String clientKey) {
        // The client key would register the app with Douyin; nothing to keep here.
    }

    @Override
    public void shareImg(Activity activity, DyShareListener listener, String imgPath) {
        if (!StandInSdk.isAppInstalled(activity, "com.ss.android.ugc.aweme")) {
            listener.onError(DyErrorCode.NO_INSTALL_OR_LOW_VER);
        } else if (!StandInShare.readable(imgPath)) {
            listener.onError(DyErrorCode.FILE_PARSE_ERROR);
        } else {
            StandInShare.take("douyin", 0, null, null, null, imgPath);
            listener.onSuccess();
        }
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
        StandInSdk.answerPay("douyin", orderInfo, listener);
    }
}
