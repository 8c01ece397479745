// Stand-in for the GroMore ad mediation SDK adapter (an ad service, not available here): init
// accepts any non-blank app id and preloads the reward ad units it is given (rewardAdIds), a
// loaded reward ad unit can be shown once.
package com.lanrelor.reunion.thirdparty.apiadapter;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.listener.AdInitListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * A load adds the ad unit to loadedAds and a show removes it, so each load permits one show.
 */
public class GroMoreAdapter implements IGroMoreAdapter {

    private String appId;
    private final Set<String> loadedAds = new HashSet<>();

    @Override
    public void init(Activity activity, String platformId, String platformKey, JSONObject platformConfig, AdInitListener callback) {
        if (TextUtils.isEmpty(platformId)) {
            callback.onFail(-1, "appId is empty");
            return;
        }
        appId = platformId;
        Object preload = platformConfig == null ? null : platformConfig.opt(AdConstant.KEY_REWARD_AD_IDS);
        if (preload instanceof Collection) {
            for (Object adUnit : (Collection<?>) preload) {
                loadedAds.add(String.valueOf(adUnit));
            }
        }
        callback.onSuccess();
    }

    @Override
    public void onDestroy() {
        loadedAds.clear();
    }

    @Override
    public void loadRewardAd(Activity activity, String platformParams, GaiaLoadRewardAdListener listener) {
        if (appId == null) {
            listener.onLoadFail(-1, "ad sdk not initialized", null);
        } else if (!loadedAds.add(platformParams)) {
            listener.onLoadCached(null);
        } else {
            listener.onLoadSuccess(null);
        }
    }

    @Override
    public void showRewardAd(Activity activity, String appServerParams, GaiaShowRewardAdListener listener) {
        if (!loadedAds.remove(appServerParams)) {
            listener.onAdError(-2, "ad not loaded", null);
            return;
        }
        // All four callbacks fire at once with no ad shown, unlike GroMore, where a reward ad
        // plays first.
        listener.onAdShow(null);
        listener.onAdComplete(null);
        listener.onAdReward(new GaiaAdReward(), null);
        listener.onAdClosed(null);
    }
}
