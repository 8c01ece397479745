/*
 * Tests an int for nonzero, and negatives count as nonzero.
 */
package com.lanrelor.publisher.account.core.constant;

/**
 * 工具类（校验类）
 */
public class ValueChecker {
    public static boolean isNonZero(int content) {
        return content != 0;
    }
}
