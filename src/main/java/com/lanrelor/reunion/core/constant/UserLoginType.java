/*
 * Int codes 0 to 6 for how a user logged in: CACHE is 0 and RANDOM is 6.
 */
package com.lanrelor.reunion.core.constant;

public class UserLoginType {
    public static final int CACHE = 0;

    public static final int MOBILE_VERIFY = 1;

    public static final int ACCOUNT = 2;

    public static final int WX = 3;

    public static final int QQ = 4;

    public static final int THIRD_CHANNEL = 5;

    public static final int RANDOM = 6;
}
