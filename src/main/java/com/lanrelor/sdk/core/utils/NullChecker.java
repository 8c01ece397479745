/*
 * Provides a single reference-null test that other helpers, such as ArrayHelper, call.
 */
package com.lanrelor.sdk.core.utils;

import java.io.Serializable;

public class NullChecker {
    public NullChecker() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    static {
        new Serializable() {
        };
    }
}
