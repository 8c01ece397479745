/*
 * Answers two configuration questions once per process and caches each answer in static flags.
 * isSpecialSubChannel compares the app's secondary channel id with the specialSubChannel config
 * text. isSpecialStyle parses the specialStyle config as JSON and checks whether the app id
 * appears in its appIds array. Once a check is marked done, later calls return the cached value
 * without reading the config again.
 */
package com.lanrelor.publisher.account.service;

import android.content.Context;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.ConfigHelper;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialChannelChecker {
    private static boolean specialSubChannelChecked = false;
    private static boolean specialSubChannelResult = false;
    private static boolean specialSubChannelMatched = false;
    private static boolean specialStyleChecked = false;

    /**
     * A missing or blank config is cached as false. For example, a secondary channel id of 1203
     * matches only the exact config text "1203", and text with extra whitespace would not match.
     */
    public static boolean isSpecialSubChannel(Context context) {
        if (specialSubChannelChecked) {
            return specialSubChannelResult;
        }
        String specialSubChannelInfo = ConfigHelper.getConfigContent(context, "specialSubChannel", false);
        if (CommonUtil.isBlank(specialSubChannelInfo)) {
            PublishLog.error("specialSubChannelInfo is not exist !");
            specialSubChannelChecked = true;
            return specialSubChannelResult;
        }
        specialSubChannelResult = String.valueOf(AppInfoHelper.getAppPckConfig().getSecondaryChannelId()).equals(specialSubChannelInfo);
        specialSubChannelChecked = true;
        return specialSubChannelResult;
    }

    public static boolean isSpecialStyle(Context context) {
        if (specialStyleChecked) {
            return specialSubChannelMatched;
        }
        // The two checks pass different boolean flags to getConfigContent, so they are not read
        // with the same options.
        String specialStyleInfo = ConfigHelper.getConfigContent(context, "specialStyle", true);
        if (CommonUtil.isBlank(specialStyleInfo)) {
            PublishLog.error("specialStyleInfo is not exist !");
            specialStyleChecked = true;
            return specialSubChannelMatched;
        }
        try {
            JSONObject jsonObject = new JSONObject(specialStyleInfo);
            // getJSONArray throws JSONException when appIds is missing or is not an array, which
            // sends control to the catch block.
            JSONArray appIds = jsonObject.getJSONArray("appIds");
            if (appIds == null || appIds.length() == 0) {
                specialStyleChecked = true;
                return specialSubChannelMatched;
            }
            // A linear scan that stops at the first entry equal to the app id.
            for (int i = 0; i < appIds.length(); i++) {
                String appId = appIds.getString(i);
                if (appId.equals(AppInfoHelper.getAppPckConfig().getAppId())) {
                    specialSubChannelMatched = true;
                    break;
                }
            }
            specialStyleChecked = true;
            return specialSubChannelMatched;
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return specialSubChannelMatched;
    }
}
