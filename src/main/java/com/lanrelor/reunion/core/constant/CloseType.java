/*
 * Int codes 0, 1 and 2 for how something was closed.
 */
package com.lanrelor.reunion.core.constant;

public class CloseType {

    public static final int CLOSE = 0;

    public static final int BACK = 1;

    public static final int SKIP = 2;

}
