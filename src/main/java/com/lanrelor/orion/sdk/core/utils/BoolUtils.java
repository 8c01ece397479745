/*
 * Converts a boolean to 1 or 0 for int-typed flags.
 */
package com.lanrelor.orion.sdk.core.utils;

public class BoolUtils {
    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }
}
