/*
 * Two plugin entry points, each guarded by the SDK-initialised check and a null-argument check
 * that only log. openUpdateInAppOrStore picks between updating inside the app and going to a store
 * or browser. In-app update first refreshes the package config asynchronously and then downloads
 * and installs from the address it reads back. thirdAuth hands off to ThirdAuthHelper.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.core.constant.GameChannel;
import com.lanrelor.reunion.core.constant.TapTapChannel;
import com.lanrelor.reunion.core.helper.ApkInstallHelper;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AppStoreHelper;
import com.lanrelor.reunion.core.helper.ThirdAuthHelper;
import com.lanrelor.reunion.core.listener.CommonListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionThirdAuthListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

public class GaiaPlugin {

    /**
     * 查看并进行更新
     */
    public static void openUpdateInAppOrStore(Activity activity, ReunionListener openUpdateListener) {
        if (!ReunionSDK.checkSdkInited("GaiaCommon.openUpdateInAppOrStore")) {
            return;
        } else if (null == activity || null == openUpdateListener) {
            ReunionLog.error("openUpdateInAppOrStore fail, params error, activity or openUpdateListener can not be null !");
            return;
        } else if (GameChannel.GAIA.getChannelId() == AppInfoHelper.getChannelId() &&
                TapTapChannel.TAP_TAP.getCode() != AppInfoHelper.getAppInfo().getSecondaryChannelId()) {
            // Reached only on the GAIA channel when the secondary channel is not TapTap. Every
            // other combination takes the store branch below.
            ReunionLog.i("openUpdateInAppOrStore start, would update in current app .");
            /*  根据是否存在最新渠道包地址来确定是否可以在应用内更新 */
            AppInfoHelper.refreshAppPckConfig(new CommonListener() {
                @Override
                public void onFinish() {
                    // The address is read only after the refresh finishes, from the refreshed app
                    // info. A blank value fails through onFailed; otherwise the same listener is
                    // handed to the download and install.
                    String newestPckAddress = AppInfoHelper.getAppInfo().getUserProtocolUrl();
                    if (CommonUtil.isBlank(newestPckAddress)) {
                        ReunionLog.error("openAppUpdate fail, newestPckAddress is not exists !");
                        openUpdateListener.onFailed("获取更新地址失败，当前包暂不支持更新！");
                    } else {
                        ReunionLog.debug(String.format("refreshAppPckConfig finish, newestPckAddress : %s", newestPckAddress));
                        ApkInstallHelper.downloadAndInstallApp(activity, newestPckAddress, openUpdateListener);
                    }
                }
            });
        } else {
            // Covers any non-GAIA channel, and GAIA with a TapTap secondary channel.
            ReunionLog.i("openUpdateInAppOrStore start, would open appStore or browser .");
            AppStoreHelper.openAppUpdate(activity, openUpdateListener);
        }
    }

    public static void thirdAuth(Activity activity, final ReunionThirdAuthListener listener) {
        if (!ReunionSDK.checkSdkInited("GaiaPlugin.thirdAuth")) {
            return;
        } else if (null == activity || null == listener) {
            ReunionLog.error("GaiaPlugin.thirdAuth fail, params error, activity or listener can not be null !");
            return;
        }
        ThirdAuthHelper.openThirdAuth(activity, listener);
    }

}
