/*
 * Encrypts and decrypts strings with DES under the class key and carries ciphertext as Android
 * Base64 text. Both public methods go through crypt, which pads the key, builds a SecretKey and
 * runs a Cipher in the requested mode. Every JCE failure is rethrown as CryptoException. That
 * exception reaches callers of encrypt and decrypt without being declared, so it must be
 * unchecked.
 */
package com.lanrelor.reunion.utils;

import android.util.Base64;

import com.lanrelor.reunion.m.AlgorithmType;
import com.lanrelor.reunion.n.CryptoException;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCodec {

    private static final String KEY = "DES_KEY_PLACEHOLDER";

    /**
     * DES对称密码解密方法
     *
     * @param data 需解密的密文
     */
    public static String decrypt(String data) {
        // The input must be Base64 as produced by encrypt. The plaintext bytes are turned back
        // into a String with the platform default charset.
        byte[] result = crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT), KEY);
        return new String(result);
    }

    /**
     * 加密和解密方法
     */
    private static byte[] crypt(int encryptMode, byte[] content, String stringKey) throws CryptoException {

        String key = padKey(stringKey);
        SecretKey secretKey = createKey(key);
        try {
            Cipher cipher = Cipher.getInstance(AlgorithmType.DES.name());
            // A new Cipher and SecureRandom are created on every call, so no cipher state is
            // shared between callers or threads.
            cipher.init(encryptMode, secretKey, new SecureRandom());
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("failed to des encrypt.", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("failed to des encrypt.", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("failed to des encrypt.", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("failed to des encrypt.", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("failed to des encrypt.", e);
        }
    }

    private static byte[] toBytes(String text, String... charsets) {

        // Falls back to UTF-8 when no charset is given, the array is null, or its first entry is
        // empty by StringHelper.isRealEmpty. Only the first entry is ever used.
        boolean isDefaultCharset = charsets == null || charsets.length <= 0 || StringHelper.isRealEmpty(charsets[0]);

        String charset = isDefaultCharset ? "UTF-8" : charsets[0];
        // Charset.forName throws an unchecked exception for an unknown or illegal name.
        Charset charsetName = Charset.forName(charset);
        return text.getBytes(charsetName);
    }

    /**
     * DES对称密码加密方法
     *
     * @param data 需加密的明文
     */
    public static String encrypt(String data) {
        byte[] result = crypt(Cipher.ENCRYPT_MODE, toBytes(data), KEY);
        // Base64.DEFAULT wraps long output and ends it with a newline, so the returned string
        // contains line breaks.
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    private static SecretKey createKey(String key) throws CryptoException {
        byte[] keyData = toBytes(key);
        try {
            // DESKeySpec reads only the first 8 bytes of keyData, so a longer key is effectively
            // cut to 8 bytes. Fewer than 8 bytes would throw InvalidKeyException, which padKey
            // prevents for short single-byte keys.
            DESKeySpec e1 = new DESKeySpec(keyData);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(AlgorithmType.DES.name());
            SecretKey secretKey = keyFactory.generateSecret(e1);
            return secretKey;
        } catch (InvalidKeyException e) {
            throw new CryptoException("failed to generate des secret key.", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("failed to generate des secret key.", e);
        } catch (InvalidKeySpecException e) {
            throw new CryptoException("failed to generate des secret key.", e);
        }
    }

    // 不足8位的key用0补齐
    private static String padKey(String stringKey) throws CryptoException {
        // An empty key is rejected before any key material is built.
        if (StringHelper.isRealEmpty(stringKey)) {
            throw new CryptoException("can't use empty key for des encrypt.");
        }

        // A key under 8 characters has its bytes copied into 8 zero bytes. For example, "abc"
        // becomes 61 62 63 00 00 00 00 00 as an 8-character String. Longer keys pass through
        // unchanged.
        if (stringKey.length() < 8) {
            byte[] bytes = new byte[8];
            Arrays.fill(bytes, (byte) 0);
            System.arraycopy(stringKey.getBytes(), 0, bytes, 0, stringKey.getBytes().length);
            stringKey = new String(bytes);
        }

        return stringKey;
    }
}
