package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.publisher.core.listener.qq.QqLoginListener;
import com.lanrelor.publisher.core.listener.qq.QqShareListener;

/**
 * QQ login and share to QQ and Qzone. Errors are QqErrorCode values.
 */
public interface IQqAdapter {

    void init(Context context, String appId);

    boolean ismInitedFlag();

    /**
     * Hands the result of the QQ screens back to the QQ SDK.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void doLogin(Activity activity, QqLoginListener listener);

    void logout(Activity activity);

    void shareImgQQ(Activity activity, String imgPath, QqShareListener listener);

    void shareUrlQQ(Activity activity, String title, String desc, String url, String imgPath, QqShareListener listener);

    void shareImgQZone(Activity activity, String imgPath, QqShareListener listener);

    void shareUrlQZone(Activity activity, String title, String desc, String url, String imgPath, QqShareListener listener);
}
