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

    private static boolean achieveToast = true;

    // Achievements known on this device, and the current user's progress in them.
    private static final List<TapAchievementBean> allAchievements = new ArrayList<>();
    private static final List<TapAchievementBean> userAchievements = new ArrayList<>();

    /**
     * TapTap login is offered only with the TDS adapter present and a TapTap client configured.
     */
    public static boolean isTapReady() {
        AppPckConfig config = AppInfoHelper.getAppPckConfig();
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
            listener.onError(-1, "taptap adapter is not exists !");
            return;
        }
        TDSUser current = adapter.getTdsCurrentUser();
        if (current != null && current.generateTapAuthData() != null) {
            listener.onSuccess(current);
            return;
        }
        adapter.createNewTdsUser(TdsAuthType.TAP_TAP, listener);
    }

    /**
     * A new user has logged in: the progress kept for the earlier one is dropped.
     */
    public static void initAchieveData2() {
        userAchievements.clear();
    }

    /**
     * After a login the TDS user must be the same account: a different TDS user is replaced by a
     * sign-in with the account's own auth data.
     */
    public static void switchToAccount(UserAuthInfo authInfo, TDSLoginListener listener) {
        ITapTapAdapter adapter = GaiaPublishManager.getTapTapAdapter();
        if (adapter == null || authInfo == null || !isTapReady()) {
            return;
        }
        TDSUser current = adapter.getTdsCurrentUser();
        if (current != null && current.ifCurrentTdsUser(authInfo)) {
            return;
        }
        initAchieveData2();
        TdsAuthType authType = 8 == authInfo.getRegType() ? TdsAuthType.TAP_TAP : TdsAuthType.GAIA;
        adapter.createNewTdsUser(authType, listener != null ? listener : new TDSLoginListener() {
            @Override
            public void onSuccess(TDSUser user) {
                PublishLog.debug(String.format("switchToAccount success, tdsUser : %s", user));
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
        return user != null && (8 == user.getRegType() || 1 == user.getBindTapFlag());
    }

    /**
     * Binds the logged-in account to the player's TapTap account: TapTap sign-in first, then the
     * server records the TapTap user for the account.
     */
    public static void bindTapAppAccount(final Activity activity, final BindTapAppAccountListener listener) {
        if (UserAuthCache.getCurrentUser() == null) {
            listener.onFailed("user must has login success !");
            return;
        }
        if (isTapBound()) {
            listener.onSuccess(bindResult(1));
            return;
        }
        loginTapTds(activity, new TDSLoginListener() {
            @Override
            public void onSuccess(TDSUser user) {
                JSONObject tapAuth = user.generateTapAuthData();
                String tapUserId = tapAuth != null ? tapAuth.optString("openid") : user.getUuid();
                RequestMsg msgReq = new RequestMsg();
                msgReq.setFuncMsg(new TapBindMsg(AppInfoHelper.getApcId(), tapUserId));
                RequestSender.request(msgReq, new RequestListener() {
                    @Override
                    public void onSuccess(IResponse response) {
                        int bindTapFlag = ((TapLoginResponse) response).getBindTapFlag();
                        if (1 == bindTapFlag) {
                            UserAuthInfo current = UserAuthCache.getCurrentUser();
                            current.setBindTapFlag(1);
                            if (tapAuth != null) {
                                current.setTapAuthData(tapAuth.toString());
                            }
                            UserAuthCache.saveCurrentUser(current);
                        }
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
        achieveToast = isShowToast;
    }

    public static void reachAchievement(String achieveId) {
        TapAchievementBean achievement = findUserAchievement(achieveId);
        if (achievement == null) {
            return;
        }
        achievement.setReachedStep(achievement.getStep());
        markReached(achievement);
    }

    /**
     * Sets the steps reached so far to stepsAll (never lowers them).
     */
    public static void makeAchievementSteps(String achieveId, int stepsAll) {
        TapAchievementBean achievement = findUserAchievement(achieveId);
        if (achievement == null || stepsAll <= achievement.getReachedStep()) {
            return;
        }
        updateSteps(achievement, stepsAll);
    }

    public static void growAchievementSteps(String achieveId, int steps) {
        TapAchievementBean achievement = findUserAchievement(achieveId);
        if (achievement == null || steps <= 0) {
            return;
        }
        updateSteps(achievement, achievement.getReachedStep() + steps);
    }

    public static void showAchievementPage() {
        PublishLog.i(String.format("achievements of current user : %d reached of %d .",
                countReached(), allAchievements.size()));
    }

    public static List<TapAchievementBean> getLocalUserAchievements() {
        return new ArrayList<>(userAchievements);
    }

    public static List<TapAchievementBean> getLocalAllAchievements() {
        return new ArrayList<>(allAchievements);
    }

    private static void updateSteps(TapAchievementBean achievement, int reachedStep) {
        achievement.setReachedStep(Math.min(reachedStep, achievement.getStep()));
        achievement.setChanged(true);
        if (achievement.getReachedStep() >= achievement.getStep()) {
            markReached(achievement);
        }
    }

    private static void markReached(TapAchievementBean achievement) {
        if (achievement.isFullReached()) {
            return;
        }
        achievement.setFullReached(true);
        achievement.setReachedTime(System.currentTimeMillis());
        achievement.setChanged(true);
        if (achieveToast) {
            PublishLog.i(String.format("achievement reached : %s", achievement.getTitle()));
        }
    }

    /**
     * The user's entry for the achievement, made from the known achievement on first use; null
     * when no user is logged in or the achievement is unknown.
     */
    private static TapAchievementBean findUserAchievement(String achieveId) {
        if (UserAuthCache.getCurrentUser() == null || CommonUtil.isBlank(achieveId)) {
            PublishLog.error("achievement fail, user must has login success and achieveId can not be null !");
            return null;
        }
        for (TapAchievementBean achievement : userAchievements) {
            if (achieveId.equals(achievement.getAchievementId()) || achieveId.equals(achievement.getDisplayId())) {
                return achievement;
            }
        }
        for (TapAchievementBean known : allAchievements) {
            if (achieveId.equals(known.getAchievementId()) || achieveId.equals(known.getDisplayId())) {
                TapAchievementBean achievement = TapAchievementBean.originalJsonToObject(known.toJson());
                achievement.setReachedStep(0);
                achievement.setFullReached(false);
                userAchievements.add(achievement);
                return achievement;
            }
        }
        PublishLog.error(String.format("achievement fail, achievement %s is unknown !", achieveId));
        return null;
    }

    private static int countReached() {
        int reached = 0;
        for (TapAchievementBean achievement : userAchievements) {
            if (achievement.isFullReached()) {
                reached++;
            }
        }
        return reached;
    }
}
