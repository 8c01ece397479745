/*
 * Converts between byte arrays and lowercase hexadecimal strings, using two digits per byte.
 */
package com.lanrelor.sdk.core.utils;

public class HexCodec {
    public HexCodec() {
    }

    /**
     * Returns null for a null or empty array. Each byte is masked to 0..255 and zero-padded, so
     * byte 5 becomes 05 and byte -1 becomes ff.
     */
    public static String toHexString(byte[] bytes) {
        if (ArrayHelper.isNullOrEmptyArray(bytes)) {
            return null;
        } else {
            StringBuffer bf = new StringBuffer(bytes.length << 1);

            for(int i = 0; i < bytes.length; ++i) {
                String tmp = Integer.toHexString(255 & bytes[i]);
                if (tmp.length() == 1) {
                    bf.append("0");
                }

                bf.append(tmp);
            }

            return bf.toString();
        }
    }

    public static byte[] fromHexString(String str) {
        if (StringHelper.isRealEmpty(str)) {
            return null;
        } else {
            int len = str.getBytes().length;
            // An odd-length string gets a leading zero so the digits pair up; for example, abc
            // becomes 0abc and decodes to 0x0a, 0xbc. Non-hex characters make parseInt throw
            // NumberFormatException.
            if (len % 2 == 1) {
                ++len;
                str = "0" + str;
            }

            len /= 2;
            byte[] bRet1 = new byte[len];

            for(int i = 0; i < len; ++i) {
                int j = i * 2;
                bRet1[i] = (byte)Integer.parseInt(str.substring(j, j + 2), 16);
            }

            return bRet1;
        }
    }
}
