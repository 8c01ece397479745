/*
 * Enum whose only constant is OTHER.
 */
package com.lanrelor.reunion.core.constant;

public enum AddictLimitType {
    OTHER
}
