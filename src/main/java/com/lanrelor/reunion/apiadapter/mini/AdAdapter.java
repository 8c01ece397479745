/*
 * Simulates ad initialisation and rewarded ads without loading any real ad: every call logs a
 * debug line and then reports success to its listener synchronously, on the calling thread.
 */
package com.lanrelor.reunion.apiadapter.mini;

import android.app.Activity;
import android.app.Application;

import com.lanrelor.reunion.apiadapter.IAdAdapter;
import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.listener.AdInitListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.List;

import org.json.JSONObject;

public class AdAdapter implements IAdAdapter {
    /**
     * Both init overloads ignore the ad ids and options and only report success; a null listener
     * is tolerated.
     */
    @Override
    public void init(Activity activity, final List<String> adIds, JSONObject options, final AdInitListener listener) {
        ReunionLog.debug("ad activity init success !");
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void init(Application application, List<String> adIds, JSONObject options, final AdInitListener listener) {
        ReunionLog.debug("ad application init success !");
        if (listener != null) {
            listener.onSuccess();
        }
    }


    /**
     * Load success carries null instead of ad data, so listeners must accept a null argument.
     */
    @Override
    public void loadRewardAd(final Activity activity, final String adUnionId, GaiaLoadRewardAdListener listener) {
        ReunionLog.debug("load reward ad success !");
        if (listener != null) {
            listener.onLoadSuccess(null);
        }
    }

    /**
     * Fires the whole reward sequence in one call, in the order show, complete, reward, closed,
     * with a default GaiaAdReward and null ad data; with a null listener only the first log line
     * runs.
     */
    @Override
    public void showRewardAd(final Activity activity, final String adUnionId, GaiaShowRewardAdListener listener) {
        ReunionLog.debug("show reward ad !");
        if (listener != null) {
            listener.onAdShow(null);
            ReunionLog.debug("reward ad complete !");
            listener.onAdComplete(null);
            ReunionLog.debug("reward ad reward !");
            listener.onAdReward(new GaiaAdReward(), null);
            ReunionLog.debug("reward ad close !");
            listener.onAdClosed(null);
        }
    }
}
