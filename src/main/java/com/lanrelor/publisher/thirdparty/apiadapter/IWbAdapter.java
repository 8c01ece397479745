/*
 * Contract of the Weibo adapter that AdapterFactory builds by reflection. Callers reach it through
 * getWbAdapter, which returns null when the class is absent, so these methods can only be called
 * after that null check.
 */
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.publisher.core.listener.weibo.WbFollowListener;
import com.lanrelor.publisher.core.listener.weibo.WbShareListener;

/**
 * Weibo follow and share. Errors are WbErrorCode values.
 */
public interface IWbAdapter {

    void init(Activity activity, String appKey, String redirectUrl, String scope);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void followWbAccount(Activity activity, WbFollowListener listener, String targetWbUid);

    void shareUrl(Activity activity, WbShareListener listener, String imgPath, String url, String title, String desc);

    void shareImgText(Activity activity, WbShareListener listener, String imgPath, String desc);
}
