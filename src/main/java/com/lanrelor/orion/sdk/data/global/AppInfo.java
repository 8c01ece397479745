/*
 * Holds app identity in process-wide static fields that cp data setup fills. initAppInfo checks
 * both arguments and stores the app id. The package name and app name are set separately from the
 * Android context. Each value stays null until its setter runs, and later calls overwrite it.
 */
package com.lanrelor.orion.sdk.data.global;

import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.StringHelper;

public class AppInfo {

    private static String appId;
    private static String packageName;
    private static String appName;

    public static String getAppId() {
        return appId;
    }

    public static void setCacheDir(String p_cacheDir) {

    }

    /**
     * Both arguments are checked before any field is written, so a failed call leaves appId
     * unchanged.
     */
    public static void initAppInfo(String p_appId, String p_appVersion) throws InvalidParamException {
        if (StringHelper.isRealEmpty(p_appId)) {
            throw new InvalidParamException("[can't use empty appId to init orion data.]");
        }
        if (StringHelper.isRealEmpty(p_appVersion)) {
            throw new InvalidParamException("[can't use empty appVersion to init orion data.]");
        }
        appId = p_appId;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String p_packageName) {
        packageName = p_packageName;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String p_appName) {
        appName = p_appName;
    }

}
