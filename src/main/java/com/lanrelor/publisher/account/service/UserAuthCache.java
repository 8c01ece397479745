package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.Constants;
import com.lanrelor.publisher.core.constant.UserLoginType;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.SPUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user and the users who signed in on this device.
 * <ul>
 * <li>current user: in memory, the user of this session (null when nobody is signed in);</li>
 * <li>history (preferences key historyUserAuth, a JSON array of UserAuthInfo, newest first): every
 * user that signed in, with its token, for account selection;</li>
 * <li>cached user (preferences key cacheUserAuth): the last signed-in user, signed in again
 * automatically until logout.</li>
 * </ul>
 * Every change of the current user is written to the history and the cached user.
 */
public class UserAuthCache {

    private static final String KEY_HISTORY = Constants.GAIA_CACHE_KEY_HISTORY_USER_AUTH;
    private static final String KEY_CACHE = "cacheUserAuth";

    private static UserAuthInfo currentUser;
    private static int loginType = UserLoginType.CACHE;
    private static String pendingToken;

    public static UserAuthInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * The user kept for automatic sign-in, null after logout or before any sign-in.
     */
    public static UserAuthInfo getCachedAuthInfo() {
        return UserAuthInfo.jsonToObject(SPUtil.getString(KEY_CACHE, null));
    }

    /**
     * Makes the cached user the current one again, as an automatic (CACHE) sign-in.
     */
    public static void restoreCurrentUser() {
        UserAuthInfo cached = getCachedAuthInfo();
        if (cached != null) {
            currentUser = cached;
        }
        loginType = UserLoginType.CACHE;
    }

    /**
     * Signs the user in with the given way (UserLoginType) and saves it.
     */
    public static void loginWithType(UserAuthInfo userAuthInfo, int type) {
        if (userAuthInfo == null) {
            PublishLog.error("loginWithType fail, userAuthInfo is null !");
            return;
        }
        loginType = type;
        saveCurrentUser(userAuthInfo);
    }

    /**
     * Makes the user the current one and saves it, keeping the sign-in way.
     */
    public static void saveCurrentUser(UserAuthInfo userAuthInfo) {
        if (userAuthInfo == null) {
            return;
        }
        currentUser = userAuthInfo;
        List<UserAuthInfo> history = getHistoryList();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (isSameUser(history.get(i), userAuthInfo)) {
                history.remove(i);
            }
        }
        history.add(0, userAuthInfo);
        saveHistory(history);
        SPUtil.put(KEY_CACHE, userAuthInfo.toJosnString());
    }

    public static int getLoginType() {
        return loginType;
    }

    /**
     * The sign-in way of the pending sign-in; the next one counts as CACHE unless a new sign-in way
     * is set.
     */
    public static int takeLoginType() {
        int type = loginType;
        loginType = UserLoginType.CACHE;
        return type;
    }

    /**
     * Ends the session without a sign-out: the cached user still signs in automatically next time.
     */
    public static void resetOpenToken() {
        currentUser = null;
    }

    /**
     * Signs out: no current user, and no automatic sign-in until the next sign-in.
     */
    public static void logout() {
        currentUser = null;
        pendingToken = null;
        SPUtil.remove(KEY_CACHE);
    }

    /**
     * Signs out after the user's token stopped being valid; revokeType 1 also removes the user from
     * the history.
     */
    public static void onTokenRevoked(int revokeType) {
        UserAuthInfo user = currentUser != null ? currentUser : getCachedAuthInfo();
        logout();
        if (revokeType == 1 && user != null) {
            List<UserAuthInfo> history = getHistoryList();
            for (int i = history.size() - 1; i >= 0; i--) {
                if (isSameUser(history.get(i), user)) {
                    history.remove(i);
                }
            }
            saveHistory(history);
        }
    }

    public static int getHistoryCount() {
        return getHistoryList().size();
    }

    /**
     * The users of the history, newest first; empty when there are none.
     */
    public static List<UserAuthInfo> getHistoryList() {
        List<UserAuthInfo> list = new ArrayList<>();
        String historyJson = SPUtil.getString(KEY_HISTORY, null);
        if (CommonUtil.isBlank(historyJson)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(historyJson);
            for (int i = 0; i < array.length(); i++) {
                UserAuthInfo info = UserAuthInfo.jsonToObject(array.optString(i));
                if (info != null) {
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return list;
    }

    public static UserAuthInfo getFirstHistory() {
        List<UserAuthInfo> history = getHistoryList();
        return history.isEmpty() ? null : history.get(0);
    }

    public static void removeHistoryAt(int position) {
        List<UserAuthInfo> history = getHistoryList();
        if (position < 0 || position >= history.size()) {
            return;
        }
        UserAuthInfo removed = history.remove(position);
        saveHistory(history);
        UserAuthInfo cached = getCachedAuthInfo();
        if (cached != null && isSameUser(cached, removed)) {
            SPUtil.remove(KEY_CACHE);
        }
    }

    public static void markPwdSet() {
        if (currentUser != null) {
            currentUser.setPwdFlag(1);
            saveCurrentUser(currentUser);
        }
    }

    public static void updateMobile(String mobile) {
        if (currentUser != null) {
            currentUser.setMobile(mobile);
            saveCurrentUser(currentUser);
        }
    }

    /**
     * Keeps the verified info in RealNameManager's cache and takes the identity type, age and
     * real-name type into the current user.
     */
    public static void updateRealName(RealNameInfo realNameInfo) {
        if (realNameInfo != null) RealNameManager.cacheRealNameInfo(realNameInfo);
        if (currentUser == null || realNameInfo == null) {
            return;
        }
        currentUser.setIdentityFlag(realNameInfo.getIdentityType());
        currentUser.setAge(realNameInfo.getAge());
        currentUser.setRealNameType(realNameInfo.getRealNameType());
        saveCurrentUser(currentUser);
    }

    public static void setTapAuthData(String tapAuthData) {
        if (currentUser != null) {
            currentUser.setTapAuthData(tapAuthData);
            saveCurrentUser(currentUser);
        }
    }

    public static void clearTapBinding() {
        if (currentUser != null) {
            currentUser.setBindTapFlag(0);
            currentUser.setTapAuthData(null);
            saveCurrentUser(currentUser);
        }
    }

    public static void updateLastAuthDate() {
        if (currentUser != null) {
            currentUser.setLastAuthDate(new Date());
            saveCurrentUser(currentUser);
        }
    }

    /**
     * Remembers the account just made by random login, so its first quick auth needs no prompt.
     */
    public static void setPendingToken(String token) {
        pendingToken = token;
    }

    /**
     * True when the token is the pending one; the pending token is used up either way.
     */
    public static boolean verifyPendingToken(String token) {
        boolean match = pendingToken != null && pendingToken.equals(token);
        pendingToken = null;
        return match;
    }

    private static boolean isSameUser(UserAuthInfo a, UserAuthInfo b) {
        if (a.getUserId() > 0 && b.getUserId() > 0) {
            return a.getUserId() == b.getUserId();
        }
        return a.getOpenId() != null && a.getOpenId().equals(b.getOpenId());
    }

    private static void saveHistory(List<UserAuthInfo> history) {
        if (history.isEmpty()) {
            SPUtil.remove(KEY_HISTORY);
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (UserAuthInfo info : history) {
                array.put(new JSONObject(info.toJosnString()));
            }
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
            return;
        }
        SPUtil.put(KEY_HISTORY, array.toString());
    }
}
