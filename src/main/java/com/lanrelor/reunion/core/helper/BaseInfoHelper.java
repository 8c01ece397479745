/*
 * Gathers device identifiers from OrionDeviceHelper into a shared DeviceInfo and serialises them
 * to a JSON string. collectDeviceInfo replaces the cached object on each call. getDeviceInfo and
 * getDeviceId read whatever the last call stored.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;

import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.reunion.model.DeviceInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.validation.DeviceIdPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoHelper {

    /**
     * Stays null until collectDeviceInfo runs with a non-null context.
     */
    private static DeviceInfo deviceInfo;

    public static DeviceInfo getDeviceInfo() {
        // Before collection, this returns a new empty DeviceInfo on every call rather than caching
        // one.
        return deviceInfo != null ? deviceInfo : new DeviceInfo();
    }

    public static String collectDeviceInfo(Context context) {
        if (context == null) {
            return "";
        }
        deviceInfo = new DeviceInfo();

        String oaid = OrionDeviceHelper.getMsaIdInfoSync();
        deviceInfo.setOaid(oaid);

        String[] idList = OrionDeviceHelper.getImeis();
        // Only the first entry of the returned array is kept.
        String imei = idList[0];
        deviceInfo.setImei(imei);

        String mac = OrionDeviceHelper.getMac();
        // Upper-cased only when non-blank, so a null or blank MAC passes through unchanged.
        mac = CommonUtil.isBlank(mac) ? mac : mac.toUpperCase();
        deviceInfo.setMac(mac);

        String androidId = OrionDeviceHelper.getAndroidId();
        deviceInfo.setAndroidId(androidId);

        String clientId = OrionDeviceHelper.getClientId();
        deviceInfo.setClientId(clientId);

        String ua = OrionDeviceHelper.getUserAgent();
        deviceInfo.setUa(ua);

        return buildDeviceInfoJson();
    }

    /**
     * The IMEI goes under the key muid. On a JSON error the result is an empty string, not partial
     * JSON.
     */
    private static String buildDeviceInfoJson() {
        if (deviceInfo == null) {
            return "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("muid", deviceInfo.getImei())
                    .put("mac", deviceInfo.getMac())
                    .put("oaid", deviceInfo.getOaid())
                    .put("androidId", deviceInfo.getAndroidId())
                    .put("clientId", deviceInfo.getClientId())
                    .put("ua", deviceInfo.getUa());
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            return "";
        }
        return json.toString();
    }

    /**
     * Returns "" before collection. Otherwise DeviceIdPicker chooses among MAC, OAID, Android id
     * and client id, passed in that order.
     */
    public static String getDeviceId() {
        if (deviceInfo == null) {
            return "";
        }

        return DeviceIdPicker.pickValidId(deviceInfo.getMac(), deviceInfo.getOaid(), deviceInfo.getAndroidId(), deviceInfo.getClientId());
    }

}
