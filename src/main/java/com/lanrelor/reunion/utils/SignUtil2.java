package com.lanrelor.reunion.utils;

import java.util.Map;

/**
 * Signs request parameters: the non-null values in the map's order (a TreeMap gives key order),
 * followed by the sign key, hashed with MD5.
 */
public class SignUtil2 {

    public static String sign(Map<String, Object> params, String signKey) {
        StringBuilder signSb = new StringBuilder();
        for (Map.Entry<String, Object> pair : params.entrySet()) {
            if (pair.getValue() != null) {
                signSb.append(pair.getValue());
            }
        }
        if (signKey != null) {
            signSb.append(signKey);
        }
        return Md5Helper.encrypt(signSb.toString());
    }
}
