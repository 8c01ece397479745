/*
 * Static entry points join the TapTap adapter from GaiaPublishManager, the signed-in account in
 * UserAuthCache and the server. Each call fetches the adapter again and does nothing, or logs,
 * when it is absent. Binding chains a TDS sign-in, a TapBindMsg request and an update of the
 * cached user. Achievement calls pass keepAnswer listeners that merge TapTap's answers into two
 * static lists. initAchieveData2 and switchToAccount clear those lists when the TDS user changes,
 * and readers only ever get copies of them.
 */
package com.lanrelor.publisher.account.service;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.message.TapBindMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.response.TapLoginResponse;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.TDSUser;
import com.lanrelor.publisher.core.bean.TapAchievementBean;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.taptap.TdsAuthType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.BindTapAppAccountListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.core.listener.taptap.TDSLoginListener;
import com.lanrelor.publisher.core.listener.taptap.TapAchievementListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.thirdparty.apiadapter.ITapTapAdapter;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The TapTap (TDS) side of the account: TDS sign-in for TapTap login, the TDS user following the
 * logged-in account, binding the account to TapTap, and the achievements kept for the current
 * user.
 */
public class TapAccountManager {

    // The achievements TapTap gives for the game, and the current user's progress in them.
    private static final List<TapAchievementBean> allAchievements = new ArrayList<>();
    /**
     * Both lists change only through clear() here or through keepAnswer merges, and they keep
     * their contents until the next clear.
     */
    private static final List<TapAchievementBean> userAchievements = new ArrayList<>();

    /**
     * TapTap login is offered only with the TDS adapter present and a TapTap client configured.
     */
    public static boolean isTapReady() {
        AppPckConfig config = AppInfoHelper.getAppPckConfig();
        // All three are needed: an adapter, an app config, and a non-blank TapTap client id in
        // that config.
        return GaiaPublishManager.getTapTapAdapter() != null && config != null
                && CommonUtil.isNotBlank(config.getTaptapClientId());
    }

    /**
     * Signs in to TDS with TapTap: the TDS user already signed in is kept when it came from
     * TapTap, otherwise a new TapTap sign-in starts.
     */
    public static void loginTapTds(Activity activity, TDSLoginListener listener) {
        ITapTapAdapter adapter = GaiaPublishManager.getTapTapAdapter();
        if (adapter == null) {
            // The listener must be non-null; it gets code -1 when there is no adapter.
            listener.onError(-1, "taptap adapter is not exists !");
            return;
        }
        TDSUser current = adapter.getTdsCurrentUser();
        // A current TDS user without TapTap auth data does not count, so a fresh TAP_TAP sign-in
        // is started instead.
        if (current != null && current.generateTapAuthData() != null) {
            listener.onSuccess(current);
            return;
        }
        adapter.createNewTdsUser(TdsAuthType.TAP_TAP, listener);
    }

    /**
     * A TDS user has signed in: what was kept for the earlier one is dropped and the achievements
     * and the user's progress in them are asked of TapTap.
     */
    public static void initAchieveData2() {
        // The lists are cleared first because keepAnswer only merges by id, so entries of the
        // earlier user would otherwise stay.
        allAchievements.clear();
        userAchievements.clear();
        ITapTapAdapter adapter = tapAdapter("initAchieveData2");
        if (adapter != null) {
            // The lists fill only when the adapter calls these listeners, so getLocal... may
            // return empty lists until then.
            adapter.fetchAllAchievements(keepAnswer("fetchAllAchievements", allAchievements));
            adapter.fetchUserAchievements(keepAnswer("fetchUserAchievements", userAchievements));
        }
    }

    /**
     * After a login the TDS user must be the same account: a different TDS user is replaced by a
     * sign-in with the account's own auth data.
     */
    public static void switchToAccount(UserAuthInfo authInfo, TDSLoginListener listener) {
        ITapTapAdapter adapter = GaiaPublishManager.getTapTapAdapter();
        // These early returns never call the listener, so callers can't rely on a callback.
        if (adapter == null || authInfo == null || !isTapReady()) {
            return;
        }
        TDSUser current = adapter.getTdsCurrentUser();
        // If the TDS user already matches the account, nothing happens and the listener is not
        // called.
        if (current != null && current.ifCurrentTdsUser(authInfo)) {
            return;
        }
        // Only the user's progress is dropped; the game's full achievement list stays.
        userAchievements.clear();
        // A regType of 8 signs in with TAP_TAP auth; any other regType uses GAIA.
        TdsAuthType authType = 8 == authInfo.getRegType() ? TdsAuthType.TAP_TAP : TdsAuthType.GAIA;
        // A caller's listener replaces the default one entirely, so it must call initAchieveData2
        // itself if it wants the achievements reloaded.
        adapter.createNewTdsUser(authType, listener != null ? listener : new TDSLoginListener() {
            @Override
            public void onSuccess(TDSUser user) {
                PublishLog.debug(String.format("switchToAccount success, tdsUser : %s", user));
                initAchieveData2();
            }

            @Override
            public void onError(int errorCode, String message) {
                PublishLog.error(String.format("switchToAccount fail, errorCode : %d, message : %s", errorCode, message));
            }

            @Override
            public void onCancel() {
                PublishLog.warn("switchToAccount cancel .");
            }
        });
    }

    public static boolean isTapBound() {
        UserAuthInfo user = UserAuthCache.getCurrentUser();
        // An account counts as bound when it registered with regType 8 or has a bindTapFlag of 1.
        return user != null && (8 == user.getRegType() || 1 == user.getBindTapFlag());
    }

