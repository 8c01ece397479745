/*
 * Drives the SMS verification-code step for both mobile login and mobile binding. onCreate binds
 * the views, shows the mobile and an appeal link, and asks for a code unless a cooldown is still
 * running. While a cooldown runs, startCountdown keeps the resend button disabled and counts it
 * down. When the code view reports every digit filled, bizType decides between bindMobile and
 * loginByVerifyCode. Results, closing and back navigation all end in dispatchResult, which closes
 * the dialog and posts a Message tagged in arg1 with this dialog or its current flow. The cooldown
 * timer is shared state: it is replaced on each new countdown and cleared in closeDialog.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.border.BottomLineStyle;
import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.message.MobileLoginMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.ServiceUrlBuilder;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.account.view.widget.verifyCodeView.VerifyCodeView;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;
import java.util.Locale;

/**
 * 验证码进行验证的dialog
 *
 */
public class VerifyCodeDialog extends BaseDialog2 {

    // 标识调用来源的流程类型
    protected final int flowType;
    // 倒计时，用于验证码输入
    protected CountDownTimer countDownTimer;
    // 手机验证码dialog所需要的控件
    protected TextView mobileTipsText, pwdLoginText, appealText;
    /**
     * Code entry widget; it stays null until bindViews runs, which resetCodeView checks for.
     */
    protected VerifyCodeView codeView;
    protected Button resendButton;
    // 手机验证码的类型，分为登录、绑定两种
    protected int bizType = 0;
    // 记录下mobileNumber去登录
    protected String mobile = "";
    /**
     * Chooses where a successful bind or a close goes: 0 finishes the activity, 2 and 4 dispatch
     * results 16 and 24, and the value is also sent in every dispatched Bundle.
     */
    protected int behaveType;

    /**
     * 包含7个参数的构造函数
     */
    public VerifyCodeDialog(Activity activity, Handler handler, int what, int where, int bizType, String mobile, int behaveType) {
        // The 18 passed here is also the default arg1 that dispatchResult writes into its
        // messages.
        super(activity, handler, what, 18);
        this.behaveType = behaveType;
        this.flowType = where;
        this.bizType = bizType;
        this.mobile = mobile;
    }

    /**
     * Takes milliseconds; callers pass seconds multiplied by 1000.
     */
    private void startCountdown(final long millisInFuture) {
        // Runs on the UI thread because it is called from network callbacks as well as from
        // onCreate, and it touches resendButton.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any running timer is cancelled and its onFinish run, so the button is restored
                // before the new countdown starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

                countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Seconds are truncated; with 60000 ms the first tick arrives at about
                        // 59990 ms and shows 59.
                        long itemSecond = millisUntilFinished / (1000);
                        // Below one second remaining, the count would show 0, so the button is
                        // restored at once instead of showing "(0s后)".
                        if (0 == itemSecond) {
                            onFinish();
                            return;
                        }

                        resendButton.setEnabled(false);
                        resendButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_btn_disable_gray"));

                        resendButton.setText(
                                String.format(Locale.getDefault(), "(%ds后)重新获取验证码", itemSecond));
                    }

