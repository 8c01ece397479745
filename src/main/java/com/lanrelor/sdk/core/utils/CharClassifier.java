package com.lanrelor.sdk.core.utils;

public class CharClassifier {

    /**
     * Whitespace and Unicode space characters, so the no-break and full-width spaces count too.
     */
    public static boolean isBlank(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
