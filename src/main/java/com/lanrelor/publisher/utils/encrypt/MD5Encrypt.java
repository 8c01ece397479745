/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lowercase hex
 * characters. Any exception, including one from a null input, yields an empty string instead.
 */
package com.lanrelor.publisher.utils.encrypt;

import java.security.MessageDigest;

public class MD5Encrypt implements IEncrypt
{
    private static final String DEFAULT_ENCODING = "UTF-8";//加密默认编码格式
    private static final String MESSAGE_DIGEST = "MD5";//加密验证字符串

    private static final char[] DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};//字节16进制

    /**
     * 字节数组转换为16进制字符
     * @param data  待转换的字节数组
     * @return  16进制字符数组
     */
    private static char[] encodeHex(byte[] data)
    {
        int l = data.length;
        // Two hex characters per byte, so a 16-byte digest gives 32 characters.
        char[] out = new char[l << 1];
        int i = 0;

        for (int outIndex = 0; i < l; ++i)
        {
            // The high nibble comes first. The mask keeps bits 4 to 7 of the sign-extended int, so
            // the shifted index stays between 0 and 15. Example: byte -89 gives 240 & -89 = 160,
            // shifted to 10, which is 'a'; then 15 & -89 = 7 gives '7'.
            out[outIndex++] = DIGITS[(240 & data[i]) >>> 4];
            out[outIndex++] = DIGITS[15 & data[i]];
        }
        return out;
    }

    /**
     * 加密数据
     * @param original  待加密数据
     * @return          加密结果字符串
     */
    @Override
    public String encrypt(String original)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance(MESSAGE_DIGEST);
            md.update(original.getBytes(DEFAULT_ENCODING));
            byte[] digest = md.digest();
            return new String(encodeHex(digest));
        } catch (Exception e)
        {
            return "";
        }
    }
}
