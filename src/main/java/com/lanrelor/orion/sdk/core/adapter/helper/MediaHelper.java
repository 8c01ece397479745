/*
 * Forwards app lifecycle calls and login, register, infull and addiction events to a media SDK
 * loaded by reflection, but only when the configured media id is supported. The instance is
 * created once, during class initialization, and every forwarding method does nothing while it is
 * null. So the config from AdConfig must already exist when this class is first touched; otherwise
 * the media stays unloaded for the rest of the process.
 */
package com.lanrelor.orion.sdk.core.adapter.helper;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.orion.sdk.core.adapter.media.IMedia;
import com.lanrelor.orion.sdk.core.config.AdConfig;
import com.lanrelor.sdk.core.utils.LogHelper;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaHelper {
    protected static final String media_path_name = "com.lanrelor.sdk.core.adapter.media.Media";
    private static Set<Integer> supportMediaIds = new HashSet<>();
    private static Set<Integer> needReportLoginMediaIds = new HashSet<>();

    static {
        // This block runs before the one that loads the media, so the id sets are already filled
        // when supportMedia is called. Ids 1 and 2 load the media, and only id 2 also gets login
        // reports.
        supportMediaIds.add(1);
        supportMediaIds.add(2);
        needReportLoginMediaIds.add(2);
    }

    private static boolean initMediaFinished;
    private static volatile IMedia mediaInstance;

    static {
        try {
            if (supportMedia()) {
                mediaInstance = (IMedia) Class.forName(media_path_name).newInstance();
            }
        } catch (Exception e) {
            LogHelper.error("[init media fail, please check Media !!!]");
        }
    }

    public static boolean hasMediaSdk() {
        return mediaInstance != null;
    }

    public static void initMedia(Context context) {
        // The flag makes onApplicationCreate run at most once; with no media loaded, the call does
        // nothing and the flag stays false.
        if (mediaInstance != null && !initMediaFinished) {
            mediaInstance.onApplicationCreate(context);
            initMediaFinished = true;
        }
    }

    private static boolean needReportLoginMedia() {
        if (AdConfig.getAdConfig() == null) {
            return false;
        }
        return needReportLoginMediaIds.contains(AdConfig.getAdConfig().getMediaId());
    }

    public static void onPause(Activity activity) {
        if (mediaInstance != null) {
            mediaInstance.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (mediaInstance != null) {
            mediaInstance.onResume(activity);
        }
    }

    public static void reportCustomAddiction(JSONObject addictionMsg) {
        if (mediaInstance != null) {
            mediaInstance.reportCustomEvent(addictionMsg);
            LogHelper.log(String.format("media reportGameAddiction, addictionMsg : %s", addictionMsg));
        }
    }

    public static void reportGameAddiction(JSONObject addictionMsg) {
        if (mediaInstance != null) {
            mediaInstance.reportGameAddiction(addictionMsg);
            LogHelper.debug(String.format("media reportGameAddiction, addictionMsg : %s", addictionMsg));
        }
    }

    public static void reportInfullEvent(JSONObject infullMsg) {
        if (mediaInstance != null) {
            mediaInstance.reportInfullEvent(infullMsg);
            LogHelper.debug(String.format("media reportInfullEvent, infullMsg : %s", infullMsg));
        }
    }

    public static void reportLoginEvent(JSONObject regMsg) {
        // Skipped unless the configured media id is 2. The login goes out through
        // reportRegisterEvent, marked with authType 0 instead of the 1 that reportRegisterEvent
        // uses.
        if (mediaInstance != null && needReportLoginMedia()) {
            try {
                // If put fails, the stack trace is logged and the event is still sent.
                regMsg.put("authType", 0);
            } catch (JSONException e) {
                LogHelper.printStackTrace(e);
            }
            LogHelper.debug(String.format("media reportLoginEvent, regMsg : %s", regMsg));
            mediaInstance.reportRegisterEvent(regMsg);
        }
    }

    public static void reportRegisterEvent(JSONObject regMsg) {
        if (mediaInstance != null) {
            try {
                regMsg.put("authType", 1);
            } catch (JSONException e) {
                LogHelper.printStackTrace(e);
            }
            LogHelper.debug(String.format("media reportRegisterEvent, regMsg : %s", regMsg));
            mediaInstance.reportRegisterEvent(regMsg);
        }
    }

    /**
     * False when no config exists yet; otherwise true only for media ids in supportMediaIds.
     */
    private static boolean supportMedia() {
        if (AdConfig.getAdConfig() == null) {
            return false;
        }
        return supportMediaIds.contains(AdConfig.getAdConfig().getMediaId());
    }
}
