/*
 * Enum of three crash kinds: Java, ANR and native.
 */
package com.lanrelor.reunion.core.constant;

public enum CrashType {
    JAVA_CRASH,
    ANR_CRASH,
    NATIVE_CRASH
}
