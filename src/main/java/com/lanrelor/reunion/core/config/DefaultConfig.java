/*
 * Supplies the fixed fallback string "default" as the SDK default value.
 */
package com.lanrelor.reunion.core.config;

public class DefaultConfig {

    public static String getDefaultValue() {
        //sdk默认值
        return "default";
    }
}
