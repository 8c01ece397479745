/*
 * Holds a third-party auth type code, auth code and open id, set only through the constructor
 * since there are no setters; the no-argument form leaves 0 and nulls.
 */
package com.lanrelor.reunion.core.bean;

public class ThirdAuthInfo {
    private int thirdAuthType;
    private String thirdAuthCode;
    private String thirdOpenId;

    public ThirdAuthInfo() {
    }

    public ThirdAuthInfo(int thirdAuthType, String thirdAuthCode, String thirdOpenId) {
        this.thirdAuthType = thirdAuthType;
        this.thirdAuthCode = thirdAuthCode;
        this.thirdOpenId = thirdOpenId;
    }

    public String getThirdAuthCode() {
        return thirdAuthCode;
    }

    public int getThirdAuthType() {
        return thirdAuthType;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }
}
