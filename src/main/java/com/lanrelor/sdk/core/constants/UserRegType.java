/*
 * Maps each user registration method to a numeric code and a display name, and looks names up by
 * code without failing on codes that have no constant.
 */
package com.lanrelor.sdk.core.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户的注册方式
 */

public enum UserRegType {
    MOBILE_VERIFY(1,"Mobile"),
    ACCOUNT(2,"Account"),
    WX(3,"WX"),
    QQ(4,"QQ"),
    THIRD_CHANNEL(5, "THIRD_CHANNEL"),
    RANDOM(6,"RANDOM"),
    TAP_TAP(8,"TapTap");

    UserRegType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    private String name;
    private int type;

    private static Map<Integer, UserRegType> elemMap = new HashMap<>();
    static {
        // Filled once at class load from every constant. The codes are distinct, so no entry
        // overwrites another.
        UserRegType[] values = UserRegType.values();
        for (UserRegType value :
                values) {
            elemMap.put(value.type , value);
        }
    }

    public static String getRegName(int type) {
        if (elemMap.containsKey(type)) {
            return elemMap.get(type).name;
        } else {
            // A code with no constant, such as 7, yields "Unknown_7", while getRegName(8) yields
            // "TapTap".
            return String.format("Unknown_%d", type);
        }
    }
}
