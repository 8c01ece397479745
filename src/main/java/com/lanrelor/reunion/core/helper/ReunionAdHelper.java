/*
 * Caches the channel's ad options string, asking the user adapter for it and reusing any non-blank
 * value after that.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

public class ReunionAdHelper {
    private static String adOptions;

    public static String loadAdOptions(Activity activity) {
        if (CommonUtil.isNotBlank(adOptions)) {
            ReunionLog.i("Do not need load ad options, ad options has exists !");
            return adOptions;
        }
        // Only a value stored through setAdOptions before this call returns is seen. Otherwise the
        // blank or null value is returned, and the next call asks the adapter again.
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.LOAD_CHANNEL_AD_OPTIONS);
        if (CommonUtil.isBlank(adOptions)) {
            ReunionLog.i(String.format("loadAdOptions finish, channelAdOptions has not exists, channelId : %d, pckName : %s .",
                    AppInfoHelper.getChannelId(), AppInfoHelper.getPackageName()));
        }
        return adOptions;
    }
    public static void setAdOptions(String adOptions) {
        // Blank values are ignored, so a cached non-blank value is never cleared here.
        if (CommonUtil.isBlank(adOptions)) {
            ReunionLog.error("setAdOptions fail, options can not be null !");
            return;
        }
        ReunionAdHelper.adOptions = adOptions;
        ReunionLog.i(String.format("setAdOptions success, options : %s .", adOptions));
    }
}
