// Stand-in for the WeChat SDK adapter (WeChat login, share and pay; a sign-in and billing service
// that can't be had here). Without the WeChat app every call fails with NO_OR_LOW_WX; with it, the
// user is taken to leave WeChat (CANCEL). Payments answer unpaid (see StandInSdk).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.constant.wx.WxErrorCode;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.wx.WxLoginListener;
import com.lanrelor.publisher.core.listener.wx.WxShareListener;

public class WxAdapter implements IWxAdapter {

    private Context context;
    private String appId;

    @Override
    public void init(Context context, String appId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    public boolean ismInited() {
        return context != null && appId != null;
    }

    private int errorCode() {
        return StandInSdk.isAppInstalled(context, "com.tencent.mm") ? WxErrorCode.CANCEL : WxErrorCode.NO_OR_LOW_WX;
    }

    @Override
    public boolean checkSupportPay() {
        return ismInited() && errorCode() != WxErrorCode.NO_OR_LOW_WX;
    }

    @Override
    public void doLogin(WxLoginListener listener) {
        listener.onError(ismInited() ? errorCode() : WxErrorCode.HAS_NOT_INIT_WX);
    }

    @Override
    public void shareText(WxShareListener listener, String text) {
        listener.onError(errorCode());
    }

    @Override
    public void shareImg(WxShareListener listener, int scene, Activity activity, String imgPath) {
        listener.onError(errorCode());
    }

    @Override
    public void shareUrl(WxShareListener listener, int scene, String imgPath, String url, String title, String desc) {
        listener.onError(errorCode());
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
        StandInSdk.answerPay("wx", orderInfo, listener);
    }
}
