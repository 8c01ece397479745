package com.lanrelor.publisher.utils;

import android.util.Base64;

import com.lanrelor.publisher.algorithm.HashAlgorithm;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the real-name data with the aesKey of keyInfo: the key's UTF-8 bytes
 * are the AES key (16, 24 or 32 bytes), the cipher text is Base64 without line breaks.
 */
public class AesUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns null when the key or the text is missing or the key is not a valid AES key.
     */
    public static String encrypt(String key, String plainText) {
        if (key == null || plainText == null) {
            return null;
        }
        try {
            byte[] result = crypt(Cipher.ENCRYPT_MODE, key, plainText.getBytes(UTF8));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            PublishLog.error("aes encrypt fail.");
            return null;
        }
    }

    /**
     * Returns null when the key or the text is missing, or the text is not a cipher text of this key.
     */
    public static String decrypt(String key, String cipherText) {
        if (key == null || cipherText == null) {
            return null;
        }
        try {
            byte[] result = crypt(Cipher.DECRYPT_MODE, key, Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(result, UTF8);
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            PublishLog.error("aes decrypt fail.");
            return null;
        }
    }

    private static byte[] crypt(int mode, String key, byte[] content) throws Exception {
        String algorithm = HashAlgorithm.AES.name();
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), algorithm));
        return cipher.doFinal(content);
    }
}
