package com.lanrelor.publisher.utils;

import java.util.Map;

/**
 * Sign of a request: the non-null values in the map's order (callers pass a TreeMap, so sorted by
 * key), joined without separators, then the sign key; MD5 of that as lower-case hex.
 */
public class SignUtil {

    public static String generateSign(Map<String, Object> params, String signKey) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.append(entry.getValue());
                }
            }
        }
        if (signKey != null) {
            builder.append(signKey);
        }
        return Md5Util.encrypt(builder.toString());
    }
}
