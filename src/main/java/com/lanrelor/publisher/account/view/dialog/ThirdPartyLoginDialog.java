package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.TDSUser;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.taptap.TdsAuthType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.core.listener.qq.QqLoginListener;
import com.lanrelor.publisher.core.listener.taptap.TDSLoginListener;
import com.lanrelor.publisher.core.listener.wx.WxLoginListener;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.message.QqLoginMsg;
import com.lanrelor.publisher.account.message.TapLoginMsg2;
import com.lanrelor.publisher.account.message.WxLoginMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.TapAccountManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.thirdparty.apiadapter.IQqAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IWxAdapter;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;

public class ThirdPartyLoginDialog extends BaseDialog2 {

    private boolean wxLoggingIn; //微信登录中
    private int loginType; //第三方登录类型

    /**
     * 点击第三方登录弹框跳转页
     *
     * @param activity
     * @param handler
     * @param result
     */
    public ThirdPartyLoginDialog(Activity activity, Handler handler, int result, int lt) {
        super(activity, handler, result, 22);
        this.loginType = lt;
        currentDialog = this;
    }

    /**
     * 发送结果消息
     *
     * @param res    结果
     * @param bundle 附加参数
     */
    private void postResultMessage(int res, int bundle) {
        Message msg = new Message();
        msg.what = res;
        msg.arg1 = 2;
        msg.arg2 = bundle;
        closeDialog(0);
        handler.sendMessage(msg);
    }

    /**
     * 第三方登录校验
     *
     * @param loginType   登录类型
     * @param accessToken 授权码或accessToken，TapTap登录时为null
     * @param openId      QQ的openId或TapTap的sessionToken，微信登录时为null
     */
    private void startThirdPartyLogin(final int loginType, String accessToken, String openId) {

        if (CommonUtil.isAllBlank(accessToken, openId)) {
            finishLogin(2);
            return;
        }
        AppPckConfig packageConfig = AppInfoHelper.getAppPckConfig();
        if (packageConfig == null) {
            finishLogin(2);
            return;
        }
        try {
            FuncMsg funcMsg;
            final int eventType;
            if (loginType == 260) {
                eventType = 3;
                funcMsg = new WxLoginMsg(accessToken, packageConfig.getApcId());
            } else if (loginType == 269) {
                eventType = 4;
                funcMsg = new QqLoginMsg(packageConfig.getApcId(), accessToken, openId);
            } else if (loginType == 293) {
                eventType = 8;
                funcMsg = new TapLoginMsg2(openId, packageConfig.getApcId());
            } else {
                finishLogin(2);
                return;
            }
            int loadingTextId = RViewHelper.getStringIdByName("gpa_login_tp_tips_logging_in");
            showLoadingMessage(loadingTextId);
            RequestMsg requestMsg = new RequestMsg();
            requestMsg.setFuncMsg(funcMsg);
            RequestSender.request(requestMsg, new RequestListener() {

                @Override
                public void onFinish() {
                    hideLoadingDelayed();
                }

                @Override
                public void onSuccess(IResponse response) {
                    LoginResponse loginResponse = (LoginResponse) response;
                    boolean childOrPhone = !CommonUtil.isBlank(loginResponse.getMobile());
                    int regInt = loginResponse.getBehaveType();
                    int regType = (regInt == 2) ? 0 : 1;
                    int isThirdBindInt = loginResponse.getIdentityType();
                    int isThirdBind = isThirdBindInt == 0 ? 0 : 1;
                    int isBindChild = loginResponse.getIdentityType() == 2 ? 1 : 0;
                    Date curDate = new Date();
                    UserAuthInfo info = new UserAuthInfo(loginResponse.getUserId(), loginResponse.getOpenId(),
                            loginResponse.getOpenToken(), loginResponse.getUserName(), loginResponse.getNickName(), loginResponse.getMobile(),
                            isThirdBind, isBindChild, loginResponse.getAge(), loginResponse.getPwdFlag(),
                            loginResponse.getRegType(), eventType, curDate, regType ,loginResponse.getRealNameType(), loginResponse.getBindTapFlag());
                    UserAuthCache.loginWithType(info, eventType);
                    if (loginType == 293) { // tap登录时，保存auth data
                        String auth_data = GaiaPublishManager.getTapTapAdapter().getTdsCurrentUser().generateTapAuthData().toString();
                        UserAuthCache.setTapAuthData(auth_data);
                    }
                    AccountEventReporter.reportChannelLogin();
                    LoginEventReporter.reportLoginSuccess(eventType, info.getRegType(), regType,
                            2, childOrPhone ? 1 : 0);
                    postResultMessage(16, -1);
                }

                @Override
                public void onFail(int ret, String errMsg) {
                    String logMsg = String.format("thirdPartyLogin error! errorCode : %d, message : %s", ret, errMsg);
                    PublishLog.error(logMsg);
                    showToastRes(RViewHelper.getStringIdByName("gpa_login_tp_tips_login_failed"));
                    LoginEventReporter.reportLoginFail(eventType,
                            2, 0, logMsg);
                    finishLogin(2);
                }
            });
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_login_tp_tips_login_failed"));
            finishLogin(2);
        }
    }

    /**
     * 完成登录
     */
    private void finishLogin(int result) {
        postResultMessage(result, 1);
    }

