/*
 * Recognises identifier values that are blank or equal to a listed placeholder, so that
 * DeviceIdPicker can skip them. Matching is exact and case-sensitive against the untrimmed value.
 */
package com.lanrelor.reunion.validation;

public class PlaceholderValues {

    // MAC地址无效值
    private static String[] macPlaceholders = {
            "020000000000",
            "000000000000",
            "unknow_null",
            "unknow null",
            "000000"
    };

    // 设备ID无效值
    private static String[] idPlaceholders = {
            "00000000-0000-0000-0000-000000000000",
            "000000000000",
            "unknow_null",
            "unknow null",
            "000000",
            "0000-0000-00000"
    };

    private static boolean isBlank(String cs) {
        return cs == null || cs.trim().length() == 0;
    }

    /**
     * Performs a linear scan with String.equals, in which a null entry would match a null value.
     * For example, "000000000000" matches, while " 000000000000" with a leading space does not.
     */
    private static boolean containsPlaceholder(String[] placeholders, String value) {

        if (placeholders == null || placeholders.length == 0) {
            return false;
        }

        for (String placeholder : placeholders) {

            if (placeholder == null) {
                if (value == null) {
                    return true;
                }
            } else {
                if (value != null && placeholder.equals(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isPlaceholderMac(String mac) {
        // Whitespace-only input counts as a placeholder because isBlank trims before measuring
        // length.
        if (isBlank(mac)) {
            return true;
        }

        if (containsPlaceholder(macPlaceholders, mac)) {
            return true;
        }

        return false;
    }

    /**
     * Follows the same rule as isPlaceholderMac, using the device-ID list.
     */
    public static boolean isPlaceholderId(String id) {
        if (isBlank(id)) {
            return true;
        }

        if (containsPlaceholder(idPlaceholders, id)) {
            return true;
        }

        return false;
    }
}
