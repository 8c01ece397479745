// Stand-in for the WeChat SDK adapter (WeChat login, share and pay; a sign-in and billing service
// that can't be had here). Without the WeChat app every call fails with NO_OR_LOW_WX. With it, a
// share is taken by WeChat (see StandInShare) and a login gives a one-use code for this app's
// WeChat app id, which WeChat's side (exchangeCode, called by the server stand-in) trades for the
// WeChat user's openId. Payments answer unpaid (see StandInSdk).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.constant.wx.WxErrorCode;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.wx.WxLoginListener;
import com.lanrelor.publisher.core.listener.wx.WxShareListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class WxAdapter implements IWxAdapter {

    private static final SecureRandom random = new SecureRandom();
    /** The WeChat user signed in to the WeChat app of this device. */
    private static final String wxUser = new BigInteger(64, random).toString(16);
    /** Codes given out and not yet exchanged: code to the app id it was given for. */
    private static final Map<String, String> codes = new HashMap<>();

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

    /** Registered with an app id, and the WeChat app is there. */
    private boolean usable() {
        return ismInited() && StandInSdk.isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * WeChat's side of the code exchange: the openId of the user a code was given to, when the code
     * was given for this app id and not used before; else null.
     */
    public static synchronized String exchangeCode(String appId, String code) {
        if (code == null || appId == null || !appId.equals(codes.remove(code))) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((appId + ":" + wxUser).getBytes(StandardCharsets.UTF_8));
            return "o" + String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void doLogin(WxLoginListener listener) {
        if (!usable()) {
            listener.onError(WxErrorCode.NO_OR_LOW_WX);
            return;
        }
        String code = new BigInteger(96, random).toString(36);
        synchronized (WxAdapter.class) {
            codes.put(code, appId);
        }
        listener.onSuccess(code);
    }

    private void share(WxShareListener listener, int scene, String imgPath, String url, String title, String text) {
        if (!usable()) {
            listener.onError(WxErrorCode.NO_OR_LOW_WX);
        } else if (!StandInShare.readable(imgPath)) {
            listener.onError(WxErrorCode.ERROR_SHARE);
        } else {
            StandInShare.take("wx", scene, title, text, url, imgPath);
            listener.onSuccess();
        }
    }

    @Override
    public void shareText(WxShareListener listener, String text) {
        share(listener, 0, null, null, null, text);
    }

    @Override
    public void shareImg(WxShareListener listener, int scene, Activity activity, String imgPath) {
        share(listener, scene, imgPath, null, null, null);
    }

    @Override
    public void shareUrl(WxShareListener listener, int scene, String imgPath, String url, String title, String desc) {
        share(listener, scene, imgPath, url, title, desc);
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
        StandInSdk.answerPay("wx", orderInfo, listener);
    }

    /** WeChat opens the mini program when it is there; the programs opened are kept for tests to see. */
    @Override
    public boolean openMiniProgram(String userName, String path) {
        if (!usable() || userName == null || userName.isEmpty()) {
            return false;
        }
        miniPrograms.add(userName + (path == null ? "" : path));
        return true;
    }

    public static final java.util.List<String> miniPrograms = new java.util.ArrayList<>();
}
