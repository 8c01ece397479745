// Stand-in for the Weibo SDK adapter (follow and share; a sign-in service that can't be had
// here). Without the Weibo app, or before init with an app key, every call fails (NOT_INSTALL /
// ERROR). With them, Weibo takes a share (see StandInShare) and follows the account asked for.
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.publisher.core.constant.weibo.WbErrorCode;
import com.lanrelor.publisher.core.listener.weibo.WbFollowListener;
import com.lanrelor.publisher.core.listener.weibo.WbShareListener;

import org.json.JSONException;
import org.json.JSONObject;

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
        if (!installed(activity)) {
            listener.onError(String.format("follow %s fail, code : %d", targetWbUid, WbErrorCode.NOT_INSTALL));
        } else if (appKey == null) {
            listener.onError(String.format("follow %s fail, code : %d", targetWbUid, WbErrorCode.ERROR));
        } else {
            StandInShare.take("weibo-follow", 0, null, targetWbUid, null);
            JSONObject result = new JSONObject();
            try {
                result.put("uid", targetWbUid);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            listener.onFinish(result);
        }
    }

    private void share(Activity activity, WbShareListener listener, String imgPath, String url, String title, String desc) {
        if (!installed(activity)) {
            listener.onError(WbErrorCode.NOT_INSTALL);
        } else if (appKey == null || !StandInShare.readable(imgPath)) {
            listener.onError(WbErrorCode.ERROR);
        } else {
            StandInShare.take("weibo", 0, title, desc, url, imgPath);
            listener.onSuccess();
        }
    }

    @Override
    public void shareUrl(Activity activity, WbShareListener listener, String imgPath, String url, String title, String desc) {
        share(activity, listener, imgPath, url, title, desc);
    }

    @Override
    public void shareImgText(Activity activity, WbShareListener listener, String imgPath, String desc) {
        share(activity, listener, imgPath, null, null, desc);
    }
}
