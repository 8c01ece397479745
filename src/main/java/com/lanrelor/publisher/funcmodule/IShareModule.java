package com.lanrelor.publisher.funcmodule;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.listener.PublishShareListener;

/**
 * 渠道接入：分享模块
 */
public interface IShareModule {

    /**
     * 分享
     *
     * @param context
     * @param newShareListener
     * @param requiredShareData
     */
    void share(
            Activity context,
            PublishShareListener newShareListener,
            ShareInfo requiredShareData);
}
