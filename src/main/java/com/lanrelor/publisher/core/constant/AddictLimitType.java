/*
 * Anti-addiction prompt limit types; only the catch-all OTHER is defined.
 */
package com.lanrelor.publisher.core.constant;

/** 
 * 防沉迷提示限制类型
 */
public enum AddictLimitType {

    OTHER// 其它
}
