/*
 * Declares a single third-party authorization entry point, implemented by class c and loaded by
 * name.
 */
package com.lanrelor.publisher.funcmodule;

import android.app.Activity;

import com.lanrelor.publisher.core.listener.PublishThirdAuthListener;

/**
 * 渠道接入：第三方认证模块
 */
public interface IThirdAuthModule {

    void thirdAuth(Activity activity, PublishThirdAuthListener onClickThirdAuthListener);
}
