/*
 * Int flags: NO is 0 and YES is 1.
 */
package com.lanrelor.reunion.core.constant;

public class FlagType {
    public static final int NO = 0;
    public static final int YES = 1;
}
