package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.wx.WxLoginListener;
import com.lanrelor.publisher.core.listener.wx.WxShareListener;

/**
 * WeChat login, share and pay. Errors are WxErrorCode values.
 */
public interface IWxAdapter {

    /**
     * Registers the app with WeChat under the wxAppId of the app config.
     */
    void init(Context context, String appId);

    boolean ismInited();

    /**
     * Whether WeChat can pay on this device.
     */
    boolean checkSupportPay();

    /**
     * Asks WeChat for an auth code, which the server turns into a login.
     */
    void doLogin(WxLoginListener listener);

    void shareText(WxShareListener listener, String text);

    /**
     * @param scene 0 timeline, 1 chat
     */
    void shareImg(WxShareListener listener, int scene, Activity activity, String imgPath);

    void shareUrl(WxShareListener listener, int scene, String imgPath, String url, String title, String desc);

    /**
     * Pays the order in WeChat; the listener gets the result.
     */
    void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener);

    /**
     * Opens the WeChat mini program with this original id at the page path; false when WeChat can't.
     */
    boolean openMiniProgram(String userName, String path);
}
