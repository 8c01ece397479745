// Stand-in for the QQ SDK adapter (QQ login and share to QQ/Qzone; a sign-in service that can't
// be had here). Without the QQ app every call fails with NOT_INSTALL; with it, a login is left by
// the user (CANCEL) and a share is taken by QQ (see StandInShare).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.publisher.core.constant.qq.QqErrorCode;
import com.lanrelor.publisher.core.listener.qq.QqLoginListener;
import com.lanrelor.publisher.core.listener.qq.QqShareListener;

public class QqAdapter implements IQqAdapter {

    private Context context;
    private String appId;

    @Override
    public void init(Context context, String appId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    public boolean ismInitedFlag() {
        return context != null && appId != null;
    }

    private int errorCode(Context ctx) {
        return StandInSdk.isAppInstalled(ctx, "com.tencent.mobileqq") ? QqErrorCode.CANCEL : QqErrorCode.NOT_INSTALL;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No QQ screen is ever opened, so there is no result to take.
    }

    @Override
    public void doLogin(Activity activity, QqLoginListener listener) {
        listener.onError(ismInitedFlag() ? errorCode(activity) : QqErrorCode.HAS_NOT_INIT);
    }

    @Override
    public void logout(Activity activity) {
        // No QQ session is ever opened.
    }

    private void share(Activity activity, String platform, String title, String desc, String url, String imgPath,
                       QqShareListener listener) {
        if (!ismInitedFlag() || errorCode(activity) == QqErrorCode.NOT_INSTALL) {
            listener.onError(QqErrorCode.NOT_INSTALL);
        } else if (!StandInShare.readable(imgPath)) {
            listener.onError(QqErrorCode.ERROR_REQUEST);
        } else {
            StandInShare.take(platform, 0, title, desc, url, imgPath);
            listener.onSuccess();
        }
    }

    @Override
    public void shareImgQQ(Activity activity, String imgPath, QqShareListener listener) {
        share(activity, "qq", null, null, null, imgPath, listener);
    }

    @Override
    public void shareUrlQQ(Activity activity, String title, String desc, String url, String imgPath, QqShareListener listener) {
        share(activity, "qq", title, desc, url, imgPath, listener);
    }

    @Override
    public void shareImgQZone(Activity activity, String imgPath, QqShareListener listener) {
        share(activity, "qzone", null, null, null, imgPath, listener);
    }

    @Override
    public void shareUrlQZone(Activity activity, String title, String desc, String url, String imgPath, QqShareListener listener) {
        share(activity, "qzone", title, desc, url, imgPath, listener);
    }
}
