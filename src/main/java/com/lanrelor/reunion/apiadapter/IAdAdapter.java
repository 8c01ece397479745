/*
 * Contract for reward ads: initialise with either an Activity or the Application, plus ad ids and
 * a JSON config, then load and show a reward ad by id. Each step reports its result through its
 * own listener.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;
import android.app.Application;

import com.lanrelor.reunion.core.listener.AdInitListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;

import java.util.List;

import org.json.JSONObject;

public interface IAdAdapter {

    void init(Activity activity, List<String> adIds, JSONObject adConfig, AdInitListener adInitListener);

    void init(Application application, List<String> adIds, JSONObject adConfig, AdInitListener adInitListener);

    void loadRewardAd(Activity activity, String adId, GaiaLoadRewardAdListener gaiaLoadRewardAdListener);

    void showRewardAd(Activity activity, String adId, GaiaShowRewardAdListener gaiaShowRewardAdListener);

}
