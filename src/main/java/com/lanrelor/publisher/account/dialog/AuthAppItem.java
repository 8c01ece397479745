package com.lanrelor.publisher.account.dialog;

import java.io.Serializable;

/**
 * An app the account has signed in to, as the server lists it, with the time of the last sign-in.
 */
public class AuthAppItem implements Serializable {
    private String appId;
    private String appName;
    private String lastLoginTime;

    public AuthAppItem(String appId, String appName, String lastLoginTime) {
        this.appId = appId;
        this.appName = appName;
        this.lastLoginTime = lastLoginTime;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }
}
