/*
 * Encrypts data with an RSA public key that arrives as Base64 X.509 bytes, using PKCS#1 v1.5
 * padding. The input is split into chunks of at most ENCRYPT_MAX_SIZE bytes, and each chunk gets
 * its own doFinal call. The cipher blocks are joined in order and returned in the requested
 * encoding. Checked JCA and stream errors become CryptoException.
 */
package com.lanrelor.orion.crypto;

import android.util.Base64;

import com.lanrelor.orion.crypto.exception.CryptoException;
import com.lanrelor.orion.crypto.option.Algorithm;
import com.lanrelor.orion.crypto.option.InputType;
import com.lanrelor.orion.crypto.option.OutputEncoding;
import com.lanrelor.sdk.core.utils.HexCodec;
import com.lanrelor.sdk.core.utils.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCrypto {

    /**
     * 117 equals the PKCS#1 v1.5 limit for a 1024-bit key: 128 modulus bytes minus 11 padding
     * bytes. A key under 1024 bits cannot take a full chunk, and doFinal then throws
     * IllegalBlockSizeException.
     */
    private static final int ENCRYPT_MAX_SIZE = 117;

    /**
     * RSA 加密算法, 一次性加密的长度不能超过 117 个字节
     *
     * @param content         待加密的明文
     * @param inputType       明文类型
     * @param base64PublicKey base64 编码的公钥
     * @param outputEncoding  加密结果类型
     */
    public static Object encryptRsa(Object content,
                                    InputType inputType,
                                    String base64PublicKey,
                                    OutputEncoding outputEncoding) throws CryptoException {
        byte[] data = null;
        // Non-String input must already be a byte[]; a null byte[] fails at data.length with
        // NullPointerException, outside the try.
        if(inputType == InputType.String) {
            data = StringCodec.encode((String) content);
        }else{
            data = (byte[]) content;
        }
        int inputLen = data.length;
        // base64 解码公钥信息
        byte[] decodePublicKey = Base64.decode(base64PublicKey, Base64.NO_WRAP);
        // RSA 密钥信息类
        X509EncodedKeySpec rsaPublicKey = new X509EncodedKeySpec(decodePublicKey);
        // Base64.decode above runs outside the try, so a malformed key string raises
        // IllegalArgumentException unwrapped, not CryptoException.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(Algorithm.RSA.name());
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo, or generatePublic throws
            // InvalidKeySpecException.
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(rsaPublicKey);
            // After each doFinal the cipher returns to its initialized state, so this one instance
            // serves every chunk.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            int offset = 0;
            byte[] cache = null;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offset > 0) {
                // With 300 input bytes, the passes at offsets 0 and 117 encrypt 117 bytes each,
                // and the pass at 234 encrypts the last 66. Each block is as long as the key
                // modulus, so a 1024-bit key yields 3 × 128 = 384 bytes. Empty input skips the
                // loop and gives an empty result.
                if (inputLen - offset > ENCRYPT_MAX_SIZE) {
                    cache = cipher.doFinal(data, offset, ENCRYPT_MAX_SIZE);
                } else {
                    cache = cipher.doFinal(data, offset, inputLen - offset);
                }
                writer.write(cache, 0, cache.length);
                i++;
                // offset is recomputed from the chunk count; this equals a running sum, because
                // every chunk except the last is exactly ENCRYPT_MAX_SIZE bytes.
                offset = i * ENCRYPT_MAX_SIZE;
            }
            byte[] output = writer.toByteArray();
            // close and the charset-named String constructor below declare the IOException caught
            // at the end.
            writer.close();
            if (outputEncoding == OutputEncoding.ByteArray) {
                return output;
            } else if (outputEncoding == OutputEncoding.String) {
                // ISO-8859-1 keeps one char per byte, so the ciphertext survives as a String.
                return new String(output, "ISO-8859-1");
            } else if (outputEncoding == OutputEncoding.HexString) {
                return HexCodec.toHexString(output);
            } else if (outputEncoding == OutputEncoding.Base64String) {
                // NO_WRAP gives a single-line Base64 string, unlike the DEFAULT wrapping in
                // DesCrypto.
                return Base64.encodeToString(output, Base64.NO_WRAP);
            }
            // A null outputEncoding also gets the raw bytes.
            return output;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        } catch (InvalidKeySpecException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        } catch (IOException e) {
            throw new CryptoException("failed to use rsa encrypted.", e);
        }
    }

}
