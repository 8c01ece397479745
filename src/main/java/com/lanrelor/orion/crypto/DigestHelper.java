/*
 * Makes a short fingerprint of a string: SHA-256 over its UTF-8 bytes, cut to the first 16 bytes
 * and turned into hex, with hash as the public alias.
 */
package com.lanrelor.orion.crypto;

import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class DigestHelper {
    /**
     * 生成一段内容的摘要, 这里用 SHA256 (取前16字节)
     */
    public static String hash(String content) {
        return sha256Truncated(content);
    }

    public static String sha256Truncated(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(content.getBytes("UTF-8"));
            byte[] raw = digest.digest();
            // Only 16 of the 32 SHA-256 digest bytes are kept.
            byte[] truncated = Arrays.copyOf(raw,
                    16); // 取前 16 字节
            return StringHelper.toHexString(truncated);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // These failures are only logged, and the caller gets null. A null content throws
            // NullPointerException at getBytes, which is not caught.
            LogHelper.printStackTrace(e);
        }
        return null;
    }
}
