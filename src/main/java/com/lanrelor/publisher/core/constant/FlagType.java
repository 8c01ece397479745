/*
 * Integer yes/no flags, with a converter that treats any non-zero value as true.
 */
package com.lanrelor.publisher.core.constant;

/** 
 * 标识类
 */
public class FlagType {
    public static final int NO = 0;
    public static final int YES = 1;

    public static boolean getBoolValue(int value) {
        return value != NO;// 只要与 0 不相等都认为是 true
    }
}
