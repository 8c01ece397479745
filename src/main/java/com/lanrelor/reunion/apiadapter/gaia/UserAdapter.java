/*
 * Bridges the game-facing account API to the GaiaPublish singleton by translating each of its
 * listener callbacks into the matching Reunion listener. Login, random login and register first
 * run checkAddict so the publisher's child-notice and identity-check flags are set before its UI
 * opens. On success they cache the returned auth data in UserAuthHelper and pass back a JSON
 * string holding the account id. callFunction dispatches on FuncType, and most cases work through
 * static state: inputs are read from helpers such as TapTapHelper, PayHelper, AppInfoHelper or
 * ReunionSDK, and results are written back to them. The caller must set those inputs before
 * calling and read the results afterwards.
 */
package com.lanrelor.reunion.apiadapter.gaia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.bean.TapAchievementBean;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.constant.RealNameStartWay;
import com.lanrelor.publisher.core.listener.BindTapAppAccountListener;
import com.lanrelor.publisher.core.listener.CommonFlagListener;
import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.core.listener.PublishThirdAuthListener;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;
import com.lanrelor.publisher.core.listener.TapUpdateGameListener;
import com.lanrelor.publisher.core.listener.weibo.WbFollowListener;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.core.bean.AppInfoCustom;
import com.lanrelor.reunion.core.bean.AppInfoLoginCustom;
import com.lanrelor.reunion.core.bean.ThirdAuthInfo;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AppStoreHelper;
import com.lanrelor.reunion.core.helper.LoginHelper;
import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.RealNameVerifyHelper;
import com.lanrelor.reunion.core.helper.TapTapHelper;
import com.lanrelor.reunion.core.helper.ThirdAuthHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.helper.UserExtraHelper;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.RandomLoginListener;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionExchangeAccountListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionThirdAuthListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.core.listener.ReunionWbFollowListener;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.ExitGameDialog;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 账号相关
 */
public class UserAdapter implements IUserAdapter {
    /**
     * Shows the privacy dialog and returns at once; the dialog receives the listener and reports
     * the user's choice itself, so nothing here waits for the result.
     */
    @Override
    public void privacy(Activity activity, final ReunionPrivacyListener privacyListener) {
        PrivacyDialog privacyDialog = new PrivacyDialog(activity, privacyListener);
        privacyDialog.show();
    }

