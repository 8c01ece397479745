/*
 * Forwards TapTap account, update and achievement calls to the user adapter, passing data both
 * ways through static fields. Each public action stores its inputs or listener, then calls
 * callFunction with a FuncType. The adapter side reads the inputs through the getters and reports
 * results through the setters. Query methods return the field as it stands when callFunction
 * returns, so only results set during that call are picked up.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.TapAchievementBean;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.core.listener.TapUpdateGameListener;

import java.util.List;

public class TapTapHelper {
    private static ReunionBindTapAccountListener bindTapAccountListener;
    private static TapUpdateGameListener updateGameListener;
    /**
     * Shared by reachAchievement, growAchievementSteps and makeAchievementSteps; each call
     * overwrites it, so getDisplayId returns the ID from the most recent call.
     */
    private static String displayId;
    private static int growSteps;
    private static int makeSteps;
    private static boolean showFlag;
    private static boolean tapClientInstalled;
    private static List<TapAchievementBean> tapAchievementBeans;
    private static boolean bindTapAccountStatus;

    private static void clearTapAchievementBeans() {
        tapAchievementBeans = null;
    }

    public static void bindTapAccount(Activity activity, ReunionBindTapAccountListener listener) {
        // The listener is stored before the call so the adapter can reach it through
        // getBindTapAccountListener; a later call replaces it.
        bindTapAccountListener = listener;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.BIND_TAP_APP_ACCOUNT);
    }

    public static void tapUpdateGame(Activity activity, TapUpdateGameListener listener) {
        updateGameListener = listener;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.TAP_UPDATE_GAME);
    }

    public static void reachAchievement(String displayId) {
        TapTapHelper.displayId = displayId;
        // Achievement calls pass a null activity to the adapter.
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.REACH_ACHIEVE);
    }

    public static void growAchievementSteps(String displayId, int steps) {
        TapTapHelper.displayId = displayId;
        TapTapHelper.growSteps = steps;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.GROW_STEPS);
    }

    public static void setAchieveToastShow(boolean showFlag) {
        TapTapHelper.showFlag = showFlag;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.SET_ACHIEVE_TOAST);
    }

    public static boolean checkTapClientInstalled(Activity activity) {
        // Reset to false first, so when nothing is set during the call the answer is false rather
        // than an earlier true.
        tapClientInstalled = false;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.GET_IS_TAP_CLIENT_INSTALLED);
        return tapClientInstalled;
    }

    public static void makeAchievementSteps(String displayId, int steps) {
        TapTapHelper.displayId = displayId;
        TapTapHelper.makeSteps = steps;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.MAKE_STEPS);
    }

    public static boolean queryBindTapAccountStatus() {
        // Unlike the installed check, the status is not reset first, so without a new value the
        // previous one is returned; it starts as false.
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.GET_BIND_TAP_ACCOUNT_STATUS);
        return bindTapAccountStatus;
    }

    public static List<TapAchievementBean> getLocalAllAchievements() {
        // Cleared to null first, so the result is null rather than an earlier list when nothing is
        // set during the call.
        clearTapAchievementBeans();
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.GET_LOCAL_ALL_ACHIEVEMENTS);
        return tapAchievementBeans;
    }

    public static List<TapAchievementBean> getLocalUserAchievements() {
        clearTapAchievementBeans();
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.GET_LOCAL_USER_ACHIEVEMENTS);
        return tapAchievementBeans;
    }

    public static void showAchievementPage() {
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.SHOW_ACHIEVEMENT_PAGE);
    }

    public static ReunionBindTapAccountListener getBindTapAccountListener() {
        return bindTapAccountListener;
    }

    public static String getDisplayId() {
        return displayId;
    }

    public static int getGrowSteps() {
        return growSteps;
    }

    public static int getMakeSteps() {
        return makeSteps;
    }

    public static TapUpdateGameListener getUpdateGameListener() {
        return updateGameListener;
    }

    public static boolean isShowFlag() {
        return showFlag;
    }

    public static void setBindTapAccountStatus(boolean status) {
        TapTapHelper.bindTapAccountStatus = status;
    }

    public static void setIsTapTapClinetInstalled(boolean isTapTapClinetInstalled) {
        TapTapHelper.tapClientInstalled = isTapTapClinetInstalled;
    }

    public static void setTapAchievementBeans(List<TapAchievementBean> list) {
        TapTapHelper.tapAchievementBeans = list;
    }
}