    /**
     * 进行QQ登录
     */
    private void doQqLogin() {
        if (!checkNetwork()) {
            LoginEventReporter.reportLoginFail(4,
                    2, 1,
                    null);
            finishLogin(2);
            return;
        }
        IQqAdapter adapter = GaiaPublishManager.getQqAdapter();
        if (adapter != null && adapter.ismInitedFlag()) {
            adapter.doLogin(activity, new QqLoginListener() {

                @Override
                public void onError(int errorCode) {
                    PublishLog.error(String.format("doQQLogin fail, errorCode : %d", errorCode));
                    int stringId = RViewHelper.getStringIdByName("gpa_login_qq_tips_login_failed");
                    if (errorCode == 0) {
                        stringId = RViewHelper.getStringIdByName("gpa_login_qq_tips_not_installed");
                    } else if (errorCode == 1) {
                        stringId = RViewHelper.getStringIdByName("gpa_login_qq_tips_login_cancel");
                    }
                    String tipMsg = String.format("%s[%d]", activity.getString(stringId), errorCode);
                    showToast(tipMsg);
                    LoginEventReporter.reportLoginFail(4,
                            22,
                            0, tipMsg);
                    finishLogin(2);
                }

                @Override
                public void onSuccess(String accessToken, String openId) {
                    startThirdPartyLogin(269, accessToken, openId);
                    adapter.logout(activity);
                }
            });
        } else {
            finishLogin(2);
        }
    }

    private void doTapLogin() {
        if (!checkNetwork()) {
            LoginEventReporter.reportLoginFail(8,
                    2, 1,
                    null);
            finishLogin(2);
            return;
        }
        TapAccountManager.loginTapTds(activity, new TDSLoginListener() {
            @Override
            public void onSuccess(TDSUser user) {
                PublishLog.debug(String.format("tdsTapLogin success, tdsUser : %s", user));
                if (user.generateGaiaAuthData() == null) {
                    TapAccountManager.initAchieveData2();
                    startThirdPartyLogin(293, null, user.getSessionToken());
                } else {
                    GaiaPublishManager.getTapTapAdapter().createNewTdsUser(TdsAuthType.TAP_TAP, new TDSLoginListener() {
                                @Override
                                public void onSuccess(TDSUser user) {
                                    PublishLog.debug("createNewTdsUser success !");
                                    TapAccountManager.initAchieveData2();
                                    startThirdPartyLogin(293, null, user.getSessionToken());
                                }

                                @Override
                                public void onError(int i, String s) {
                                    String logMsg = String.format("createNewTdsUser fail, errorCode : %d, errorMsg c: %s", i, s);
                                    PublishLog.error(logMsg);
                                    showToast(String.format("登录失败，请稍后重试[%d]", i));
                                    LoginEventReporter.reportLoginFail(8,
                                         22,
                                       0, s);
                                    finishLogin(2);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }

            @Override
            public void onCancel() {
                PublishLog.error("doTapLogin fail, user cancel taptap auth !");
                showToastRes(RViewHelper.getStringIdByName("gpa_login_tap_tips_login_cancel"));
                LoginEventReporter.reportLoginFail(8,
                        22,
                        8,
                        null);
                finishLogin(2);
            }

            @Override
            public void onError(int i, String s) {
                String logMsg = String.format("doTapLogin fail, errorCode : %d, errorMsg : %s", i, s);
                PublishLog.error(logMsg);
                String tipMsg = String.format("%s[%d]", "TapTap登录授权失败，请重新尝试", i);
                showToast(tipMsg);
                LoginEventReporter.reportLoginFail(8,
                        22,
                        0, String.format("%s[%d]", s, i));
                finishLogin(2);
            }
        });
    }

    /**
     * 进行微信登录
     */
    private void doWxLogin() {
        if (!checkNetwork()) {
            LoginEventReporter.reportLoginFail(3,
                    2, 1,
                    null);
            finishLogin(2);
            return;
        }
        IWxAdapter wxAdapter = GaiaPublishManager.getWxAdapter();
        if (wxAdapter != null && wxAdapter.ismInited()) {
            wxAdapter.doLogin(new WxLoginListener() {

                @Override
                public void onSuccess(String authCode) {
                    wxLoggingIn = false;
                    PublishLog.debug("doWxLogin success !");
                    startThirdPartyLogin(260, authCode, null);
                }

                @Override
                public void onError(int errorCode) {
                    wxLoggingIn = false;
                    PublishLog.error(String.format("doWxLogin fail, errorCode : %d", errorCode));
                    int stringId = RViewHelper.getStringIdByName("gpa_login_wx_tips_login_failed");
                    if (errorCode == 0) {
                        stringId = RViewHelper.getStringIdByName("gpa_wx_tips_not_installed");
                    } else if (errorCode == 1) {
                        stringId = RViewHelper.getStringIdByName("gpa_login_wx_tips_login_cancel");
                    } else if (errorCode == 2) {
                        stringId = RViewHelper.getStringIdByName("gpa_login_wx_tips_login_reject");
                    }
                    String tipMsg = String.format("%s[%d]", activity.getString(stringId), errorCode);
                    showToast(tipMsg);
                    LoginEventReporter.reportLoginFail(3,
                            22,
                            0, tipMsg);
                    finishLogin(2);
                }

            });
            wxLoggingIn = true;
        } else {
            finishLogin(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (260 == loginType) { //微信登录
            doWxLogin();
        } else if (269 == loginType) { // QQ登录
            doQqLogin();
        } else if (293 == loginType) {
            doTapLogin();
        } else {
            closeDialog(0);
            activity.finish();
        }
    }

    public void cancelLogin() {
        if (wxLoggingIn) {
            finishLogin(2);
        }
    }
}
