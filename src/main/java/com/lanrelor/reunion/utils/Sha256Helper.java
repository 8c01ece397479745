/*
 * Hashes a string's UTF-8 bytes with SHA-256 and hex-encodes only the first 16 of the 32 digest
 * bytes. It returns null after logging if the algorithm or charset is missing.
 */
package com.lanrelor.reunion.utils;

import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Sha256Helper {

    public static String sha256Hex(String str) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(str.getBytes("UTF-8"));
            return StringHelper.toHexString(Arrays.copyOf(sha256.digest(), 16));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogHelper.printStackTrace(e);
        }
        return null;
    }
}
