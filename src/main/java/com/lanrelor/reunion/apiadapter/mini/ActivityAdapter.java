/*
 * Implements the activity and lifecycle hooks for the mini channel with almost no behaviour. The
 * splash and privacy steps complete at once by calling their listeners. Every other hook,
 * including game start and end reports, device info and activity results, returns without doing
 * anything.
 */
package com.lanrelor.reunion.apiadapter.mini;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

import org.json.JSONObject;

public class ActivityAdapter implements IActivityAdapter {
    @Override
    public void onApplicationInit(Context context) {

    }

    @Override
    public void onActivityInit(Context context) {

    }

    /**
     * Reports the splash step as finished straight away without showing anything; listener must be
     * non-null, since it is used without a check.
     */
    @Override
    public void onSplashInit(Activity activity, ReunionCommonListener listener) {
        listener.onFinish();
    }

    /**
     * Treats privacy consent as already given by calling onAgree immediately, so no dialog appears
     * on this path; listener must be non-null.
     */
    @Override
    public void onPrivacyInit(Activity activity, ReunionPrivacyListener listener) {
        listener.onAgree();
    }

    @Override
    public void onEventCallback(Handler.Callback callback) {

    }

    @Override
    public void reportGameStart(Activity activity, long activityUid, JSONObject data) {

    }

    @Override
    public void reportGameEnd(Activity activity, long activityUid, JSONObject data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity, PlayerState state, JSONObject data) {

    }

    @Override
    public void onRestart(Activity activity, PlayerState state, JSONObject data) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDeviceInfoCallback(String deviceInfo) {

    }

}
