/*
 * Bridges the SDK's activity callbacks to the GaiaPublish singleton. Application and activity
 * init, activity results, create and destroy, device info and the event callback are forwarded;
 * splash and privacy steps complete at once; the remaining lifecycle and game-report hooks do
 * nothing. onApplicationInit and onActivityInit cast their Context, so they need an Application
 * and an Activity respectively.
 */
package com.lanrelor.reunion.apiadapter.gaia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.core.config.PublishConfig;
import com.lanrelor.publisher.core.listener.PublishGameQuitListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionGameQuitListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionSwitchAccountListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdapter implements IActivityAdapter {
    @Override
    public void onApplicationInit(Context context) {
        GaiaPublish.getInstance().init((Application) context, context.getPackageName());
    }

    @Override
    public void onActivityInit(Context context) {
        // Server mode from SDKConfig becomes the publisher's debug mode, and log mode is 1 when
        // ReunionLog debug is on, otherwise 0.
        PublishConfig config = new PublishConfig.builder().initDebugMode(SDKConfig.getServerMode().getServerMode())
                .initLogMode(ReunionLog.isDEBUG() ? 1 : 0).build();
        GaiaPublish.getInstance().init((Activity) context, config);
        // When the publisher asks to switch account, the game's ReunionSDK switch listener, if one
        // is set, decides when to quit; without one the quit goes ahead immediately. Either way
        // the quit is handed the login activity from ReunionSDK.
        GaiaPublish.getInstance().setSwitchAccountListener(new PublishSwitchAccountListener() {
            @Override
            public void onSwitch(final PublishGameQuitListener publishGameQuitListener) {
                ReunionSwitchAccountListener reunionSwitchAccountListener = ReunionSDK.getSwitchAccountListener();
                if (reunionSwitchAccountListener == null) {
                    publishGameQuitListener.onQuit(ReunionSDK.getLoginActivity());
                } else {
                    reunionSwitchAccountListener.onSwitch(new ReunionGameQuitListener() {
                        @Override
                        public void onQuit() {
                            publishGameQuitListener.onQuit(ReunionSDK.getLoginActivity());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSplashInit(Activity activity, ReunionCommonListener splashListener) {
        // No splash screen here: the listener is told it finished straight away.
        splashListener.onFinish();
    }

    @Override
    public void onPrivacyInit(Activity activity, ReunionPrivacyListener listener) {
        // Privacy consent is reported as agreed without showing anything.
        listener.onAgree();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GaiaPublish.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        ReunionLog.debug("ActivityAdapter onCreate");
        GaiaPublish.getInstance().onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        GaiaPublish.getInstance().onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity, PlayerState playerState, JSONObject socialInfo) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity, PlayerState playerState, JSONObject socialInfo) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onDeviceInfoCallback(String deviceInfo) {
        JSONObject jsonObject;
        try {
            // A blank string starts an empty object, so blank input is sent on as an object
            // holding only mediaId and cpChannelId.
            if (CommonUtil.isBlank(deviceInfo)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(deviceInfo);
            }
            jsonObject.put("mediaId", ReunionSDK.getAdMediaId());
            jsonObject.put("cpChannelId", AppInfoHelper.getCpChannelId());
            // deviceInfo is replaced only after both puts succeed; if the string is not valid
            // JSON, the exception is logged and the original text goes to setDeviceInfo unchanged.
            deviceInfo = jsonObject.toString();
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        GaiaPublish.getInstance().setDeviceInfo(deviceInfo);
    }

    @Override
    public void onEventCallback(Handler.Callback callback) {
        // Registers the handler callback with the publisher for its events.
        GaiaPublish.getInstance().setEventCallback(callback);
    }

    @Override
    public void reportGameStart(Activity activity, long playerState, JSONObject gameRoleMap) {

    }

    @Override
    public void reportGameEnd(Activity activity, long playerState, JSONObject gameRoleMap) {

    }
}
