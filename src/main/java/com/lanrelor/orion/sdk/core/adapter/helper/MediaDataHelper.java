/*
 * Loads a media data implementation by class name when this class is first used, then asks it for
 * a click id. If loading fails, only a log line is written and getClickId returns an empty string.
 */
package com.lanrelor.orion.sdk.core.adapter.helper;

import android.content.Context;

import com.lanrelor.orion.sdk.core.adapter.media.IMediaData;
import com.lanrelor.sdk.core.utils.LogHelper;

public class MediaDataHelper {
    private static volatile IMediaData mediaData;

    static {
        try {
            mediaData = (IMediaData) Class.forName("com.lanrelor.sdk.core.adapter.media.MediaData").newInstance();
        } catch (Exception e) {
            LogHelper.log("[init mediaData fail, please check if need MediaData !!!]");
        }
    }

    public static String getClickId(Context context) {
        if (mediaData == null) {
            return "";
        }
        return mediaData.getClickId(context);
    }
}
