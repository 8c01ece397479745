// Stand-in for the TapTap (TDS) SDK adapter (TapTap login, update, review and share; a sign-in
// service that can't be had here). No TDS user is ever signed in; sign-in is left by the user
// (onCancel), and review/share fail when the TapTap app is absent; with it, TapTap takes a share
// (see StandInShare).
// Achievements are a signed-in TapTap user's: as TapTap on a device where nobody has signed in, every
// achievement call (lists, reach, steps) fails with "not logged in" and no page or toast is shown.
package com.lanrelor.publisher.thirdparty.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lanrelor.publisher.core.bean.TDSUser;
import com.lanrelor.publisher.core.constant.taptap.TapShareConstant;
import com.lanrelor.publisher.core.constant.taptap.TdsAuthType;
import com.lanrelor.publisher.core.listener.CommonFlagListener;
import com.lanrelor.publisher.core.listener.TapUpdateGameListener;
import com.lanrelor.publisher.core.listener.taptap.TDSLoginListener;
import com.lanrelor.publisher.core.listener.taptap.TapAchievementListener;
import com.lanrelor.publisher.core.listener.taptap.TapShareListener;

import java.util.ArrayList;

public class TapTapAdapter implements ITapTapAdapter {

    @Override
    public void init(Activity activity, String clientId, String clientToken, String serverUrl) {
        // The TDS SDK would be set up with these; nothing to keep here.
    }

    @Override
    public void updateGame(Activity activity, TapUpdateGameListener listener) {
        listener.onCancel();
    }

    @Override
    public void openReviewInTapTap(Activity activity, String appId, CommonFlagListener listener) {
        listener.onFinish(isTapTapInstalled(activity), null);
    }

    @Override
    public boolean isTapTapInstalled(Context context) {
        return StandInSdk.isAppInstalled(context, "com.taptap");
    }

    @Override
    public TDSUser getTdsCurrentUser() {
        return null;
    }

    @Override
    public void createNewTdsUser(TdsAuthType authType, TDSLoginListener listener) {
        listener.onCancel();
    }

    @Override
    public void share(Activity activity, TapShareListener listener, ArrayList<Uri> imgUris, String title, String desc,
                      String hashTagIds, String groupLabelId) {
        if (!isTapTapInstalled(activity)) {
            listener.onError(TapShareConstant.Error_NotInstall);
        } else {
            StandInShare.take("taptap", title, desc, imgUris);
            listener.onSuccess();
        }
    }

    @Override
    public void fetchAllAchievements(TapAchievementListener listener) {
        notLoggedIn(listener);
    }

    @Override
    public void fetchUserAchievements(TapAchievementListener listener) {
        notLoggedIn(listener);
    }

    @Override
    public void reachAchievement(String displayId, TapAchievementListener listener) {
        notLoggedIn(listener);
    }

    @Override
    public void growAchievementSteps(String displayId, int steps, TapAchievementListener listener) {
        notLoggedIn(listener);
    }

    @Override
    public void makeAchievementSteps(String displayId, int stepsAll, TapAchievementListener listener) {
        notLoggedIn(listener);
    }

    @Override
    public void showAchievementPage() {
        // No TDS user: TapTap has no achievement page to open.
    }

    @Override
    public void setAchieveToast(boolean show) {
        // Nothing is ever reached without a TDS user, so no toast would show either way.
    }

    private void notLoggedIn(TapAchievementListener listener) {
        listener.onError(-1, "not logged in to TapTap");
    }
}
