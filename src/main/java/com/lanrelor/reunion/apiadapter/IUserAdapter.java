package com.lanrelor.reunion.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.RandomLoginListener;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;

import org.json.JSONObject;

/**
 * 该类提供用户登录、登出、实名认证等接口；
 */
public interface IUserAdapter {
    /**
     * 登录：用于登录的处理，返回对应渠道的用户信息。
     *
     * @param activity      Activity
     * @param loginListener ChannelLoginListener  The listener for listening to the login status
     */
    void login(Activity activity, ChannelLoginListener loginListener);

    /**
     * 随机账号登录。
     *
     * @param activity            Activity
     * @param randomLoginListener RandomLoginListener The listener for listening to the login status
     */
    void randomLogin(Activity activity, RandomLoginListener randomLoginListener);

    /**
     * 获取用户额外信息；
     *
     * @param activity      Activity
     * @param userExtraListener ChannelUserExtraListener
     */
    void getUserExtraInfo(Activity activity, ChannelUserExtraListener userExtraListener);

    /**
     * 重置密码；
     *
     * @param activity        Activity
     * @param resetPasswordListener ReunionResetPasswordListener
     */
    void resetPassword(Activity activity, ReunionResetPasswordListener resetPasswordListener);

    /**
     * 实名认证；
     *
     * @param activity       Activity
     * @param verifyListener ReunionVerifyIdentityListener
     */
    void verifyRealNameInfo(Activity activity, ReunionVerifyIdentityListener verifyListener);

    /**
     * 绑定手机；
     *
     * @param activity           activity
     * @param bindMobileListener bindMobileListener
     */
    void bindMobile(Activity activity, ReunionBindMobileListener bindMobileListener);

    /**
     * 登出：用于登出，执行渠道方的登出回调；
     *
     * @param activity       activity
     * @param logoutListener logoutListener
     * @param logoutType     logoutType
     */
    void logout(Activity activity, ReunionLogoutListener logoutListener, int logoutType);

    /**
     * 向渠道上报CP用户和角色信息。
     *
     * @param activity activity
     * @param roleListener  roleListener
     * @param roleEvent      roleEvent
     * @param serverId       serverId
     * @param serverName     serverName
     * @param lv             lv
     * @param roleId         roleId
     * @param roleName       roleName
     * @param roleExtra      roleExtra
     * @param rolePower      rolePower
     * @param roleGender     roleGender
     * @param cpUserId       cpUserId
     */
    void reportGameRoleInfo(Activity activity,
                            ReunionGameRoleListener roleListener,
                            RoleEvent roleEvent,
                            String serverId,
                            String serverName,
                            int lv,
                            String roleId,
                            String roleName,
                            String roleExtra,
                            long rolePower,
                            long roleGender,
                            int cpUserId);

    /**
     * 退出游戏；
     *
     * @param activity activity
     * @param exitGameListener ReunionExitGameListener
     */
    void exitGame(Activity activity, ReunionExitGameListener exitGameListener);

    /**
     * 分享
     *
     * @param activity activity
     * @param shareListener  shareListener
     * @param shareType ShareType
     * @param shareInfo shareInfo
     */
    void share(Activity activity,
               ReunionListener shareListener,
               ShareType shareType,
               JSONObject shareInfo);


    /**
     * 绑定cp帐号到sdk
     *
     * @param activity          activity
     * @param listener          listener
     * @param cpUserId          游戏用户id
     * @param cpUserName        游戏用户名
     * @param packShareSwitches 开关配置
     */
    void bindCpUser(Activity activity, ReunionBindCpUserListener listener, int cpUserId,
                    String cpUserName, JSONObject packShareSwitches);


    /**
     * 进入协议界面
     */
    void privacy(Activity activity, ReunionPrivacyListener agreement);

    /**
     * 调用指定功能
     */
    void callFunction(Activity activity, FuncType funcType);

    /**
     * 设置当前登录的 CP 用户 id
     */
    void setLoginCpUserId(int loginCpUserId);
}
