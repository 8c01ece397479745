package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lanrelor.publisher.core.bean.TDSUser;
import com.lanrelor.publisher.core.constant.taptap.TdsAuthType;
import com.lanrelor.publisher.core.listener.CommonFlagListener;
import com.lanrelor.publisher.core.listener.TapUpdateGameListener;
import com.lanrelor.publisher.core.listener.taptap.TDSLoginListener;
import com.lanrelor.publisher.core.listener.taptap.TapAchievementListener;
import com.lanrelor.publisher.core.listener.taptap.TapShareListener;

import java.util.ArrayList;

/**
 * TapTap (TDS) login, update, review, share and achievements.
 */
public interface ITapTapAdapter {

    void init(Activity activity, String clientId, String clientToken, String serverUrl);

    void updateGame(Activity activity, TapUpdateGameListener listener);

    /**
     * Opens the review page of the app in TapTap; the listener is told whether it opened.
     */
    void openReviewInTapTap(Activity activity, String appId, CommonFlagListener listener);

    boolean isTapTapInstalled(Context context);

    /**
     * The TDS user signed in on this device, null when none.
     */
    TDSUser getTdsCurrentUser();

    void createNewTdsUser(TdsAuthType authType, TDSLoginListener listener);

    void share(Activity activity, TapShareListener listener, ArrayList<Uri> imgUris, String title, String desc,
               String hashTagIds, String groupLabelId);

    /**
     * All achievements of the game, as TapTap gives them.
     */
    void fetchAllAchievements(TapAchievementListener listener);

    /**
     * The signed-in TDS user's progress in the achievements.
     */
    void fetchUserAchievements(TapAchievementListener listener);

    /**
     * Reach and steps: the listener hears the achievement as TapTap has it after the call.
     */
    void reachAchievement(String displayId, TapAchievementListener listener);

    void growAchievementSteps(String displayId, int steps, TapAchievementListener listener);

    void makeAchievementSteps(String displayId, int stepsAll, TapAchievementListener listener);

    void showAchievementPage();

    /**
     * Whether TapTap shows a toast when an achievement is reached.
     */
    void setAchieveToast(boolean show);
}
