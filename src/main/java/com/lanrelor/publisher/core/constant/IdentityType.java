/*
 * Real-name status codes: 0 unverified, 1 verified minor, 2 verified adult.
 */
package com.lanrelor.publisher.core.constant;

/** 
 * 实名认证类型
 */
public class IdentityType {
    public final static int NO_VERIFY = 0; // 未实名认证
    public final static int CHILD = 1;     // 已实名且为未成年
    public final static int ADULT = 2;     // 已实名且为已成年
}
