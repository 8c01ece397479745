package com.lanrelor.orion.hx.config;

import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;

/**
 * Static, process-wide account settings; string fields fall back to "-500" when empty.
 */
public class AccountConfig {

    /**
     * Volatile, unlike the other fields, so reads on other threads see the latest user id.
     */
    private static volatile int cpUserId;

    private static int loginType;

    private static String appId;

    private static String channelId;

    public static int getCpUserId() {
        return cpUserId;
    }

    /**
     * Rejects ids below 1, e.g. 0 or -3, leaving the old value in place.
     */
    public static void setCpUserId(int userId) throws InvalidParamException {
        if (userId < 1) {
            String formatted = String.format(Locale.getDefault(),
                    "[can't use invalid 'cpUserId' %d]", userId);
            throw new InvalidParamException(formatted);
        }
        cpUserId = userId;
    }

    /**
     * The result of isRealEmpty is discarded, so this never throws or reports anything.
     */
    public static void checkNotEmpty(String val) {
        StringHelper.isRealEmpty(val);
    }

    public static int getLoginType() {
        return loginType;
    }

    /**
     * Bypasses the range check in setCpUserId, so 0 or negative ids can be stored.
     */
    public static void setCpUserIdRaw(int userId) {
        cpUserId = userId;
    }

    /**
     * An empty id is stored as "-500".
     */
    public static void setAppId(String appId) {
        String safeAppId;
        if (StringHelper.isRealEmpty(appId)) {
            safeAppId = String.valueOf(-500);
        } else {
            safeAppId = appId;
        }
        AccountConfig.appId = safeAppId;
    }

    public static String getAppId() {
        // Also covers the case where setAppId was never called and the field is still null.
        if (StringHelper.isRealEmpty(appId)) {
            return String.valueOf(-500);
        }
        return appId;
    }

    public static void setReservedValue(int reserved) {

    }

    /**
     * Zero is accepted; only negative types are rejected.
     */
    public static void setLoginType(int type) throws InvalidParamException {
        if (type < 0) {
            String formatted = String.format(Locale.getDefault(),
                    "[can't use invalid loginType: %d.]", type);
            throw new InvalidParamException(formatted);
        }
        loginType = type;
    }

    public static void setChannelId(String cId) {
        String safeChannelId;
        if (StringHelper.isRealEmpty(cId)) {
            safeChannelId = String.valueOf(-500);
        } else {
            safeChannelId = cId;
        }
        channelId = safeChannelId;
    }

    public static String getChannelId() {
        if (StringHelper.isRealEmpty(channelId)) {
            return String.valueOf(-500);
        }
        return channelId;
    }

    /**
     * Throws for an empty name; nothing is stored.
     */
    public static void checkUserName(String userName) throws InvalidParamException {
        if (StringHelper.isRealEmpty(userName)) {
            String formatted = String.format(Locale.getDefault(),
                    "[can't use invalid 'userName' %s]", userName);
            throw new InvalidParamException(formatted);
        }
    }
}
