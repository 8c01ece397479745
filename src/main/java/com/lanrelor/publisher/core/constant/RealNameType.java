/*
 * Codes for how a real name was verified; the values 3 to 5 are left unassigned.
 */
package com.lanrelor.publisher.core.constant;

/** 
 * 实名类型
 */
public class RealNameType {
    public static final int OLD = 0;// 老实名
    public static final int ORDINARY = 1;// 普通实名
    public static final int ALI = 2;// 支付宝实名
    public static final int TAPTAP = 6;// TapTap实名
}
