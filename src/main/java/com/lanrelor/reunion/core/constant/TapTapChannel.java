/*
 * Single-constant enum carrying a numeric code, read through getCode.
 */
package com.lanrelor.reunion.core.constant;

public enum TapTapChannel {
    TAP_TAP(100025, "taptap"),
    ;

    private int code;

    TapTapChannel(int code, String name) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
