/*
 * Tests whether an object is a null or zero-length array of any component type, primitive arrays
 * included, using reflection.
 */
package com.lanrelor.sdk.core.utils;

import java.lang.reflect.Array;

public class ArrayHelper {
    public ArrayHelper() {
    }

    /**
     * Null counts as empty. A non-null argument that is not an array throws
     * IllegalArgumentException rather than returning false.
     */
    public static boolean isNullOrEmptyArray(Object arr) throws IllegalArgumentException {
        if (NullChecker.isNull(arr)) {
            return true;
        } else if (!arr.getClass().isArray()) {
            throw new IllegalArgumentException("Parameter should be an array.");
        } else {
            return Array.getLength(arr) == 0;
        }
    }
}
