/*
 * Declares the account-system contract that a channel implementation supplies. It covers login,
 * registration, guest login, logout, password and phone flows, real-name checks, CP user binding,
 * floating-view control and achievements. Most methods return void and take a listener for their
 * outcome; the few getters return cached data directly. Callers get an implementation from
 * ModuleRegistry.getAccountModule, which returns null if loading failed.
 */
package com.lanrelor.publisher.funcmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.TapAchievementBean;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.FuncType;
import com.lanrelor.publisher.core.constant.RealNameStartWay;
import com.lanrelor.publisher.core.listener.BindTapAppAccountListener;
import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 渠道接入：账号系统模块
 */
public interface IAccountModule {

    /**
     * 登录
     *
     * @param activity
     * @param loginListener 登录监听回调
     */
    void login(Activity activity, PublishLoginListener loginListener);

    /**
     * 注册
     *
     * @param activity
     * @param loginListener
     */
    void register(Activity activity, PublishLoginListener loginListener);

    /**
     * 游客登录
     *
     * @param activity
     * @param loginListener
     */
    void randomLogin(Activity activity, PublishLoginListener loginListener);

    /**
     * 设置登录使用的CP用户id
     *
     * @param useCpUserId
     */
    void setLoginCpUserId(int useCpUserId);

    /**
     * token切换
     *
     * @param actionCallback 回调函数
     */
    void exchangeAccount(Activity activity, PublishExchangeAccountListener actionCallback);

    /**
     * 退出登录
     *
     * @param activity
     * @param logoutListener 退出回调
     */
    void logout(Activity activity, PublishLogoutListener logoutListener, int way);

    /**
     * 重置密码
     *
     * @param activity
     * @param resetPwdListener
     */
    void resetPassword(Activity activity, PublishResetPwdListener resetPwdListener);

    /**
     * 绑定手机号
     *
     * @param activity
     * @param bindMobileListener
     */
    void bindMobile(Activity activity, PublishBindMobileListener bindMobileListener);

    /**
     * 实名认证
     *
     * @param activity
     * @param verifyIdListener
     */
    void verifiedInfo(
            Activity activity,
            PublishVerifyIdListener verifyIdListener,
            RealNameStartWay startWay,
            JSONObject args);

    /**
     * 获取当前登录用户
     *
     * @return 当前用户信息
     */
    UserAuthInfo getCurrentUser();

    /**
     * 登录防沉迷
     */
    void showLoginChildNotice();

    /**
     * 注销账号
     */
    void openDelAccount(Activity activity);

    /**
     * 设置事件回调
     * @param eventCallback 事件回调
     */
    void setEventCallback(Handler.Callback eventCallback);


    /**
     * 注册切换账号监听
     * @param switchAccountListener
     */
    void setSwitchAccountListener(PublishSwitchAccountListener switchAccountListener);

    /**
     * 绑定cp用户信息
     */
    void bindCpUser(
            Activity activity,
            PublishBindCpUserListener bindCpUserListener,
            int originalCpUserId,
            String rewritedCpUserId,
            String cpUserName);



    /**
     * 用于检测实名信息
     */
    RealNameInfo checkCacheRealNameInfo();


    /**
     * 用于调用相关功能
     */
    void callFunction(FuncType funcType, Context context, JSONObject params);


    /**
     * 渠道拓展服务-悬浮窗 : 个人中心
     */
    void openPersonalCenter(Activity activity);

    /**
     * 刷新浮窗角度
     */
    void refreshFloatViewOrientation(Activity activity , int newOrientation);

    /**
     * 隐藏浮窗
     */
    void hideGaiaFloatingView();

    /**
     * 展示浮窗
     */
    void showGaiaFloatingView();

    /**
     * Takes an on/off flag for achievement toasts; AccountModule forwards it unchanged to
     * TapAccountManager.setAchieveToast.
     */
    void setAchieveToast(boolean isShowToast);

    /**
     * Reports Tap account binding status; AccountModule reads TapAccountManager.isTapBound and
     * makes no request of its own.
     */
    boolean getBindTapAccountStatus();

    /**
     * Binding starts from the given activity, and AccountModule hands the listener on to
     * TapAccountManager.bindTapAppAccount.
     */
    void bindTapAppAccount(Activity activity, BindTapAppAccountListener bindTapAppAccountListener);

    /**
     * Identifies the achievement only by its string id, which AccountModule passes to
     * TapAccountManager.reachAchievement.
     */
    void reachAchieve(String achieveId);

    /**
     * Takes an achievement id and a count named stepsAll, which AccountModule forwards to
     * makeAchievementSteps.
     */
    void makeSteps(String achieveId, int stepsAll);

    /**
     * Takes an achievement id and a count named steps, forwarded to growAchievementSteps, a
     * different TapAccountManager method from the one makeSteps uses.
     */
    void growSteps(String achieveId, int steps);

    /**
     * Takes no activity; AccountModule calls TapAccountManager.showAchievementPage directly.
     */
    void showAchievementPage();

    /**
     * Returns the current user's locally kept achievements from
     * TapAccountManager.getLocalUserAchievements.
     */
    List<TapAchievementBean> getLocalUserAchievementList();

    /**
     * Returns every locally known achievement, not just the user's, from
     * TapAccountManager.getLocalAllAchievements.
     */
    List<TapAchievementBean> getLocalAllAchievementList();
}
