/*
 * Wraps the JCA DES cipher behind Object-typed entry points that convert data between strings,
 * Base64, hex and raw bytes. encryptDes and decryptDes both pass their work to doDesCipher.
 * doDesCipher first pads a short key with normalizeKey, then builds a SecretKey through
 * generateDesKey, and runs a single doFinal over the whole input. A round trip needs the
 * decryption input encoding to match the encryption output encoding. Checked JCA failures are
 * rethrown as the unchecked CryptoException.
 */
package com.lanrelor.orion.crypto;

import android.util.Base64;

import com.lanrelor.orion.crypto.exception.CryptoException;
import com.lanrelor.orion.crypto.option.Algorithm;
import com.lanrelor.orion.crypto.option.InputEncoding;
import com.lanrelor.orion.crypto.option.InputType;
import com.lanrelor.orion.crypto.option.OutputEncoding;
import com.lanrelor.orion.crypto.option.OutputType;
import com.lanrelor.sdk.core.utils.HexCodec;
import com.lanrelor.sdk.core.utils.StringCodec;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.nio.charset.StandardCharsets;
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

public class DesCrypto {

    /**
     * DES 加密
     *
     * @param encBytes       待加密的数据
     * @param inputEncoding  输入数据类型
     * @param encryptKey     加密 key
     * @param outputEncoding 输出类型
     */
    public static Object encryptDes(Object encBytes, InputType inputEncoding, String encryptKey, OutputEncoding outputEncoding) {
        // inputEncoding decides the cast: a String is turned into bytes by StringCodec.encode, and
        // any other input must already be a byte[] or the cast throws ClassCastException.
        byte[] outBytes = doDesCipher(Cipher.ENCRYPT_MODE,
                inputEncoding == InputType.String ? StringCodec.encode((String) encBytes) : (byte[]) encBytes,
                encryptKey);
        // ISO-8859-1 maps each of the 256 byte values to one char, so decryptDes with
        // InputEncoding.String gets the same bytes back.
        if (outputEncoding == OutputEncoding.String) {
            return new String(outBytes, StandardCharsets.ISO_8859_1);
        }
        if (outputEncoding == OutputEncoding.Base64String) {
            // Base64.DEFAULT wraps long output onto several lines.
            return Base64.encodeToString(outBytes, Base64.DEFAULT);
        }
        // Any other value, including ByteArray or null, returns the raw cipher bytes.
        return outputEncoding == OutputEncoding.HexString ? HexCodec.toHexString(outBytes) : outBytes;
    }

    /**
     * DES 解密
     *
     * @param encBytes       待解密的数据
     * @param inputEncoding  输入数据类型
     * @param encryptKey     解密 key
     * @param outputEncoding 输出类型
     */
    public static Object decryptDes(Object encBytes, InputEncoding inputEncoding, String encryptKey, OutputType outputEncoding) {
        byte[] inDataBytes;
        // Each branch undoes one output form of encryptDes; a null inputEncoding, or ByteArray,
        // treats encBytes as a byte[].
        if (inputEncoding == InputEncoding.String) {
            inDataBytes = ((String) encBytes).getBytes(StandardCharsets.ISO_8859_1);
        } else if (inputEncoding == InputEncoding.Base64String) {
            inDataBytes = Base64.decode((String) encBytes, Base64.DEFAULT);
        } else if (inputEncoding == InputEncoding.HexString) {
            inDataBytes = HexCodec.fromHexString((String) encBytes);
        } else {
            inDataBytes = (byte[]) encBytes;
        }
        byte[] outBytes = doDesCipher(Cipher.DECRYPT_MODE, inDataBytes, encryptKey);
        if (outputEncoding == OutputType.String) {
            // new String(byte[]) decodes the plaintext with the platform default charset.
            return new String(outBytes);
        }
        return outBytes;
    }

    /**
     * 获取DES算法的密钥
     *
     * @param key 加密key
     * @return 密钥
     */
    private static SecretKey generateDesKey(String key) throws CryptoException {
        // DESKeySpec reads only the first 8 of these bytes and throws InvalidKeyException when
        // fewer than 8 are present.
        byte[] bytesKey = StringCodec.encode(key);
        try {
            DESKeySpec desKeySpec = new DESKeySpec(bytesKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm.DES.name());
            return keyFactory.generateSecret(desKeySpec);
        } catch (InvalidKeyException e) {
            throw new CryptoException("failed to generate des secret key.", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("failed to generate des secret key.", e);
        } catch (InvalidKeySpecException e) {
            throw new CryptoException("failed to generate des secret key.", e);
        }
    }

    /**
     * 底层DES加密算法
     *
     * @param desMode       加密模式
     * @param reserveEncode 待加密的原始字节
     * @param encryptKey    加密的key
     * @return 加密或解密结果
     */
    public static byte[] doDesCipher(int desMode, byte[] reserveEncode, String encryptKey) throws CryptoException {
        // normalizeKey must run before generateDesKey: it rejects empty keys and pads keys shorter
        // than 8 chars, so that DESKeySpec gets enough bytes.
        encryptKey = normalizeKey(encryptKey);
        SecretKey sk = generateDesKey(encryptKey);
        try {
            // The name "DES" alone leaves mode and padding to the provider's defaults; a new
            // Cipher is created on each call and never shared between calls.
            Cipher cipher = Cipher.getInstance(Algorithm.DES.name());
            cipher.init(desMode, sk, new SecureRandom());
            // The whole array goes through one doFinal; on decryption, input whose length or
            // padding does not fit raises IllegalBlockSizeException or BadPaddingException, and
            // both are wrapped below.
            return cipher.doFinal(reserveEncode);
        } catch (NoSuchAlgorithmException e) {
            // Both modes use the same message, so the wrapped cause is what tells the failures
            // apart.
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

    /**
     * 补全加密key
     *
     * @param key 密钥
     */
    private static String normalizeKey(String key) throws CryptoException {
        // StringHelper.isRealEmpty decides what counts as empty, and such a key stops the call
        // before any cipher work.
        if (StringHelper.isRealEmpty(key)) {
            throw new CryptoException("can't use empty key for des encrypt.");
        }
        // The check counts chars, not bytes. For example, key "abc" becomes an 8-byte array
        // holding 'a', 'b', 'c' and then five zero bytes, which is turned back into a string with
        // the platform charset. Keys of 8 or more chars pass through unchanged.
        if (key.length() < 8) {
            byte[] keyData = new byte[8];
            Arrays.fill(keyData, (byte) 0);
            byte[] keyBytes = key.getBytes();
            // Math.min bounds the copy when a key under 8 chars encodes to more than 8 bytes; for
            // example, four 3-byte chars give 12 bytes, and only the first 8 are copied.
            System.arraycopy(keyBytes, 0, keyData, 0, Math.min(keyBytes.length, keyData.length));
            key = new String(keyData);
        }
        return key;
    }
}
