package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.douyin.DyShareListener;

/**
 * Douyin share and pay. Errors are DyErrorCode values.
 */
public interface IDouyinAdapter {

    void init(Activity activity, String clientKey);

    void shareImg(Activity activity, DyShareListener listener, String imgPath);

    /**
     * Pays the order in Douyin; the listener gets the result.
     */
    void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener);
}