    /**
     * Binds the logged-in account to the player's TapTap account: TapTap sign-in first, then the
     * server records the TapTap user for the account.
     */
    public static void bindTapAppAccount(final Activity activity, final BindTapAppAccountListener listener) {
        // The listener must be non-null; every outcome reaches it through onSuccess or onFailed.
        if (UserAuthCache.getCurrentUser() == null) {
            listener.onFailed("user must has login success !");
            return;
        }
        if (isTapBound()) {
            // Already bound: success with bindTapFlag 1 is reported without contacting TapTap or
            // the server.
            listener.onSuccess(bindResult(1));
            return;
        }
        loginTapTds(activity, new TDSLoginListener() {
            @Override
            public void onSuccess(TDSUser user) {
                JSONObject tapAuth = user.generateTapAuthData();
                // The TapTap openid is taken from the auth data; without auth data, the TDS uuid
                // is sent instead.
                String tapUserId = tapAuth != null ? tapAuth.optString("openid") : user.getUuid();
                RequestMsg msgReq = new RequestMsg();
                msgReq.setFuncMsg(new TapBindMsg(AppInfoHelper.getApcId(), tapUserId));
                RequestSender.request(msgReq, new RequestListener() {
                    @Override
                    public void onSuccess(IResponse response) {
                        // The answer is cast to TapLoginResponse, so the request must produce that
                        // response type.
                        int bindTapFlag = ((TapLoginResponse) response).getBindTapFlag();
                        if (1 == bindTapFlag) {
                            // The current user is read again when the answer arrives, not kept
                            // from the check at the start.
                            UserAuthInfo current = UserAuthCache.getCurrentUser();
                            current.setBindTapFlag(1);
                            if (tapAuth != null) {
                                current.setTapAuthData(tapAuth.toString());
                            }
                            UserAuthCache.saveCurrentUser(current);
                        }
                        // Any flag the server returns, including 0, is reported through onSuccess;
                        // only a request failure goes to onFailed.
                        listener.onSuccess(bindResult(bindTapFlag));
                    }

                    @Override
                    public void onFail(int ret, String message) {
                        listener.onFailed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                listener.onFailed(String.format("taptap login fail, errorCode : %d, message : %s", errorCode, message));
            }

            @Override
            public void onCancel() {
                listener.onFailed("taptap login cancel");
            }
        });
    }

    /**
     * Builds the object handed to the bind listener, for example {"bindTapFlag":1}.
     */
    private static JSONObject bindResult(int bindTapFlag) {
        JSONObject result = new JSONObject();
        try {
            result.put("bindTapFlag", bindTapFlag);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return result;
    }

    public static void setAchieveToast(boolean isShowToast) {
        ITapTapAdapter adapter = tapAdapter("setAchieveToast");
        if (adapter != null) {
            adapter.setAchieveToast(isShowToast);
        }
    }

    public static void reachAchievement(String achieveId) {
        ITapTapAdapter adapter = tapAdapter("reachAchievement");
        if (adapter != null) {
            // TapTap's answer is merged into the user's progress list.
            adapter.reachAchievement(achieveId, keepAnswer("reachAchievement", userAchievements));
        }
    }

    /**
     * Sets the steps reached so far to stepsAll.
     */
    public static void makeAchievementSteps(String achieveId, int stepsAll) {
        ITapTapAdapter adapter = tapAdapter("makeAchievementSteps");
        if (adapter != null) {
            // The steps are passed on as given; the answer then updates the kept progress.
            adapter.makeAchievementSteps(achieveId, stepsAll, keepAnswer("makeAchievementSteps", userAchievements));
        }
    }

    public static void growAchievementSteps(String achieveId, int steps) {
        ITapTapAdapter adapter = tapAdapter("growAchievementSteps");
        if (adapter != null) {
            // The answer replaces or adds the entry in the user's list.
            adapter.growAchievementSteps(achieveId, steps, keepAnswer("growAchievementSteps", userAchievements));
        }
    }

    public static void showAchievementPage() {
        ITapTapAdapter adapter = tapAdapter("showAchievementPage");
        if (adapter != null) {
            adapter.showAchievementPage();
        }
    }

    public static List<TapAchievementBean> getLocalUserAchievements() {
        // The copy lets callers change the result without touching the kept list.
        return new ArrayList<>(userAchievements);
    }

    public static List<TapAchievementBean> getLocalAllAchievements() {
        return new ArrayList<>(allAchievements);
    }

    /**
     * Returns null after logging the calling method's name; every caller checks for null and skips
     * the call.
     */
    private static ITapTapAdapter tapAdapter(String funcName) {
        ITapTapAdapter adapter = GaiaPublishManager.getTapTapAdapter();
        if (adapter == null) {
            PublishLog.error(String.format("%s fail, taptap adapter is not exists !", funcName));
        }
        return adapter;
    }

    /**
     * Keeps TapTap's answer in the list: an achievement it gives replaces the kept one with the
     * same id, or is added.
     */
    private static TapAchievementListener keepAnswer(final String funcName, final List<TapAchievementBean> kept) {
        return new TapAchievementListener() {
            @Override
            public void onSuccess(List<TapAchievementBean> achievements) {
                // For example, with kept [A, B] and an answer [B', C], the list becomes [A, B',
                // C]: B' replaces B in place and C is appended.
                for (TapAchievementBean achievement : achievements) {
                    int i = 0;
                    // A linear search by id; equals is called on the kept entry's id, so kept
                    // entries need a non-null id.
                    while (i < kept.size() && !kept.get(i).getAchievementId().equals(achievement.getAchievementId())) {
                        i++;
                    }
                    if (i < kept.size()) {
                        kept.set(i, achievement);
                    } else {
                        kept.add(achievement);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // On error the kept list is left unchanged and only a log line records the
                // failure.
                PublishLog.error(String.format("%s fail, errorCode : %d, message : %s", funcName, errorCode, message));
            }
        };
    }
}
