/*
 * Keeps the logged-in user's auth info, and the source of the last save, in static fields for the
 * life of the process. A user counts as logged in only when the stored info has a non-empty openId
 * and openToken; otherwise the getters return empty strings, 0 or null. save and the update
 * methods replace the stored object with a fresh UserAuthInfo built from the given values. The
 * auth source is read once through takeAuthSource. getHistorySize counts the entries of a JSON
 * array kept in PublisherPrefs, and only for channel 1.
 */
package com.lanrelor.reunion.core.helper;

import android.text.TextUtils;

import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.PublisherPrefs;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAuthHelper {

    /**
     * Set by save; reset to 0 by clearUserAuthInfo and takeAuthSource.
     */
    private static int authSource;

    private static UserAuthInfo userAuthInfo;

    public static boolean checkLogin() {
        return userAuthInfo != null &&
                !TextUtils.isEmpty(userAuthInfo.getOpenId()) &&
                !TextUtils.isEmpty(userAuthInfo.getOpenToken());
    }

    public static void clearUserAuthInfo() {
        userAuthInfo = null;
        resetAuthSource();
    }

    /**
     * Builds a new UserAuthInfo from the argument's getters, so the stored object is always a
     * different instance from the one passed in.
     */
    private static void copyAuthInfo(UserAuthInfo tmpAuthInfo) {
        userAuthInfo = new UserAuthInfo(tmpAuthInfo.getUserId(),
                tmpAuthInfo.getOpenId(),
                tmpAuthInfo.getOpenToken(),
                tmpAuthInfo.getUserName(),
                tmpAuthInfo.getNickName(),
                tmpAuthInfo.getMobile(),
                tmpAuthInfo.getIdentityFlag(),
                tmpAuthInfo.getAdultFlag(),
                tmpAuthInfo.getAge(),
                tmpAuthInfo.getPwdFlag(),
                tmpAuthInfo.getRegType(),
                tmpAuthInfo.getLoginType(),
                tmpAuthInfo.getLastAuthDate(),
                tmpAuthInfo.getAuthType(),
                tmpAuthInfo.getChannelUserInfo(),
                tmpAuthInfo.getCpUserId(),
                tmpAuthInfo.getRealNameType()
        );
    }

    public static JSONObject getChannelUserInfo() {
        // null when nobody is logged in.
        return checkLogin() ? userAuthInfo.getChannelUserInfo() : null;
    }

    public static int getHistorySize() {
        // Any channel other than 1 logs an error and returns 0.
        if (AppInfoHelper.getChannelId() != 1) {
            ReunionLog.error(String.format("getGaiaHistorySize fail, current channelId is not gaia, current channelId is : %d", AppInfoHelper.getChannelId()));
            return 0;
        }

        return getCachedHistoryCount();
    }

    public static String getMobile() {
        UserAuthInfo validUserAuthInfo = getValidUserAuthInfo();
        if (validUserAuthInfo == null) {
            return "";
        }
        return validUserAuthInfo.getMobile();
    }

    public static String getUserName() {
        UserAuthInfo validUserAuthInfo = getValidUserAuthInfo();
        if (validUserAuthInfo == null) {
            return "";
        }
        return validUserAuthInfo.getUserName();
    }

    public static String getUserOpenId() {
        UserAuthInfo validUserAuthInfo = getValidUserAuthInfo();
        if (validUserAuthInfo == null) {
            return "";
        }
        return validUserAuthInfo.getOpenId();
    }

    public static int getUserId() {
        UserAuthInfo validUserAuthInfo = getValidUserAuthInfo();
        if (validUserAuthInfo == null) {
            return 0;
        }
        return validUserAuthInfo.getUserId();
    }

    private static int getCachedHistoryCount() {
        // A missing or blank value gives 0, and text that fails to parse is logged and also gives
        // 0. For example, a stored "[{},{}]" gives 2.
        String historyInfo = PublisherPrefs.getString("historyUserAuth", null);
        if (CommonUtil.isBlank(historyInfo)) {
            return 0;
        }
        int count = 0;

        try {
            JSONArray jsonArray = new JSONArray(historyInfo);
            if (jsonArray != null) {
                count = jsonArray.length();
            }
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
        return count;
    }

    /**
     * Uses the same test as checkLogin.
     */
    public static UserAuthInfo getValidUserAuthInfo() {
        if (userAuthInfo != null && !TextUtils.isEmpty(userAuthInfo.getOpenId()) && !TextUtils.isEmpty(userAuthInfo.getOpenToken())) {
            return userAuthInfo;
        } else {
            return null;
        }
    }

    private static void resetAuthSource() {
        authSource = 0;
    }

    public static void save(UserAuthInfo tmpAuthInfo, int source) {
        // A null argument is ignored and keeps both the previous info and the previous source.
        if (tmpAuthInfo == null) {
            return;
        }
        authSource = source;
        copyAuthInfo(tmpAuthInfo);
    }

    // Returns the stored auth source once and resets it.
    public static int takeAuthSource() {
        int source = authSource;
        resetAuthSource();
        return source;
    }

    /**
     * Requires only that info exists, not a valid login. The stored object is changed in place and
     * then replaced by a copy of itself; the identity flag is always set to 1.
     */
    public static void updateIdentity(int adultFlag, int age) {
        if (userAuthInfo == null) {
            ReunionLog.error("updateIdentityInfo fail, userAuthInfo is null!");
            return;
        }
        userAuthInfo.setIdentityFlag(1);
        userAuthInfo.setAdultFlag(adultFlag);
        userAuthInfo.setAge(age);
        copyAuthInfo(userAuthInfo);
    }

    /**
     * Same pattern as updateIdentity: the mobile number is set in place, then the stored object is
     * replaced by a copy.
     */
    public static void updateMobile(String mobile) {
        if (userAuthInfo == null) {
            ReunionLog.error("updateMobile fail, userAuthInfo is null!");
            return;
        }
        userAuthInfo.setMobile(mobile);
        copyAuthInfo(userAuthInfo);
    }
}
