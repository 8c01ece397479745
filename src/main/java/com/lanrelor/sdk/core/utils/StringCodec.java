/*
 * Encodes a string to bytes in a chosen charset.
 */
package com.lanrelor.sdk.core.utils;

import java.nio.charset.Charset;

public class StringCodec {
    public StringCodec() {
    }

    /**
     * Only the first encoding argument is used; if it is absent or blank, UTF-8 is used. An
     * unknown charset name makes Charset.forName throw.
     */
    public static byte[] encode(String value, String... encoding) {
        String charset = "UTF-8";
        if (encoding != null && encoding.length > 0 && !StringHelper.isRealEmpty(encoding[0])) {
            charset = encoding[0];
        }

        return value.getBytes(Charset.forName(charset));
    }
}
