package com.lanrelor.reunion.validation;

import com.lanrelor.reunion.utils.CommonUtil;

import java.util.regex.Pattern;

public class DeviceIdPicker {


    /**
     * Selects a valid device identifier. Priority: IMEI over MAC, otherwise alternative or
     * fallback, or null if none are valid.
     *
     * @param mac       MAC地址。
     * @param imei      IMEI。
     * @param ios       备用设备标识。
     * @param extension 兜底设备标识。
     */
    public static String pickValidId(String mac, String imei, String ios, String extension) {
        // IMEI is accepted without the IdPattern.IMEI format check; any non-blank value that is
        // not a listed placeholder wins, even over a well-formed MAC.
        if (isValidDeviceId(imei)) {
            return imei;
        }

        if (isValidMac(mac)) {
            return mac;
        }

        // ios and extension are only checked for blankness, so a placeholder string here is
        // returned as is.
        if (isNotBlank(ios)) {
            return ios;
        }

        if (isNotBlank(extension)) {
            return extension;
        }

        return null;
    }

    private static boolean isBlank(CharSequence cs) {
        return CommonUtil.isBlank(cs);
    }

    private static boolean isValidMac(String mac) {
        // The pattern is compiled on every call, and a MAC with colons or dashes fails the
        // twelve-character rule.
        if (isBlank(mac) || !Pattern.compile(IdPattern.MAC.getRegex()).matcher(mac).matches()) {
            return false;
        }

        return !PlaceholderValues.isPlaceholderMac(mac);
    }

    private static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    private static boolean isValidDeviceId(String imei) {
        if (isBlank(imei)) {
            return false;
        }
        return !PlaceholderValues.isPlaceholderId(imei);
    }
}
