/*
 * Integer codes for login versus register, plus the key naming that value.
 */
package com.lanrelor.sdk.core.constants;

public class UserAuthType {
    public static final int LOGIN = 0;
    public static final int REGISTER = 1;

    public static final String AUTH_TYPE = "authType";
}
