/*
 * Declares a rewarded-ad service. init takes a platform id, a key and a JSON config and reports
 * back through AdInitListener. Loading and showing a rewarded ad on an Activity are separate calls
 * with their own listeners. onDestroy handles teardown.
 */
package com.lanrelor.reunion.thirdparty.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.listener.AdInitListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;

import org.json.JSONObject;

/**
 * GroMore 服务接口
 */
public interface IGroMoreAdapter {

    void init(final Activity activity,
              String platformId,
              String platformKey,
              JSONObject platformConfig,
              AdInitListener callback);

    void onDestroy();

    void loadRewardAd(final Activity activity,
                      String platformParams,
                      final GaiaLoadRewardAdListener listener);

    void showRewardAd(final Activity activity,
                      String appServerParams,
                      final GaiaShowRewardAdListener listener);

}
