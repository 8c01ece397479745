/*
 * Carries one app's special settings: an app id string plus five int values named for mobile
 * exchange and mobile binding. They are built either by the all-args constructor or by
 * parseSpecialConfig from a JSON object, and then read back through the getters.
 */
package com.lanrelor.publisher.core.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class AppSpecialConfig implements Serializable {

    /**
     * 所属appId
     */
    private String appId;

    private int exchangeMobileCheckId;

    private int exchangeMobileLimitYear;

    private int exchangeMobileLimitMonth;

    private int bindMobileLimitYear;

    private int bindMobileLimitMonth;


    /**
     * Leaves appId null and every int at 0; parseSpecialConfig starts from this state and then
     * sets all six fields.
     */
    public AppSpecialConfig(){
        super();
    }

    /**
     * The five ints are positional and share one type, so swapping two arguments still compiles
     * and silently stores values in the wrong fields.
     */
    public AppSpecialConfig(String appId, int exchangeMobileCheckId, int exchangeMobileLimitYear, int exchangeMobileLimitMonth, int bindMobileLimitYear, int bindMobileLimitMonth) {
        super();
        this.appId = appId;
        this.exchangeMobileCheckId = exchangeMobileCheckId;
        this.exchangeMobileLimitYear = exchangeMobileLimitYear;
        this.exchangeMobileLimitMonth = exchangeMobileLimitMonth;
        this.bindMobileLimitYear = bindMobileLimitYear;
        this.bindMobileLimitMonth = bindMobileLimitMonth;
    }

    /**
     * Returns null only for a null argument; otherwise every key is optional, with optString
     * giving an empty string and optInt giving 0 for a missing or non-numeric value, so an absent
     * key cannot be told apart from an explicit 0. For example
     * {"appId":"a","bindMobileLimitYear":3} yields appId "a", bindMobileLimitYear 3 and the other
     * four ints 0.
     */
    public static AppSpecialConfig parseSpecialConfig(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppSpecialConfig config = new AppSpecialConfig();
        config.setAppId(json.optString("appId"));
        config.setExchangeMobileCheckId(json.optInt("exchangeMobileCheckId"));
        config.setExchangeMobileLimitYear(json.optInt("exchangeMobileLimitYear"));
        config.setExchangeMobileLimitMonth(json.optInt("exchangeMobileLimitMonth"));
        config.setBindMobileLimitYear(json.optInt("bindMobileLimitYear"));
        config.setBindMobileLimitMonth(json.optInt("bindMobileLimitMonth"));
        return config;
    }

    public String getAppId() {
        return appId;
    }

    public int getBindMobileLimitMonth() {
        return bindMobileLimitMonth;
    }

    public int getBindMobileLimitYear() {
        return bindMobileLimitYear;
    }

    public int getExchangeMobileCheckId() {
        return exchangeMobileCheckId;
    }

    public int getExchangeMobileLimitMonth() {
        return exchangeMobileLimitMonth;
    }

    public int getExchangeMobileLimitYear() {
        return exchangeMobileLimitYear;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBindMobileLimitMonth(int bindMobileLimitMonth) {
        this.bindMobileLimitMonth = bindMobileLimitMonth;
    }

    public void setBindMobileLimitYear(int bindMobileLimitYear) {
        this.bindMobileLimitYear = bindMobileLimitYear;
    }

    public void setExchangeMobileCheckId(int exchangeMobileCheckId) {
        this.exchangeMobileCheckId = exchangeMobileCheckId;
    }

    public void setExchangeMobileLimitMonth(int exchangeMobileLimitMonth) {
        this.exchangeMobileLimitMonth = exchangeMobileLimitMonth;
    }

    public void setExchangeMobileLimitYear(int exchangeMobileLimitYear) {
        this.exchangeMobileLimitYear = exchangeMobileLimitYear;
    }
}
