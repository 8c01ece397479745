/*
 * Routes in-app update and review requests by the distribution channel reported by AppInfoHelper.
 * For the two store channels checked first, the update is handed to the channel adapter. For the
 * GAIA channel with the matching secondary channel, it goes through TapTapHelper. Otherwise it
 * refreshes the package address from the server and opens it in a browser. Listeners, app id and
 * extra info are kept in static fields so the adapter can fetch them through the getters after
 * callFunction.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.GameChannel;
import com.lanrelor.reunion.core.constant.TapTapChannel;
import com.lanrelor.reunion.core.listener.CommonListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.TapUpdateGameListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONObject;

public class AppStoreHelper {
    private static String appId;
    private static JSONObject extraInfo;
    private static ReunionListener openReviewListener;
    private static ReunionListener openUpdateListener;

    /**
     * The listener is saved before branching so the adapter branch can report back through
     * getOpenUpdateListener. The secondary-channel branch reports success right after starting the
     * update, without waiting for its outcome.
     */
    public static void openAppUpdate(final Activity activity, final ReunionListener listener) {
        openUpdateListener = listener;

        if (GameChannel.OPPO.getChannelId() == AppInfoHelper.getChannelId()
                || GameChannel.VIVO.getChannelId() == AppInfoHelper.getChannelId()) {
            // 走原生的打开应用商店更新
            ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.OPEN_UPDATE_IN_APP_STORE);
        } else if (GameChannel.GAIA.getChannelId() == AppInfoHelper.getChannelId()
                && TapTapChannel.TAP_TAP.getCode() == AppInfoHelper.getAppInfo().getSecondaryChannelId()) {
            // 针对TapTap渠道，通过TapTapHelper更新应用
            TapTapHelper.tapUpdateGame(activity, new TapUpdateGameListener() {
                @Override
                public void onCancel() {
                    ReunionLog.i("taptapUpdateGame cancel !");
                }
            });
            listener.onSuccess();
        } else {
            // 刷新App安装包信息
            AppInfoHelper.refreshAppPckConfig(new CommonListener() {
                @Override
                public void onFinish() {
                    // Reads the address the refresh just stored. This callback also runs after a
                    // failed refresh, and then whatever value was already stored, blank or not,
                    // decides the outcome.
                    String newestPckAddress = AppInfoHelper.getAppInfo().getUserProtocolUrl();
                    if (CommonUtil.isBlank(newestPckAddress)) {
                        ReunionLog.error("open brower to update app fail, newestPckAddress is not exists !");
                        listener.onFailed("当前包暂不支持更新！");
                        return;
                    }

                    ReunionLog.debug(String.format("refreshAppPckConfig finish, newestPckAddress : %s", newestPckAddress));
                    BrowserHelper.openUrl(activity, newestPckAddress);
                    listener.onSuccess();
                }
            });
        }
    }

    /**
     * Stores its arguments for the adapter to read through the getters, so they are set before
     * callFunction runs. A later call overwrites them.
     */
    public static void openAppReview(Activity activity, ReunionListener reunionListener, String appId, JSONObject extraInfo) {
        openReviewListener = reunionListener;
        AppStoreHelper.appId = appId;
        AppStoreHelper.extraInfo = extraInfo;

        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.OPEN_REVIEW_IN_APP_STORE);
    }

    public static String getAppId() {
        return appId;
    }

    public static JSONObject getExtraInfo() {
        return extraInfo;
    }

    public static ReunionListener getOpenReviewListener() {
        return openReviewListener;
    }

    public static ReunionListener getOpenUpdateListener() {
        return openUpdateListener;
    }
}
