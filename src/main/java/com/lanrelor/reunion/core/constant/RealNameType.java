/*
 * Int codes 0, 1 and 2 for real-name kinds.
 */
package com.lanrelor.reunion.core.constant;

public class RealNameType {

    public static final int OLD = 0;

    public static final int ORDINARY = 1;

    public static final int ALI =2;

}
