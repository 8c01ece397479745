package com.lanrelor.publisher.utils;

import com.lanrelor.reunion.utils.SignUtil2;

import java.util.Map;

/**
 * Sign of a request, made as reunion signs its own requests (SignUtil2).
 */
public class SignUtil {

    public static String generateSign(Map<String, Object> params, String signKey) {
        return SignUtil2.sign(params, signKey);
    }
}
