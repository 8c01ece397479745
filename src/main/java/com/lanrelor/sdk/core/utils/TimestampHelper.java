/*
 * Classifies a long as a millisecond timestamp by the number of its decimal digits.
 */
package com.lanrelor.sdk.core.utils;

public class TimestampHelper {
    public TimestampHelper() {
    }

    /**
     * Values below 1 are rejected. Positive values qualify only with exactly 13 digits, that is
     * from 1000000000000 to 9999999999999.
     */
    public static boolean isMillisTimestamp(long timestamp) {
        if (timestamp < 1L) {
            return false;
        } else {
            int len = String.valueOf(timestamp).length();
            return len == 13;
        }
    }
}
