// Stand-in for the Weibo SDK adapter (follow and share; a sign-in service that can't be had
// here). Without the Weibo app every call fails with NOT_INSTALL; with it, the user is taken to
// leave Weibo (CANCEL).
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.publisher.core.constant.weibo.WbErrorCode;
import com.lanrelor.publisher.core.listener.weibo.WbFollowListener;
import com.lanrelor.publisher.core.listener.weibo.WbShareListener;

public class WbAdapter implements IWbAdapter {

    private String appKey;

    @Override
    public void init(Activity activity, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // No Weibo screen is ever opened, so there is no result to take.
    }

    private static boolean installed(Activity activity) {
        return StandInSdk.isAppInstalled(activity, "com.sina.weibo");
    }

    @Override
    public void followWbAccount(Activity activity, WbFollowListener listener, String targetWbUid) {
        if (appKey != null && installed(activity)) {
            listener.onCancel();
        } else {
            listener.onError(String.format("follow %s fail, code : %d", targetWbUid, WbErrorCode.NOT_INSTALL));
        }
    }

    @Override
    public void shareUrl(Activity activity, WbShareListener listener, String imgPath, String url, String title, String desc) {
        listener.onError(installed(activity) ? WbErrorCode.CANCEL : WbErrorCode.NOT_INSTALL);
    }

    @Override
    public void shareImgText(Activity activity, WbShareListener listener, String imgPath, String desc) {
        listener.onError(installed(activity) ? WbErrorCode.CANCEL : WbErrorCode.NOT_INSTALL);
    }
}