    /**
     * Runs the publisher login and relays its four outcomes. Success sends code 1, cancel sends
     * code 0 and failure sends code -1 through the same ChannelLoginListener.
     */
    @Override
    public void login(final Activity activity, final ChannelLoginListener loginListener) {
        // Must come before the login call, because the flags it sets on the publisher only matter
        // if they are in place before the login flow begins.
        checkAddict();

        GaiaPublish.getInstance().login(activity, new PublishLoginListener() {
            @Override
            public void onSuccess(String accountId, UserAuthInfo authInfo) {
                try {
                    // Copies every field of the publisher's UserAuthInfo into the cache bean and
                    // saves it before the listener is told, so code reacting to onSuccess can
                    // already read the new auth data from UserAuthHelper.
                    UserAuthHelper.save(new com.lanrelor.reunion.core.bean.cache.UserAuthInfo(authInfo.getUserId(), authInfo.getOpenId(), authInfo.getOpenToken(),
                            authInfo.getUserName(), authInfo.getNickName(), authInfo.getMobile(), authInfo.getIdentityFlag(),
                            authInfo.getAdultFlag(), authInfo.getAge(), authInfo.getPwdFlag(), authInfo.getRegType(),
                            authInfo.getLoginType(), authInfo.getLastAuthDate(), authInfo.getAuthType(), null,
                            authInfo.getCpUserId(),authInfo.getRealNameType()), 0);

                    // The result is a JSON string with one key; for example, accountId "a1"
                    // becomes {"authCode":"a1"}.
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("authCode", accountId);
                    loginListener.onSuccess(1, resultObj.toString());
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling is reported as a failure with code 0 and a fixed message, not as a
                // separate callback.
                loginListener.onFailed(0, "用户取消登录");
            }

            @Override
            public void onAddictLimit(AddictLimitType addictLimitType) {
                // The publisher's own limit type is ignored; every addiction limit is reported as
                // OTHER.
                loginListener.onAddictLimit(com.lanrelor.reunion.core.constant.AddictLimitType.OTHER);
            }

            @Override
            public void onFailed(String errMsg) {
                loginListener.onFailed(-1, errMsg);
            }
        });
    }

    /**
     * Forwards logout with showLoginFlag passed through unchanged. The outcome is relayed
     * one-to-one to the Reunion listener.
     */
    @Override
    public void logout(Activity activity, final ReunionLogoutListener logoutListener, int showLoginFlag) {
        GaiaPublish.getInstance().logout(activity, new PublishLogoutListener() {
            @Override
            public void onSuccess() {
                logoutListener.onSuccess();
            }

            @Override
            public void onFailed(String errorMsg) {
                logoutListener.onFailed(errorMsg);
            }
        }, showLoginFlag);
    }

    /**
     * Shows the exit dialog and returns immediately; the dialog receives the listener and reports
     * the player's decision through it.
     */
    @Override
    public void exitGame(Activity activity, ReunionExitGameListener exitGameListener) {
        ExitGameDialog exitGameDialog = new ExitGameDialog(activity, exitGameListener);
        exitGameDialog.show();
    }

    /**
     * The activity is not used; the helper fetches the extra user info and answers the listener
     * directly.
     */
    @Override
    public void getUserExtraInfo(Activity activity, ChannelUserExtraListener extraListener) {
        UserExtraHelper.getUserExtraInfo(extraListener);
    }

    /**
     * Starts identity verification using the start mode and extra info already stored in
     * RealNameVerifyHelper. The caller must store those values before calling.
     */
    @Override
    public void verifyRealNameInfo(Activity activity, final ReunionVerifyIdentityListener fillRealNameListener) {
        PublishVerifyIdListener verifyIdentityCallback = new PublishVerifyIdListener() {
            @Override
            public void onSuccess(JSONObject extraData) {
                fillRealNameListener.onSuccess(extraData);
            }

            @Override
            public void onFailed(String errMsg) {
                fillRealNameListener.onFailed(errMsg);
            }
        };

        // Converts between the two RealNameStartWay enums by constant name, so both enums must
        // declare the same names. valueOf throws IllegalArgumentException for a name the publisher
        // enum lacks.
        RealNameStartWay realNameStartWay = RealNameStartWay.valueOf(RealNameVerifyHelper.getRealNameStartWay().name());
        GaiaPublish.getInstance().verifyIdentity(activity, verifyIdentityCallback, realNameStartWay, RealNameVerifyHelper.getExtraInfo());

    }

    /**
     * None of the role data is forwarded anywhere; success is reported synchronously for every
     * event.
     */
    @Override
    public void reportGameRoleInfo(Activity activity, ReunionGameRoleListener reportRoleListener, RoleEvent event,
                                   String serverId, String serverName, int roleLevel, String roleId, String roleName,
                                   String roleProFession, long roleCreateDate, long balance, int vipLevel) {
        reportRoleListener.onSuccess();
    }

    @Override
    public void setLoginCpUserId(int cpUserId) {
        GaiaPublish.getInstance().setLoginCpUserId(cpUserId);
    }

    /**
     * Same flow as login, except RandomLoginListener.onSuccess takes only the JSON string and no
     * result code.
     */
    @Override
    public void randomLogin(Activity activity, final RandomLoginListener loginListener) {
        // Applies the same pre-login flags as login, before the random-login UI opens.
        checkAddict();
        GaiaPublish.getInstance().randomLogin(activity, new PublishLoginListener() {
            @Override
            public void onSuccess(String accountId, UserAuthInfo authInfo) {
                try {
                    UserAuthHelper.save(new com.lanrelor.reunion.core.bean.cache.UserAuthInfo(authInfo.getUserId(), authInfo.getOpenId(), authInfo.getOpenToken(),
                            authInfo.getUserName(), authInfo.getNickName(), authInfo.getMobile(), authInfo.getIdentityFlag(),
                            authInfo.getAdultFlag(), authInfo.getAge(), authInfo.getPwdFlag(), authInfo.getRegType(),
                            authInfo.getLoginType(), authInfo.getLastAuthDate(), authInfo.getAuthType(), null,
                            authInfo.getCpUserId(),authInfo.getRealNameType()), 0);
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("authCode", accountId);
                    loginListener.onSuccess(resultObj.toString());
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }

            @Override
            public void onCancel() {
                loginListener.onFailed(0, "用户取消登录");
            }

            @Override
            public void onAddictLimit(AddictLimitType addictLimitType) {
                loginListener.onAddictLimit(com.lanrelor.reunion.core.constant.AddictLimitType.OTHER);
            }

            @Override
            public void onFailed(String errMsg) {
                loginListener.onFailed(-1, errMsg);
            }
        });
    }

    /**
     * Binds the current account to a game-side user id and refreshes the cached auth data with the
     * publisher's updated info on success.
     */
    @Override
    public void bindCpUser(Activity activity, final ReunionBindCpUserListener reunionBindCpUserListener, int cpUserId, String bindCpType, JSONObject dataJson) {
        PublishBindCpUserListener publishBindCpUserListener = new PublishBindCpUserListener() {
            @Override
            public void onSuccess(UserAuthInfo newAuthInfo) {
                // 刷新 UserAuthInfo
                UserAuthHelper.save(new com.lanrelor.reunion.core.bean.cache.UserAuthInfo(newAuthInfo.getUserId(), newAuthInfo.getOpenId(), newAuthInfo.getOpenToken(),
                        newAuthInfo.getUserName(), newAuthInfo.getNickName(), newAuthInfo.getMobile(), newAuthInfo.getIdentityFlag(),
                        newAuthInfo.getAdultFlag(), newAuthInfo.getAge(), newAuthInfo.getPwdFlag(), newAuthInfo.getRegType(),
                        newAuthInfo.getLoginType(), newAuthInfo.getLastAuthDate(), newAuthInfo.getAuthType(), null,
                        newAuthInfo.getCpUserId(),newAuthInfo.getRealNameType()), 0);
                // The success payload is always an empty JSON object; the refreshed auth data is
                // available only through UserAuthHelper.
                reunionBindCpUserListener.onSuccess(new JSONObject());
            }

            @Override
            public void onCancel() {
                reunionBindCpUserListener.onCancel();
            }

            @Override
            public void onFailed(String errMsg) {
                reunionBindCpUserListener.onFailed(-1, errMsg);
            }
        };
        // expandData stays null only when dataJson is null. If dataJson lacks the key, optString
        // returns an empty string, so the publisher receives "" rather than null.
        String expandData = null;
        if (dataJson != null) {
            expandData = dataJson.optString("expandData");
        }
        GaiaPublish.getInstance().bindCpUser(activity, publishBindCpUserListener, cpUserId, bindCpType, expandData);
    }

    /**
     * Relays mobile binding and wraps the new number as {"mobile": newMobile} for the Reunion
     * listener.
     */
    @Override
    public void bindMobile(Activity activity, final ReunionBindMobileListener bindMobileListener) {
        PublishBindMobileListener listener = new PublishBindMobileListener() {
            @Override
            public void onSuccess(String newMobile) {
                JSONObject extraInfo = new JSONObject();
                try {
                    extraInfo.put("mobile", newMobile);
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
                // The listener receives the object even if put threw, in which case it has no
                // mobile key.
                bindMobileListener.onSuccess(extraInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                bindMobileListener.onFailed(errMsg);
            }
        };
        GaiaPublish.getInstance().bindMobile(activity, listener);
    }

    /**
     * Relays password reset outcomes one-to-one, logging each before passing it on.
     */
    @Override
    public void resetPassword(Activity activity, final ReunionResetPasswordListener reunionResetPasswordListener) {
        GaiaPublish.getInstance().resetPassword(activity, new PublishResetPwdListener() {
            @Override
            public void onSuccess() {
                ReunionLog.debug("resetPassword onSuccess!");
                reunionResetPasswordListener.onSuccess();
            }

            @Override
            public void onCancel() {
                ReunionLog.debug("resetPassword onCancel!");
                reunionResetPasswordListener.onCancel();
            }

            @Override
            public void onFailed(String errMsg) {
                ReunionLog.error(String.format("resetPassword onFailed, errMsg : %s", errMsg));
                reunionResetPasswordListener.onFailed(errMsg);
            }
        });
    }

    /**
     * Reads every share parameter from dataJson, which must be non-null because has and optInt are
     * called on it directly. Both list fields are null when their key is absent.
     */
    @Override
    public void share(Activity activity, final ReunionListener shareListener, ShareType shareType, JSONObject dataJson) {
        List<Integer> shareWayList = dataJson.has("shareWayList") ? (List<Integer>) dataJson.opt("shareWayList") : null;
        // optInt yields 0 when ifSystem is missing or not numeric.
        int ifSystem = dataJson.optInt("ifSystem");
        String title = dataJson.optString("title");
        String content = dataJson.optString("content");
        List<String> imgPathList = dataJson.has("imgPathList") ? (List<String>) dataJson.opt("imgPathList") : null;
        String targetUrl = dataJson.optString("targetUrl");
        JSONObject extendInfo = dataJson.optJSONObject("extendInfo");

        final PublishShareListener publishShareListener = new PublishShareListener() {
            @Override
            public void onSuccess() {
                shareListener.onSuccess();
            }

            @Override
            public void onFailed(String errMsg) {
                shareListener.onFailed(errMsg);
            }
        };
        // One ShareInfo is built with share type 0 and then given its real type per branch: WORD
        // is 1, IMAGE is 2 and URL is 3. The same listener is passed both inside ShareInfo and as
        // a separate argument.
        ShareInfo shareInfo = new ShareInfo(activity, publishShareListener, ifSystem, 0, shareWayList, imgPathList, title, content, targetUrl, extendInfo);
        if (ShareType.WORD == shareType) {
            shareInfo.setShareType(1);
            GaiaPublish.getInstance().shareWord(activity, publishShareListener, shareInfo);
        } else if (ShareType.IMAGE == shareType) {
            shareInfo.setShareType(2);
            GaiaPublish.getInstance().shareImgText(activity, publishShareListener, shareInfo);
        } else if (ShareType.URL == shareType) {
            shareInfo.setShareType(3);
            GaiaPublish.getInstance().shareUrl(activity, publishShareListener, shareInfo);
        } else {
            // Any other ShareType reaches no publisher share call and reports success immediately.
            shareListener.onSuccess();
        }
    }

    /**
     * Dispatches one publisher feature per FuncType. funcType must be non-null, since both name()
     * and the switch would throw NullPointerException. Results never come back as a return value;
     * they go to listeners or into helper fields.
     */
    @Override
    public void callFunction(Activity activity, FuncType funcType) {
        ReunionLog.i(String.format("gaia sdk start funcType : %s", funcType.name()));
        switch (funcType) {
            case FLOAT_VIEW:
                // 显示盖亚SDK悬浮球
                GaiaPublish.getInstance().showGaiaFloatingView();
                break;
            case FLOAT_HIDE:
                // 隐藏盖亚SDK悬浮球
                GaiaPublish.getInstance().hideGaiaFloatingView();
                break;
            case OPEN_PERSONAL_CENTER:
                // 打开个人中心
                GaiaPublish.getInstance().openPersonCenter(activity);
                break;
            case DEL_ACCOUNT:
                // 删除帐号
                GaiaPublish.getInstance().openDelAccount(activity);
                break;
            case SHOW_CHILD_ADDICT_NOTICE:
                // 显示未成年人防沉迷的弹窗
                GaiaPublish.getInstance().showLoginChildNotice();
                break;
            case CANCEL_VERIFY_ID_CHECK:
                // 取消登录时的实名认证检查
                GaiaPublish.getInstance().cancelVerifyIdCheckAtLogin();
                break;
            case OPEN_RANDOM_LOGIN:
                // 调起盖亚的免密登录弹框
                GaiaPublish.getInstance().startRandomLogin();
                break;
            case REGISTER_ACCOUNT:
                // 注册
                doRegister(activity);
                break;
            case EXCHANGE_ACCOUNT:
                // 切换游戏内账号角色
                doExchangeAccount(activity);
                break;
            case FOLLOW_WB_ACCOUNT:
                // 跳转关注微博
                doFollowWbAccount(activity, ReunionSDK.getWbFollowListener(), ReunionSDK.getTargetWbUid());
                break;
            case JOIN_QQ_GROUP:
                // 加入QQ群组
                boolean isJoinSuccess = doJoinQQGroup(activity, ReunionSDK.getJoinQqGroupKey());
                ReunionSDK.getJoinQqGroupListener().onFinish(isJoinSuccess);
                break;
            case SHOW_ACHIEVEMENT_PAGE:
                // 显示成就列表页
                GaiaPublish.showAchievementPage();
                break;
            case REACH_ACHIEVE:
                // 达成成就（单步成就）
                GaiaPublish.reachAchieve(TapTapHelper.getDisplayId());
                break;
            case GROW_STEPS:
                // 增长步数（阶梯成就）
                GaiaPublish.growSteps(TapTapHelper.getDisplayId(), TapTapHelper.getGrowSteps());
                break;
            case MAKE_STEPS:
                // 完成步数（阶梯成就）
                GaiaPublish.makeSteps(TapTapHelper.getDisplayId(), TapTapHelper.getMakeSteps());
                break;
            case SET_ACHIEVE_TOAST:
                // 设置成就达成Toast（开启/关闭）
                GaiaPublish.setAchieveToast(TapTapHelper.isShowFlag());
                break;
            case GET_LOCAL_ALL_ACHIEVEMENTS:
                // 获取本地所有成就列表
                TapTapHelper.setTapAchievementBeans(getReunionList(GaiaPublish.getInstance().getLocalAllAchievementList()));
                break;
            case GET_LOCAL_USER_ACHIEVEMENTS:
                // 获取本地玩家成就列表
                TapTapHelper.setTapAchievementBeans(getReunionList(GaiaPublish.getInstance().getLocalUserAchievementList()));
                break;
            case BIND_TAP_APP_ACCOUNT:
                // 绑定TapTap账号
                GaiaPublish.bindTapAppAccount(activity, new BindTapAppAccountListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        TapTapHelper.getBindTapAccountListener().onSuccess();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        TapTapHelper.getBindTapAccountListener().onFailed(errorMsg);
                    }
                });
                break;
            case GET_BIND_TAP_ACCOUNT_STATUS:
                // 获取绑定TapTap状态
                TapTapHelper.setBindTapAccountStatus(GaiaPublish.getBindTapAccountStatus());
                break;
            case TAP_UPDATE_GAME:
                // Only the cancel outcome is bridged. The Reunion listener is looked up at cancel
                // time and skipped with an error log if none is registered.
                GaiaPublish.taptapUpdateGame(activity, new TapUpdateGameListener() {
                    @Override
                    public void onCancel() {
                        ReunionLog.debug("UserAdapter taptapUpdateGame cancel !");
                        if (TapTapHelper.getUpdateGameListener() == null) {
                            ReunionLog.error("tapTap UpdateGameListener is not exists !");
                            return;
                        }
                        TapTapHelper.getUpdateGameListener().onCancel();
                    }
                });
                break;
            case GET_IS_TAP_CLIENT_INSTALLED:
                // 是否安装TapTap
                boolean isInstalled = GaiaPublish.isTapTapInstalled(activity);
                ReunionLog.debug(String.format("UserAdapter GET_IS_TAP_CLIENT_INSTALLED : %b !", isInstalled));
                TapTapHelper.setIsTapTapClinetInstalled(isInstalled);
                break;
            case SET_APP_SCREEN_ORIENTATION:
                // Passes the orientation previously stored in AppInfoHelper to the publisher.
                GaiaPublish.setAppOrientation(activity, AppInfoHelper.getScreenOrientation());
                break;
            case SET_APP_CONFIG_CUSTOM:
                // Pushes the pay-type list, recommended pay type and fold setting from the stored
                // AppInfoCustom into the publisher, with null as the last argument. AppInfoHelper
                // must hold a non-null AppInfoCustom, since its getters are called directly.
                AppInfoCustom appInfoCustom = AppInfoHelper.getAppInfoCustom();
                GaiaPublish.getInstance().initCustomAppConfig(
                        appInfoCustom.getPayTypeList(),
                        appInfoCustom.getRecommendPayType(),
                        appInfoCustom.getUiTypeFold(),
                        null
                );
                break;
            case OPEN_REVIEW_IN_APP_STORE:
                // 调起商店评论页面（跳应用市场）
                final ReunionListener openReviewListener = AppStoreHelper.getOpenReviewListener();
                GaiaPublish.openReviewInTapTap(activity, AppStoreHelper.getAppId(), new CommonFlagListener() {
                    @Override
                    public void onFinish(boolean ifSuccess, JSONObject extraInfo) {
                        ReunionLog.i(String.format("openReviewInTapTap finish, ifSuccess : %b, extraInfo : %s",
                                ifSuccess, extraInfo == null ? "" : extraInfo));
                        if (null == openReviewListener) {
                            ReunionLog.warn("openReviewListener is null.");
                            return;
                        }

                        if (ifSuccess) {
                            openReviewListener.onSuccess();
                        } else {
                            openReviewListener.onFailed("拉起taptap评论失败，请安装或更新TapTap客户端之后重试");
                        }
                    }
                });
                break;
            case CHECK_IF_SUPPORT_PAY_TYPE:
                // 检查渠道是否支持该支付方式
                final int payType = PayHelper.getAndResetCurrentPayType();
                boolean ifSupport = GaiaPublish.getInstance().checkPayTypeSupport(payType, activity);
                ReunionLog.debug(String.format("checkPayTypeSupport finish, payType : %d, support : %b", payType, ifSupport));
                PayHelper.refreshSupportPayType(payType, ifSupport);
                break;
            case SET_APP_CONFIG_LOGIN_CUSTOM:
                // Same pattern as the app config case: login-type list and recommended type from
                // AppInfoHelper, a trailing null, and a non-null AppInfoLoginCustom required.
                AppInfoLoginCustom appInfoLoginCustom = AppInfoHelper.getAppInfoLoginCustom();
                GaiaPublish.getInstance().initCustomLoginConfig(
                        appInfoLoginCustom.getLoginTypeList(),
                        appInfoLoginCustom.getRecommendLoginType(),
                        null
                );
                break;
            case OPEN_THIRD_AUTH:
                // 拉起第三方授权登录
                final ReunionThirdAuthListener thirdAuthListener = ThirdAuthHelper.getThirdAuthListener();
                PublishThirdAuthListener thirdAuthCallback = new PublishThirdAuthListener() {
                    @Override
                    public void onSuccess(int thirdAuthType, String openId, String accessToken) {
                        ReunionLog.i(String.format("OPEN_THIRD_AUTH success, thirdAuthType : %d .", thirdAuthType));
                        ThirdAuthInfo thirdAuthInfo = new ThirdAuthInfo(thirdAuthType, openId, accessToken);
                        thirdAuthListener.onSuccess(thirdAuthInfo);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ReunionLog.error(String.format("OPEN_THIRD_AUTH fail, errorMsg : %s .", errorMsg));
                        thirdAuthListener.onFailed(errorMsg);
                    }
                };
                GaiaPublish.getInstance().thirdAuth(activity, thirdAuthCallback);
                break;
            case CHECK_CACHE_REAL_NAME_INFO:
                // 检测SDK内是否缓存实名信息
                RealNameInfo realNameInfo = GaiaPublish.checkCacheRealNameInfo();
                if (null == realNameInfo) {
                    RealNameVerifyHelper.refreshCacheRealNameInfo(null);
                } else {
                    RealNameVerifyHelper.refreshCacheRealNameInfo(new com.lanrelor.reunion.core.bean.RealNameInfo(
                            realNameInfo.getIdentityType(),
                            realNameInfo.getAge(),
                            realNameInfo.getDecRealName(),
                            realNameInfo.getDecIdCard(),
                            realNameInfo.getRealNameType(),
                            realNameInfo.getCreateDate()
                    ));
                }
                break;
            case CLEAR_CACHE_REAL_NAME_INFO:
                // 清除SDK内缓存的实名信息
                RealNameVerifyHelper.refreshCacheRealNameInfo(null);
                GaiaPublish.callFunction(null, com.lanrelor.publisher.core.constant.FuncType.CLEAR_CACHE_REAL_NAME_INFO);
                break;
            case CLOSE_TIME_LIMIT_CACHE_REAL_NAME_INFO:
                // 关闭实名信息有效期限制
                GaiaPublish.callFunction(null, com.lanrelor.publisher.core.constant.FuncType.CLOSE_TIME_LIMIT_CACHE_REAL_NAME_INFO);
                break;
            case START_TIME_LIMIT_CACHE_REAL_NAME_INFO:
                // 开启实名信息有效期限制
                GaiaPublish.callFunction(null, com.lanrelor.publisher.core.constant.FuncType.START_TIME_LIMIT_CACHE_REAL_NAME_INFO);
                break;
            default:
                // Any FuncType without a case here is only logged; no listener is notified.
                ReunionLog.error(String.format("gaia sdk not support this function, funcType : %s", funcType.name()));
                break;
        }
    }

    /**
     * 转换Bean列表
     */
    private static List<com.lanrelor.reunion.core.bean.TapAchievementBean> getReunionList(List<TapAchievementBean> oriList) {
        // Always returns a new non-null list; a null or empty input gives an empty list.
        List<com.lanrelor.reunion.core.bean.TapAchievementBean> reunionList = new ArrayList<>();
        if (null == oriList || oriList.size() == 0) {
            return reunionList;
        }

        // Converts field by field and keeps the input order; for example, two publisher beans
        // become two Reunion beans in the same positions.
        for (TapAchievementBean oriBean : oriList) {
            com.lanrelor.reunion.core.bean.TapAchievementBean reunionBean = new com.lanrelor.reunion.core.bean.TapAchievementBean(
                    oriBean.getAchievementId(),
                    oriBean.getDisplayId(),
                    oriBean.getVisible(),
                    oriBean.getTitle(),
                    oriBean.getSubTitle(),
                    oriBean.getAchieveIcon(),
                    oriBean.getLevel(),
                    oriBean.getRarity(),
                    oriBean.getStep(),
                    oriBean.getType(),
                    oriBean.isFullReached(),
                    oriBean.getReachedStep(),
                    oriBean.getReachedTime(),
                    oriBean.isChanged()
            );
            reunionList.add(reunionBean);
        }
        return reunionList;
    }

    /**
     * Wraps the Reunion Weibo-follow listener so each publisher outcome (finish with extra data,
     * error, cancel) goes to the method of the same name.
     */
    private void doFollowWbAccount(Activity activity, final ReunionWbFollowListener followListener, String targetUid) {
        final WbFollowListener targetFollowListener = new WbFollowListener() {
            @Override
            public void onFinish(JSONObject extra) {
                followListener.onFinish(extra);
            }

            @Override
            public void onError(String errorMsg) {
                followListener.onError(errorMsg);
            }

            @Override
            public void onCancel() {
                followListener.onCancel();
            }
        };
        GaiaPublish.getInstance().followWbAccount(activity, targetFollowListener, targetUid);
    }

    /**
     * Opens a group-join deep link by appending key unchanged to the end of an already URL-encoded
     * query. The intent carries only data and no action. Any exception, such as no installed app
     * handling the URI, returns false instead of propagating.
     */
    private boolean doJoinQQGroup(Activity activity, String key) {
        try {
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq" +
                    ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Registration reuses the login contract: the same pre-login flags, the same auth caching and
     * the same codes (1, 0, -1). The listener is taken from ReunionSDK at call time instead of
     * being passed in.
     */
    private void doRegister(final Activity activity) {
        checkAddict();

        final ChannelLoginListener loginListener = ReunionSDK.getChannelLoginListener();
        GaiaPublish.getInstance().register(activity, new PublishLoginListener() {
            @Override
            public void onSuccess(String accountId, UserAuthInfo authInfo) {
                try {
                    UserAuthHelper.save(new com.lanrelor.reunion.core.bean.cache.UserAuthInfo(authInfo.getUserId(), authInfo.getOpenId(), authInfo.getOpenToken(),
                            authInfo.getUserName(), authInfo.getNickName(), authInfo.getMobile(), authInfo.getIdentityFlag(),
                            authInfo.getAdultFlag(), authInfo.getAge(), authInfo.getPwdFlag(), authInfo.getRegType(),
                            authInfo.getLoginType(), authInfo.getLastAuthDate(), authInfo.getAuthType(), null,
                            authInfo.getCpUserId(),authInfo.getRealNameType()), 0);

                    JSONObject resultObj = new JSONObject();
                    resultObj.put("authCode", accountId);
                    // Registration success is reported through the channel login listener, so the
                    // game handles a new account exactly like a login.
                    loginListener.onSuccess(1, resultObj.toString());
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }

            }

            @Override
            public void onCancel() {
                loginListener.onFailed(0, "用户取消登录");
            }

            @Override
            public void onAddictLimit(AddictLimitType addictLimitType) {
                loginListener.onAddictLimit(com.lanrelor.reunion.core.constant.AddictLimitType.OTHER);
            }

            @Override
            public void onFailed(String errMsg) {
                loginListener.onFailed(-1, errMsg);
            }
        });
    }

    /**
     * The exchange listener is read from ReunionSDK before the publisher flow starts, and each
     * outcome is relayed to it one-to-one.
     */
    private void doExchangeAccount(Activity activity) {
        final ReunionExchangeAccountListener channelExchangeAccountListener = ReunionSDK.getChannelExchangeAccountListener();
        GaiaPublish.getInstance().exchangeAccount(activity, new PublishExchangeAccountListener() {
            @Override
            public void onSuccess() {
                channelExchangeAccountListener.onSuccess();
            }

            @Override
            public void onCancel() {
                channelExchangeAccountListener.onCancel();
            }

            @Override
            public void onFailed(String errMsg) {
                channelExchangeAccountListener.onFailed(errMsg);
            }
        });
    }

    /**
     * Applies two independent flags from LoginHelper to the publisher. Each flag only ever
     * switches a behaviour on or off in one direction, and this method never undoes either one.
     */
    private void checkAddict() {
        // The child notice is requested only when LoginHelper asks for it; otherwise nothing is
        // shown.
        if (LoginHelper.isShowChildAddictNotice()) {
            GaiaPublish.getInstance().showLoginChildNotice();
        }
        //控制登陆是否需要先验证实名认证信息
        if (!LoginHelper.checkVerifyIdAtLogin()) {
            GaiaPublish.getInstance().cancelVerifyIdCheckAtLogin();
        }
    }
}
