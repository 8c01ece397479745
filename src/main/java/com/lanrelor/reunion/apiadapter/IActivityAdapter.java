package com.lanrelor.reunion.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

import org.json.JSONObject;

/**
 * Channel hook for application, activity lifecycle and reporting events; implementations may leave
 * any of these as no-ops.
 */
public interface IActivityAdapter {

    /**
     * 应用Application初始化
     */
    void onApplicationInit(Context context);

    /**
     * Activity初始化方法；
     *
     * @param context 上下文
     */
    void onActivityInit(Context context);


    /**
     * 开屏
     */
    void onSplashInit(Activity activity, ReunionCommonListener splashListener);


    /**
     * 隐私协议
     */
    void onPrivacyInit(Activity activity, ReunionPrivacyListener listener);

    /**
     * Activity回调方法；
     *
     * @param activity    activity
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Activity生命周期：onCreate
     *
     * @param activity activity
     */
    void onCreate(Activity activity);

    /**
     * Activity生命周期：onDestroy
     *
     * @param activity activity
     */
    void onDestroy(Activity activity);

    /**
     * Activity生命周期：onStop
     *
     * @param activity   activity
     * @param playerState 玩家状态
     * @param socialInfo 社交信息
     */
    void onStop(Activity activity, PlayerState playerState, JSONObject socialInfo);

    /**
     * Activity生命周期：onNewIntent
     *
     * @param intent intent
     */
    void onNewIntent(Intent intent);

    /**
     * Activity生命周期：onPause
     *
     * @param activity activity
     */
    void onPause(Activity activity);

    /**
     * Activity生命周期：onRestart
     *
     * @param activity   activity
     * @param playerState  玩家状态
     * @param socialInfo 社交信息
     */
    void onRestart(Activity activity, PlayerState playerState, JSONObject socialInfo);

    /**
     * Activity生命周期：onResume
     *
     * @param activity activity
     */
    void onResume(Activity activity);

    /**
     * Activity生命周期：onStart
     *
     * @param activity activity
     */
    void onStart(Activity activity);

    /**
     * 上报设备信息
     *
     * @param deviceInfo deviceInfo
     */
    void onDeviceInfoCallback(String deviceInfo);

    /**
     * 事件回调
     *
     * @param callback callback
     */
    void onEventCallback(Handler.Callback callback);

    /**
     * 上报游戏开始
     *
     * @param activity   activity
     * @param playerState  玩家状态
     * @param gameRoleMap 游戏角色信息
     */
    void reportGameStart(Activity activity, long playerState, JSONObject gameRoleMap);

    /**
     * 上报游戏结束
     *
     * @param activity   activity
     * @param playerState  玩家状态
     * @param gameRoleMap 游戏角色信息
     */
    void reportGameEnd(Activity activity, long playerState, JSONObject gameRoleMap);
}
