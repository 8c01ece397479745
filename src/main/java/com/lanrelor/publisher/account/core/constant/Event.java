/*
 * String constants for channel login event names and their parameter keys, grouped in nested
 * classes that only serve as namespaces for the constants.
 */
package com.lanrelor.publisher.account.core.constant;

public class Event {
    public class ChannelLogin {
        public static final String CALL_SDK = "ChannelLoginCallSdk";
        public static final String CHANNEL_LOGIN_SUCCESS = "ChannelLoginSuccess";
        public static final String CHANNEL_LOGOUT = "ChannelLogout";

        public class Params {
            public static final String OPEN_ID = "openId";
            public static final String PLATFORM_USER_ID = "platformUserId";
            public static final String CP_USER_ID = "cpUserId";
        }
    }
}
