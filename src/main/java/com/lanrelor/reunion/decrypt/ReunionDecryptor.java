/*
 * Turns a hex string into byte values, runs them through a shared white-box cipher, and returns
 * the result as text in the given charset. One lazily created instance holds the cipher. init must
 * run with the cipher's data stream before decrypt, because decrypt uses the field that init sets.
 * Blank input, an unsupported charset or a badly sized input gives an empty string instead of an
 * exception.
 */
package com.lanrelor.reunion.decrypt;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import com.lanrelor.reunion.o.ByteUtils;

public class ReunionDecryptor {

    /**
     * Set only by init and null until then.
     */
    private WhiteBoxCipher decryptor;

    private ReunionDecryptor() {
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that happen once across threads.
     */
    private static final class SingletonHolder {
        private static final ReunionDecryptor instance = new ReunionDecryptor();
    }

    public static ReunionDecryptor getInstance() {
        return SingletonHolder.instance;
    }

    public String decrypt(String content, String charsetName) {
        if (content == null || content.trim().length() == 0) return "";
        // A blank charset falls back to UTF-8. That charset is used both for the encoding check
        // and for decoding the output.
        if (charsetName == null || charsetName.trim().length() == 0) charsetName = "UTF-8";
        byte[] encData;
        try {
            encData = content.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

        if (encData == null) return "";
        // Two hex characters make one value, so 64 characters give len 32. 40 characters give len
        // 20, and 20 % 16 = 4 returns "". With 33 characters len is 16, and the last character is
        // ignored.
        int len = content.length() / 2;
        if (len % 16 != 0) return "";

        int[] intData = new int[len];
        int[] outData = new int[len + 1];
        char[] u = content.toCharArray();
        // 每两个十六进制字符合成一个值
        for (int i = 0; i < len; i++) {
            // Each pair becomes high digit * 16 + low digit, accepting 0-9, a-f and A-F. For
            // example, "7F" gives 7*16+15 = 127.
            intData[i] = (char) (((u[i * 2] >= '0' && u[i * 2] <= '9')
                    ? (u[i * 2] - '0')
                    : (u[i * 2] >= 'a' && u[i * 2] <= 'f') ? (u[i * 2] - 'a' + 10) : (u[i * 2] - 'A' + 10)) * 16
                    + ((u[i * 2 + 1] >= '0' && u[i * 2 + 1] <= '9')
                    ? (u[2 * i + 1] - '0')
                    : (u[i * 2 + 1] >= 'a' && u[i * 2 + 1] <= 'f') ? (u[i * 2 + 1] - 'a' + 10) : (u[i * 2 + 1] - 'A' + 10)));
        }

        byte[] b = ByteUtils.intsToBytes(intData);
        // processData is given the len converted values, and the decrypted values are read back
        // from outData.
        decryptor.processData(b, outData, len);

        byte[] decData = ByteUtils.intsToBytes(outData);
        try {
            return ByteUtils.trimNull(new String(decData, charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void init(InputStream in) {
        if (in == null) throw new RuntimeException("dec file stream cannot be null.");
        decryptor = new WhiteBoxCipher(false, in);
    }
}
