/*
 * Holds the process's single Sm4Cipher and turns a hex ciphertext into text. loadKey must run
 * first and builds the cipher from the whole table stream. decrypt then parses the hex into bytes,
 * decrypts them in 16-byte blocks through cryptBuffer and decodes the result with the charset,
 * cutting it at the first NUL.
 */
package com.lanrelor.publisher.sm4;

import com.lanrelor.publisher.util.ByteUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class Sm4Engine
{
    /**
     * Stays null until loadKey runs; each loadKey call replaces it with a freshly parsed cipher.
     */
    private Sm4Cipher cipher;

    private Sm4Engine() {

    }

    private static final class InstanceHolder
    {
        private static final Sm4Engine INSTANCE = new Sm4Engine();
    }

    public static Sm4Engine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String decrypt(String ciphertext, String charset) {
        //密文为空
        if (ciphertext == null || ciphertext.trim().length() == 0)
        {
            return "";
        }
        //字符集为空，设置字符集为UTF-8
        if (charset == null || charset.trim().length() == 0)
        {
            charset = "UTF-8";
        }
        //获取密文字节码
        byte[] encByts = null;
        try {
            // An unsupported charset name ends here with an empty result.
            encByts = ciphertext.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        if (encByts == null){
            return "";
        }
        //密文长度
        int encLen = ciphertext.length() / 2;
        //非16倍数，不能是密文
        if (encLen % 16 != 0)
        {
            return "";
        }

        //解码后的字节码的长度
        int byteCnt = 0;
        //存放解码后密文的整数数组
        int[] cryptBuff = new int[encLen];
        //存放明文解密的数组，多申请1，方便去除结束后的空字节
        int[] clearBuff = new int[encLen + 1];
        //转换为Hex编码对应的字符数组
        char[] encTemp = ciphertext.toCharArray();

        for (byteCnt = 0; byteCnt < encLen; ++byteCnt)
        {
            //第1位是高位，第2位是低位
            //高4位
            //ASCII转换为十进制等于Hex
            //0-9:48-57;A-Z:65-90;a-z:97-122
            int highBits = 0;
            char leftChar = encTemp[2 * byteCnt];
            if (encTemp[2 * byteCnt] >= '0' && encTemp[2 * byteCnt] <= '9')
            {
                highBits = leftChar - 48;
            }
            else if (encTemp[2 * byteCnt] >= 'a' && encTemp[2 * byteCnt] <= 'f')
            {
                highBits = encTemp[2 * byteCnt] - 97;
                highBits += 10;
            }
            else
            {
                // Any character that is neither a digit nor a–f lands here, so 'F' gives 70 − 65 +
                // 10 = 15.
                highBits = encTemp[2 * byteCnt] - 65;
                highBits += 10;
            }
            highBits *= 16;

            //低4位
            int lowBits = 0;
            if (encTemp[2 * byteCnt + 1] >= '0' && encTemp[2 * byteCnt + 1] <= '9')
            {
                lowBits = encTemp[2 * byteCnt + 1] - 48;
            }
            else if (encTemp[2 * byteCnt + 1] >= 'a' && encTemp[2 * byteCnt + 1] <= 'f')
            {
                lowBits = encTemp[2 * byteCnt + 1] - 97;
                lowBits += 10;
            }
            else
            {
                lowBits = encTemp[2 * byteCnt + 1] - 65;
                lowBits += 10;
            }

            // For valid hex the sum is 0 to 255; for example, "3F" gives 3 * 16 + 15 = 63.
            cryptBuff[byteCnt] = (char) (highBits + lowBits);
        }
        //转换为字节码
        byte[] buffer = ByteUtils.intsToBytes(cryptBuff);
        //解密
        cipher.cryptBuffer(buffer, clearBuff, byteCnt);
        //去除最后一个\0
        byte[] tmpBuff = ByteUtils.intsToBytes(clearBuff);
        try {
            return ByteUtils.trimNul(new String(tmpBuff, charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void loadKey(InputStream keyStream) {
        if (keyStream == null)
        {
            throw new RuntimeException("dec file stream cannot be null.");
        }
        // Sm4Cipher reads the whole stream and closes it; a read or parse failure surfaces as a
        // RuntimeException.
        cipher = new Sm4Cipher(false, keyStream);
    }
}
