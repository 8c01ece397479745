package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.core.bean.TapAchievementBean;
import com.lanrelor.reunion.core.helper.TapTapHelper;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;

import java.util.List;

/**
 * Static entry points for TapTap achievements and account binding; they only forward to
 * TapTapHelper and add no init or argument checks.
 */
public class GaiaTapAchieve {
    /**
     * 是否已绑定Taptap账号<br/>
     * <br/>
     * 适用渠道： <tt style="color:red">TapTap</tt>
     */
    public static boolean getBindTapAccountStatus() {
        // Returns whatever TapTapHelper reports; this class does not check whether the channel is
        // TapTap.
        return TapTapHelper.queryBindTapAccountStatus();
    }


    /**
     * Taptap绑定：发起绑定TapTap账号请求<br/>
     * 需要绑定时调用<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     */
    public static void bindTapAppAccount(Activity activity, ReunionBindTapAccountListener listener) {
        TapTapHelper.bindTapAccount(activity, listener);
    }


    /**
     * 获取所有成就列表<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     */
    public static List<TapAchievementBean> getAllAchievementList() {
        // Reads the locally held list, so the result reflects the latest data TapTapHelper has
        // already loaded.
        return TapTapHelper.getLocalAllAchievements();
    }


    /**
     * 获取当前用户成就列表<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     */
    public static List<TapAchievementBean> getUserAchievementList() {
        return TapTapHelper.getLocalUserAchievements();
    }


    /**
     * 成就达成<br/>
     * <br/>
     * 调用时机 游戏中达成成就时<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     *
     * @param achievement_id 在成就页面获取到的ID
     */
    public static void reachAchieve(String achievement_id) {
        TapTapHelper.reachAchievement(achievement_id);
    }


    /**
     * 设置显示成就提示<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     *
     * @param show 是否显示
     */
    public static void setAchieveToast(boolean show) {
        TapTapHelper.setAchieveToastShow(show);
    }


    /**
     * 打开成就页面<br/>
     * <br/>
     * 调用时机 在玩家需要查询自己成就的时候<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     */
    public static void showAchievementPage() {
        TapTapHelper.showAchievementPage();
    }

    /**
     * 成就累积操作：步数增量<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     *
     * @param achievementID 在成就页面获取到的ID
     * @param step          操作（> 0)
     */
    public static void growSteps(String achievementID, int step) {
        // Adds step to the current progress, while makeSteps sets the progress; both are
        // documented as needing a positive step, but nothing checks it here.
        TapTapHelper.growAchievementSteps(achievementID, step);
    }


    /**
     * 成就累积操作：设置步数<br/>
     * <br/>
     * 适用渠道：<tt style="color:red">TapTap</tt>
     *
     * @param achievementID 在成就页面获取到的ID
     * @param step          操作（> 0)
     */
    public static void makeSteps(String achievementID, int step) {
        TapTapHelper.makeAchievementSteps(achievementID, step);
    }


}
