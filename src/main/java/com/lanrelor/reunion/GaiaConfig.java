/*
 * Read-side accessors over the SDK's app configuration, plus setters for orientation and splash
 * media. Most getters read the SdkInitConfig held by AppInfoHelper and fall back to null, 0 or an
 * empty string when it is absent. setAppOrientation stores the new orientation and then asks the
 * user adapter to apply it, which needs the adapter factory. getAppLatestUrl refreshes the package
 * config and reports the update address through its listener rather than a return value.
 */
package com.lanrelor.reunion;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.apiadapter.AdapterHelper;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.CommonListener;
import com.lanrelor.reunion.core.listener.ReunionLatestAppUrlListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.splashscreen.SplashConfig;

import java.util.List;

/**
 * SDK配置信息
 */
public class GaiaConfig {

    /**
     * <p>获取接入方当前游戏的 AppId</p>
     * <br/>
     *
     * @return String
     */
    public static String getAppId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        // Returns null when no app info is loaded yet, so callers must handle it.
        if (appInfo != null) {
            return appInfo.getAppId();
        }
        return null;
    }

    public static int getCompanyId() {
        return AppInfoHelper.getCompanyId();
    }

    /**
     * <p>获取当前接入渠道的 ChannelId</p>
     * <br/>
     *
     * @return int
     */
    public static int getChannelId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            // 0 stands for no app info, since the int return cannot be null.
            return appInfo.getChannelId();
        }
        return 0;
    }

    /**
     * This method will get channelName.
     *
     * @return String
     */
    public static String getChannelName() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getChannelName();
        }
        return null;
    }

    /**
     * <p>
     * 获取具体渠道id
     * </p>
     * <br/>
     *
     * @return int
     */
    public static int getCpChannelId() {
        return AppInfoHelper.getCpChannelId();
    }

    public static int getAdMediaId() {
        return OrionAPI.getMediaId();
    }

    /**
     * <p>
     * 获取接入方在 SDK 内部配置的 ApcID
     * </p>
     * <br/>
     *
     * @return int
     */
    public static int getApcId() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getApcId();
        }
        return 0;
    }

    /**
     * <p>
     * 通过 mediaAdapter 获取渠道标识
     * </p>
     * <br/>
     *
     * @return String，context 为空或 mediaAdapter 不存在时返回空字符串
     */
    public static String getMediaChannel(Context activity) {
        // Both failure paths return an empty string instead of null, so callers can use the result
        // without a null check.
        if (activity == null) {
            ReunionLog.error("getMediaChannel fail, context can not be null !");
            return "";
        }
        if(AdapterHelper.getMediaAdapter() != null) {
            // The second argument is passed as null, so the context given here is the only input
            // to the adapter.
            return AdapterHelper.getMediaAdapter().getChannel(activity, null);
        } else {
            ReunionLog.error("getMediaChannel fail, mediaAdapter is not exists !");
            return "";
        }
    }

    /**
     * <p>获取接入方当前渠道的二级渠道标识</p>
     * <br/>
     *
     * @return String
     */
    public static String getSubChannelId() {
        // Never null: with no app info the result is the text "0".
        return String.valueOf(getSubChannel());
    }

    private static int getSubChannel() {
        SdkInitConfig appInfo = AppInfoHelper.getAppInfo();
        if (appInfo != null) {
            return appInfo.getSecondaryChannelId();
        }
        return 0;
    }

    /**
     * 获取应用横竖屏方向
     * @return Orientation
     */
    public static Orientation getAppOrientation() {
        return Orientation.getValue(AppInfoHelper.getScreenOrientation());
    }

    /**
     * 设置应用横竖屏方向
     *
     * @param activity Activity
     * @param appOrientation Orientation 接入方传入的横竖屏信息
     * @see Orientation
     */
    public static void setAppOrientation(Activity activity, Orientation appOrientation) {
        if (activity == null) {
            ReunionLog.error("setAppOrientation fail, param activity can not be null!");
            return;
        }
        if (appOrientation == null) {
            ReunionLog.error("setAppOrientation fail, param orientation can not be null!");
            return;
        }

        // Asking for the orientation already stored only logs a warning and returns, so the
        // adapter is not called again.
        if (AppInfoHelper.getScreenOrientation() == appOrientation.getOrientation()) {
            ReunionLog.warn(String.format("app current orientation is equal to target orientation : %d !", appOrientation.getOrientation()));
            return;
        }

        // The factory is checked before the orientation is stored, so a call made before
        // application init leaves the stored orientation unchanged.
        if (ReunionSDK.getAdapterFactory() == null) {
            ReunionLog.error(String.format("adapterFactory is not found, mApplicationInited : %b !", ReunionSDK.isApplicationInited()));
            ReunionLog.error("please finish applicationInit first, please!");
            return;
        }
        // The new value is stored before the adapter is told to apply it via
        // SET_APP_SCREEN_ORIENTATION; getAppOrientation returns it from here on.
        AppInfoHelper.setScreenOrientation(appOrientation.getOrientation());
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.SET_APP_SCREEN_ORIENTATION);
    }

    /**
     * <p>
     * 获取更新地址
     * </p>
     *
     * @param listener ReunionLatestAppUrlListener
     *          <p>成功后返回最新版本更新 url</p>
     *          <p>失败后返回失败原因</p>
     * @see ReunionLatestAppUrlListener
     */
    public static void getAppLatestUrl(final ReunionLatestAppUrlListener listener) {
        ReunionLog.i("getAppLatestUrl start !");
        // The result comes back through the listener when the refresh finishes, not from this
        // method; each onFinish calls either onFailed or onSuccess.
        AppInfoHelper.refreshAppPckConfig(new CommonListener() {
            @Override
            public void onFinish() {
                // The update address is read from the refreshed app info's getUserProtocolUrl
                // value; a blank value fails with a user-facing message.
                String newestPckAddress = AppInfoHelper.getAppInfo().getUserProtocolUrl();
                if(CommonUtil.isBlank(newestPckAddress)){
                    ReunionLog.error("open brower to update app fail, newestPckAddress is not exists !");
                    listener.onFailed("更新地址不存在，当前包暂不支持更新！");
                    return;
                }
                ReunionLog.i(String.format("refreshAppPckConfig finish, newestPckAddress : %s", newestPckAddress));
                listener.onSuccess(newestPckAddress);
            }
        });
    }

    /**
     * <p>
     * 设置启动界面图片
     * </p>
     * @param resIdList List< Integer >
     */
    public static void initSplashImgs(List<Integer> resIdList) {
        SplashConfig.setSplashImgList(resIdList);
    }

    /**
     * <p>
     * 设置启动界面视频
     * </p>
     */
    public static void initSplashVideo(int resId) {
        SplashConfig.setSplashVideoResId(resId);
    }

}
