/*
 * Login auth types, each carrying the lowercase string name that getAuthName returns.
 */
package com.lanrelor.publisher.core.constant.taptap;

public enum TdsAuthType {
    GAIA("gaia"),
    TAP_TAP("taptap");

    private String authName;

    TdsAuthType(String authName) {
        this.authName = authName;
    }

    public String getAuthName() {
        return authName;
    }
}
