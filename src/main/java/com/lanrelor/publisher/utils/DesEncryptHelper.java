package com.lanrelor.publisher.utils;

import android.util.Base64;

import com.lanrelor.publisher.algorithm.HashAlgorithm;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES of the values SPUtil stores, with the same key and text form as the reunion reader of the
 * publisher's preferences (Base64 of the cipher bytes), so both read each other's data.
 */
public class DesEncryptHelper {

    private static final String KEY = "DES_KEY_PLACEHOLDER";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * DES对称密码加密方法
     */
    public static String encrypt(String data) {
        byte[] result = crypt(Cipher.ENCRYPT_MODE, data.getBytes(UTF8));
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    /**
     * DES对称密码解密方法
     */
    public static String decrypt(String data) {
        byte[] result = crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT));
        return new String(result, UTF8);
    }

    private static byte[] crypt(int mode, byte[] content) {
        try {
            String algorithm = HashAlgorithm.DES.name();
            // 不足8位的key用0补齐
            byte[] key = Arrays.copyOf(KEY.getBytes(UTF8), Math.max(8, KEY.getBytes(UTF8).length));
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(mode, SecretKeyFactory.getInstance(algorithm).generateSecret(new DESKeySpec(key)), new SecureRandom());
            return cipher.doFinal(content);
        } catch (Exception e) {
            throw new IllegalStateException("failed to des crypt.", e);
        }
    }
}
