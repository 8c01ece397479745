/*
 * Parses a JSON string of device and client identifiers into a lazily created shared BaseMsg and
 * stores the media id. It also passes the CP channel id on to AppInfoHelper.
 */
package com.lanrelor.publisher.core.helper;

import android.text.TextUtils;

import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.logic.core.BaseMsg;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONObject;

public class BaseInfoHelper {
    private static BaseMsg baseMsg;
    private static int mediaId; // 媒体id；

    public static void initBaseInfo(String baseInfoJson) {
        // A null or empty string leaves any earlier values in place.
        if(TextUtils.isEmpty(baseInfoJson)){
            return;
        }

        try {
            // The existing BaseMsg is reused, so a second call overwrites its fields rather than
            // creating a new object.
            if (baseMsg == null) {
                baseMsg = new BaseMsg();
            }
           JSONObject baseInfo = new JSONObject(baseInfoJson);

            baseMsg.setMuid(baseInfo.optString("muid"));
            baseMsg.setMac(baseInfo.optString("mac"));
            baseMsg.setOaid(baseInfo.optString("oaid"));
            baseMsg.setAndroidId(baseInfo.optString("androidId"));
            baseMsg.setPlatform(SDKConfig.retryInterval);
            baseMsg.setClientId(baseInfo.optString("clientId"));
            baseMsg.setUa(baseInfo.optString("ua"));
            // optInt yields 0 for missing keys, so the media id and the CP channel id become 0
            // when absent.
            mediaId = baseInfo.optInt("mediaId");
            AppInfoHelper.setCpChannelId(baseInfo.optInt("cpChannelId"));
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    public static BaseMsg getBaseMsg() {
        // Never returns null; an empty BaseMsg is created if initBaseInfo has not run.
        if (baseMsg == null) {
            baseMsg = new BaseMsg();
        }
        return baseMsg;
    }

    public static int getMediaId() {
        return mediaId;
    }

}
