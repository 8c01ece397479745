/*
 * Provides null-tolerant string checks, blank trimming at either or both ends, and hex conversion
 * between strings and byte arrays. isRealEmpty, which the other helpers use, treats null and
 * all-blank strings alike by trimming both ends and testing the length. Whether a character is
 * blank is decided by CharClassifier.isBlank, not String.trim.
 */
package com.lanrelor.sdk.core.utils;

public class StringHelper {

    public static boolean isNull(String str) {
        return str == null;
    }

    public static boolean isRealEmpty(String str) {
        return trimAllBlank(str).length() == 0;
    }

    public static String nullToEmpty(String str) {
        return isNull(str) ? "" : str;
    }

    public static String trimEndBlank(String str) {
        return trim(str, StringHelper.TrimMode.TRIM_END);
    }

    public static String trimStartBlank(String str) {
        return trim(str, StringHelper.TrimMode.TRIM_START);
    }

    public static String trimAllBlank(String str) {
        return trim(str, StringHelper.TrimMode.TRIM_START_END);
    }

    /**
     * The mode is selected by ordinal: TRIM_START (0) and TRIM_START_END (1) trim the start, and
     * TRIM_START_END and TRIM_END (2) trim the end. Null becomes the empty string.
     */
    public static String trim(String str, StringHelper.TrimMode trimMode) {
        if (isNull(str)) {
            return "";
        } else {
            int len = str.length();
            int st = 0;
            if (trimMode.ordinal() <= StringHelper.TrimMode.TRIM_START_END.ordinal()) {
                for(; st < len && CharClassifier.isBlank(str.charAt(st)); ++st) {
                    ;
                }
            }

            if (trimMode.ordinal() >= StringHelper.TrimMode.TRIM_START_END.ordinal()) {
                // The st < len guard stops the end scan at the first kept character. An all-blank
                // string therefore ends with st equal to len and yields the empty string.
                while(st < len && CharClassifier.isBlank(str.charAt(len - 1))) {
                    --len;
                }
            }

            // Returns the original instance when nothing was trimmed, and otherwise the substring.
            // For example, under TRIM_START a five-character string with two leading blanks gives
            // st 2 and substring(2, 5).
            return st <= 0 && len >= str.length() ? str : str.substring(st, len);
        }
    }

    /**
     * Decodes hex the same way as HexCodec.fromHexString, padding an odd length with a leading
     * zero, but returns null only for null or zero-length input, not for blank input.
     */
    public static byte[] toBytes(String str) {
        if (str != null && str.length() != 0) {
            byte[] bRet = null;
            int len = str.getBytes().length;
            if (len % 2 == 1) {
                ++len;
                str = "0" + str;
            }

            len /= 2;
            bRet = new byte[len];

            for(int i = 0; i < len; ++i) {
                int j = i * 2;
                bRet[i] = (byte)Integer.parseInt(str.substring(j, j + 2), 16);
            }

            return bRet;
        } else {
            return null;
        }
    }

    /**
     * Produces the same lowercase, zero-padded output as HexCodec.toHexString; for example, bytes
     * {0x0a, -1} give 0aff. Null or empty input returns null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            StringBuilder sb = new StringBuilder(bytes.length << 1);

            for(byte b : bytes) {
                String tmp = Integer.toHexString(255 & b);
                if (tmp.length() == 1) {
                    sb.append("0");
                }

                sb.append(tmp);
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    public enum TrimMode {
        TRIM_START,
        TRIM_START_END,
        TRIM_END;

        private TrimMode() {
        }
    }
}