                    @Override
                    public void onFinish() {
                        resendButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_common_btn"));
                        resendButton.setText(RViewHelper.getStringIdByName("gpa_verify_code_btn_text_retry"));
                        resendButton.setEnabled(true);
                    }
                };

                countDownTimer.start();
            }
        });
    }

    private void loginByVerifyCode(final String mobileStr, String code) {
        if (!checkNetwork()) {
            LoginEventReporter.reportLoginFail(
                    1,
                    18,
                    1,
                    null
            );
            return;
        }
        // The catch covers any exception that escapes the request call; it hides loading, shows
        // the disabled-login text and reports the exception message.
        try {
            showLoading();

            LoginHelper2.requestAccountBind(mobileStr, code, 0,
                    null, null,
                    new RequestListener() {
                        @Override
                        public void onFail(int retCode, String errMsg) {
                            showToast(errMsg);
                            LoginEventReporter.reportLoginFail(
                                    1,
                                    18,
                                    0,
                                    String.format("ret : %d, message : %s", retCode, errMsg)
                            );
                        }

                        @Override
                        public void onSuccess(IResponse response) {
                            // 1. 清除倒计时
                            VerificationCodeManager.clearCooldown(mobileStr,
                                    AccountAction.LOGIN.getValue());

                            // 2. 解析登录结果
                            LoginResponse loginResp = (LoginResponse) response;

                            // 3. 获取认证信息
                            UserAuthInfo userAuthInfo = new UserAuthInfo(loginResp.getUserId(),
                                    loginResp.getOpenId(),
                                    loginResp.getOpenToken(),
                                    loginResp.getUserName(),
                                    loginResp.getNickName(),
                                    loginResp.getMobile(),
                                    loginResp.getIdentityType() == 0 ? 0 : 1,
                                    loginResp.getIdentityType() == 2 ? 1 : 0,
                                    loginResp.getAge(),
                                    loginResp.getPwdFlag(),
                                    loginResp.getRegType(),
                                    1,
                                    new Date(),
                                    2 == loginResp.getBehaveType() ? 0 : 1,
                                    loginResp.getRealNameType(),
                                    loginResp.getBindTapFlag());

                            // 4. 缓存帐号信息
                            UserAuthCache.loginWithType(userAuthInfo, 1);
                            AccountEventReporter.reportChannelLogin();

                            // Behave type 2 counts as a visitor here, matching the flag passed to
                            // UserAuthInfo above.
                            boolean isVisitor = (2 == loginResp.getBehaveType());
                            boolean hasMobile = !CommonUtil.isBlank(loginResp.getMobile());
                            LoginEventReporter.reportLoginSuccess(
                                    1,
                                    userAuthInfo.getRegType(),
                                    isVisitor ? 0 : 1,
                                    18,
                                    hasMobile ? 1 : 0
                            );

                            // A successful login always dispatches result 16; dispatchResult then
                            // sets arg1 to 2 or 17 if messageWhat is one of those.
                            dispatchResult(16, -1, 0);
                        }

                        @Override
                        public void onFinish() {
                            // Loading is hidden here rather than in onFail or onSuccess, which
                            // covers both outcomes.
                            hideLoadingDelayed();
                        }
                    });
        } catch (Exception ex) {
            PublishLog.printStackTrace(ex);

            hideLoadingDelayed();

            showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));
            LoginEventReporter.reportLoginFail(1,
                    18,
                    0,
                    ex.getMessage()
            );
        }
    }

    /**
     * The default source tag is 18. Result 16 takes 2 or 17 from messageWhat; any other result
     * takes 17 only when messageWhat is 17. For example, result 24 with messageWhat 17 gives arg1
     * 17, and result 16 with messageWhat 74 keeps 18. The Bundle always carries behaveType and
     * mobile.
     */
    private void dispatchResult(int result, int resultData, int closeType) {
        Message msg = new Message();
        msg.arg1 = 18;
        msg.what = result;
        msg.arg2 = resultData;

        // 按当前所在流程设置消息来源
        if (result == 16) {
            if (messageWhat == 2) {
                msg.arg1 = 2;
            } else if (messageWhat == 17) {
                msg.arg1 = 17;
            }
        } else if (messageWhat == 17) {
            msg.arg1 = 17;
        }

        Bundle data = new Bundle();
        data.putInt("behaveType", behaveType);
        data.putString("mobile", mobile);
        msg.setData(data);

        // As in the other paths, the dialog is closed before the message is posted, and this
        // subclass's closeDialog also stops the timer.
        closeDialog(closeType);
        handler.sendMessage(msg);
    }

    private void showTips() {
        mobileTipsText.setText(mobile);

        // The appeal text is an HTML anchor built around the customer-service URL, and
        // HtmlTextHelper turns it into a clickable link.
        String tips = String.format("<a href='%s'>客服申诉</a>",
                ServiceUrlBuilder.buildCustomerServiceUrl());

        HtmlTextHelper.setHtmlTextWithLinks(activity,
                appealText,
                tips,
                "gpa_red_E6", false);
    }

    private void bindViews() {
        leftImage = findViewByName("gpa_vc_iv_back");
        rightImage = findViewByName("gpa_vc_iv_close");

        mobileTipsText = findViewByName("gpa_vc_tv_mobile_tips");
        codeView = findViewByName("gpa_vc_verify_code_view");
        resendButton = findViewByName("gpa_vc_btn_resend");
        pwdLoginText = findViewByName("gpa_vc_tv_pwd_login");

        appealText = findViewByName("gpa_vc_tv_appeal");

        // 处理是否显示额外区域
        boolean showThirdLogin = 2 == messageWhat
                || 74 == messageWhat;
        if (showThirdLogin && SpecialChannelChecker.isSpecialStyle(activity)) {
            showThirdLogin = false;

            PublishLog.debug("this app need special style !");
        }

        findViewByName("gpa_vc_ll_extra").setVisibility(
                showThirdLogin ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void closeDialog(int closeType) {
        // After the base close, the code is cleared and the timer is cancelled and finished so the
        // resend button is restored. The field is nulled so a later startCountdown has nothing
        // left to cancel.
        super.closeDialog(closeType);
        resetCodeView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    // 绑定手机号
    protected void bindMobile(final String mobile, String code) {
        // Without a network, the failure is reported with 1 and no loading is shown.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("BindMobileCommitFail",
                    1,
                    null
            );
            return;
        }

        try {
            showLoading();

            RequestMsg reqMsg = new RequestMsg();

            // 2. 封装数据
            reqMsg.setFuncMsg(
                    new MobileLoginMsg(AppInfoHelper.getApcId(), mobile, code, null));

            // 3. 发送数据
            RequestSender.request(reqMsg, new RequestListener() {
                @Override
                public void onFail(int retCode, String errMsg) {
                    showToast(errMsg);

                    LoginEventReporter.reportEventFail("BindMobileCommitFail",
                            0,
                            String.format("ret : %d, message : %s", retCode, errMsg));
                }

                @Override
                public void onSuccess(IResponse response) {
                    // 1. 清除倒计时
                    VerificationCodeManager.clearCooldown(mobile,
                            AccountAction.BIND_MOBILE.getValue());

                    LoginEventReporter.reportEvent("BindMobileCommitSuccess");

                    // 2. 更新手机号
                    UserAuthCache.updateMobile(mobile);

                    // 3. 提示绑定成功
                    showToastRes(RViewHelper.getStringIdByName("gpa_bind_mobile_tips_bind_success"));

                    AccountEventReporter.reportBindMobile(mobile);

                    int result;
                    // behaveType 0 notifies the external bind listener and finishes the host
                    // activity without posting a message; 2 and 4 map to results 16 and 24.
                    if (0 == behaveType) {
                        PublishBindMobileListener bindListener
                                = AccountManager.getInstance().getBindMobileListener();
                        if (bindListener != null) {
                            bindListener.onSuccess(mobile);
                        }

                        closeDialog(0);

                        activity.finish();

                        return;

                    } else if (2 == behaveType) {
                        result = 16;
                    } else if (4 == behaveType) {
                        result = 24;
                    } else {
                        return;
                    }

                    dispatchResult(result, -1, 0);
                }

                @Override
                public void onFinish() {
                    hideLoadingDelayed();
                }
            });
        } catch (Exception ex) {
            PublishLog.printStackTrace(ex);

            hideLoadingDelayed();

            showToastRes(RViewHelper.getStringIdByName("gpa_bind_mobile_tips_bind_error"));

            LoginEventReporter.reportEventFail("BindMobileCommitFail",
                    0,
                    ex.getMessage()
            );
        }
    }

    /**
     * The checks run in order: network, then cooldown, then the auto-send skip. A remaining
     * cooldown of 25 s starts a 25000 ms countdown and sends nothing, even on an automatic call
     * with messageWhat 74.
     */
    protected void requestVerifyCode(boolean isAutoSend) {
        if (!checkNetwork()) {
            if (2 == messageWhat) {
                LoginEventReporter.reportEventFirstFail("MobileLoginGetVcodeFail",
                        0,
                        1,
                        null
                );
            }

            if (17 == messageWhat) {
                LoginEventReporter.reportEventFirstFail("BindMobileGetVcodeFail",
                        0,
                        1,
                        null
                );
            }

            return;
        }

        int secondCount = VerificationCodeManager.getRemainingCooldown(mobile, bizType);
        if (secondCount > 0) {
            startCountdown(secondCount * 1000);
            return;
        }

        // 1. 判断是否需要自动申请验证码（传入条件 && messageWhat）
        if (isAutoSend && 74 == messageWhat) {
            return;
        }

        // 2. 申请验证码
        try {
            showLoading();

            VerificationCodeManager.sendVerifyCode(bizType, mobile, null, new TokenCallback() {
                @Override
                public void onSuccess() {
                    hideLoadingDelayed();

                    // 1. 提示成功
                    showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));

                    // 2. 启动计时，倒数1分钟
                    startCountdown(60 * 1000);

                    // The success and failure events are reported only for flows 2 and 17; other
                    // flows send no event here.
                    if (2 == messageWhat) {
                        LoginEventReporter.reportEvent("MobileLoginGetVcodeSuccess");
                    }

                    if (17 == messageWhat) {
                        LoginEventReporter.reportEvent("BindMobileGetVcodeSuccess");
                    }

                }

                @Override
                public void onError(String errMsg) {
                    hideLoadingDelayed();

                    showToast(errMsg);

                    if (2 == messageWhat) {
                        LoginEventReporter.reportEventFirstFail("MobileLoginGetVcodeFail",
                                0,
                                0,
                                String.format("message : %s", errMsg)
                        );
                    }

                    if (17 == messageWhat) {
                        LoginEventReporter.reportEventFirstFail("BindMobileGetVcodeFail",
                                0,
                                0,
                                String.format("message : %s", errMsg)
                        );
                    }

                }
            });
        } catch (Exception ex) {
            // Any exception that escapes sendVerifyCode ends here; loading is hidden and a generic
            // send-error text replaces the server message.
            PublishLog.printStackTrace(ex);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_error"));

            if (2 == messageWhat) {

                LoginEventReporter.reportEventFirstFail("MobileLoginGetVcodeFail",
                        0,
                        0,
                        ex.getMessage()
                );
            }

            if (17 == messageWhat) {

                LoginEventReporter.reportEventFirstFail("BindMobileGetVcodeFail",
                        0,
                        0,
                        ex.getMessage()
                );
            }
        }
    }

    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // 先执行，然后返回true,表示执行过了，就不再继续执行了
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    int action = event.getAction();
                    // The close event is reported first, for flows 2 and 17, before the
                    // flow-specific handling.
                    if (action == KeyEvent.ACTION_UP) {
                        if (2 == messageWhat) {
                            LoginEventReporter.reportEventClose("MobileLoginVcodeClose",
                                    0);
                        }

                        if (17 == messageWhat) {
                            LoginEventReporter.reportEventClose("BindMobileVcodeClose",
                                    0);
                        }

                        // 处理返回键
                        if (messageWhat != 17) {
                            cancelAccountFlow();

                            return true;
                        }

                        // 1. 判断调用来源的流程类型
                        if (flowType == 2) {
                            dispatchResult(17, 2, 0);
                        } else {
                            if (behaveType == 2) {
                                dispatchResult(16, -1, 0);
                            } else if (behaveType == 4) {
                                dispatchResult(24, -1, 0);
                            } else {
                                closeDialog(0);

                                activity.finish();
                            }
                        }

                        return true;
                    }
                }
                return false;//事件继续传递
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are bound first, because showTips, the listeners and requestVerifyCode all use
        // them.
        setContentView(RViewHelper.getLayoutIdByName("gpa_verify_code_dialog"));

        bindViews();

        showTips();

        bindCodeListener();

        bindClickListeners();

        // The automatic code request comes after the views are bound, since a running cooldown
        // updates resendButton right away.
        requestVerifyCode(true);

        if (2 == messageWhat) {
            LoginEventReporter.reportEvent("MobileLoginVcodeShow");
        }

        if (17 == messageWhat) {
            LoginEventReporter.reportEvent("BindMobileVcodeShow");
        }
    }

    /**
     * codeView is null until bindViews runs, so this guard covers closeDialog being called before
     * onCreate.
     */
    protected void resetCodeView() {
        if (codeView == null) {
            return;
        }

        // 去除验证码数字
        codeView.clearCode();

        // 设置自动隐藏键盘
        codeView.setAutoHideKeyboard(true);

        // 隐藏键盘
        super.hideKeyboard(null);
    }

    protected void bindClickListeners() {
        ButtonClickListener buttonListener = new ButtonClickListener();
        rightImage.setOnClickListener(buttonListener);
        leftImage.setOnClickListener(buttonListener);
        resendButton.setOnClickListener(buttonListener);
        pwdLoginText.setOnClickListener(buttonListener);
    }

    protected void bindCodeListener() {
        codeView.setVcWrapper(new BottomLineStyle());
        codeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String verifyCode) {
                if (CommonUtil.isBlank(verifyCode)) {
                    return;
                }

                // 执行登录操作，即短信登录
                if (AccountAction.BIND_MOBILE.getValue() == bizType) {
                    bindMobile(mobile, verifyCode);
                } else if (AccountAction.LOGIN.getValue() == bizType) {
                    loginByVerifyCode(mobile, verifyCode);
                }
            }
        });
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            final int vid = view.getId();
            if (ButtonUtils.isFastDoubleClick(vid)) {
                return;
            }

            // 处理重新获取验证码
            if (vid == resendButton.getId()) {
                // The old digits are cleared before asking for a new code; with isAutoSend false,
                // the flow-74 skip does not apply, but a running cooldown still blocks sending.
                codeView.clearCode();
                requestVerifyCode(false);

                return;
            }

            // 关闭
            if (vid == rightImage.getId()) {
                // 埋点，关闭
                if (2 == messageWhat) {
                    LoginEventReporter.reportEventClose("MobileLoginVcodeClose",
                            0);
                }

                if (17 == messageWhat) {
                    LoginEventReporter.reportEventClose("BindMobileVcodeClose",
                            0);
                }

                // 处理关闭
                if (messageWhat != 17) {
                    if (messageWhat == 2
                            || messageWhat == 74) {
                        cancelAccountFlow();
                        return;
                    }

                    closeDialog(0);

                    activity.finish();

                    return;
                }

                int result;
                int data = -1;
                // In the bind flow, behaveType 0 tells the external listener the binding was
                // skipped, passing the skip-button text, then finishes the activity.
                if (behaveType == 0) {
                    String skipTip = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_bind_mobile_btn_text_skip"));

                    PublishBindMobileListener bindListener = AccountManager.getInstance().getBindMobileListener();
                    if (bindListener != null) {
                        bindListener.onFailed(skipTip);
                    }

                    closeDialog(0);
                    activity.finish();

                    return;
                } else if (behaveType == 2) {
                    // For behaveType 2 with flowType 2, the open token is reset and result 9 is
                    // dispatched; otherwise the result is 16.
                    if (flowType == 2) {
                        UserAuthCache.resetOpenToken();

                        result = 9;
                    } else {
                        result = 16;
                    }
                } else if (behaveType == 4) {
                    result = 24;
                } else {
                    closeDialog(0);
                    activity.finish();

                    return;
                }

                dispatchResult(result, data, 0);

                return;
            }

            if (vid == leftImage.getId()) {
                // 埋点，返回
                if (2 == messageWhat) {
                    LoginEventReporter.reportEventClose("MobileLoginVcodeClose",
                            1);
                }

                if (17 == messageWhat) {
                    LoginEventReporter.reportEventClose("BindMobileVcodeClose",
                            1);
                }

                // The back icon sends the current flow back as the result, with 74 mapped to 2;
                // arg2 carries flowType and closeType 1 is used.
                int result = messageWhat;
                if (messageWhat == 74) {
                    result = 2;
                }

                dispatchResult(result, flowType, 1);

                return;
            }

            // 跳转到密码登录注册页面
            if (vid == pwdLoginText.getId()) {
                LoginEventReporter.reportEvent(
                        "MobileLoginGetVcodeClickLoginPwd"
                );

                // Result 74 with arg2 2; dispatchResult keeps arg1 at 18 unless messageWhat is 17.
                dispatchResult(74, 2, 0);
                return;
            }
        }
    }
}
