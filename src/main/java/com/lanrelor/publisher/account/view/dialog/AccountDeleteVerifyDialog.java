/*
 * Runs the security check for account deletion: an optional SMS code, shown only when the cached
 * user has a mobile number, plus the real name and ID number. Tapping Next copies the inputs into
 * fields. validateInput then checks them in order and stops at the first failure with a toast and
 * a failure event, and submitVerify sends the real-name request through SessionState. On success
 * the returned operate date is stored before moving on. The send-code button reads
 * VerificationCodeManager's remaining cooldown and either resumes a countdown or requests a new
 * code and starts a 60-second one. The back image and the back key post what = 56, the notice
 * dialog's code. Close follows the user-type rule with types 24 and 55.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.response.RealNameVerifyResponse;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.ServiceUrlBuilder;
import com.lanrelor.publisher.account.service.SessionState;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Locale;
import java.util.regex.Pattern;

public class AccountDeleteVerifyDialog extends BaseDialog2 {

    /**
     * Shared by startCountDown and onStop; it only drives the send-code button.
     */
    private CountDownTimer countDownTimer;

    private EditText idCardInput, verifyCodeInput, realNameInput;
    private Button nextButton, sendCodeButton;
    private TextView tipsVcode, appealText;

    private LinearLayout mobileLayout;

    /**
     * Snapshots of the inputs taken on Next. verifyCode stays null when there is no mobile, and
     * submitVerify turns that into an empty string.
     */
    private String realName, verifyCode, idCard;

    /**
     * Set once in initViews from the cached user's mobile. It gates the send-code click, reading
     * the code and the code check.
     */
    private boolean hasMobile;


    public AccountDeleteVerifyDialog(Activity activity, Handler handler, int mode) {
        // 64 is this dialog's code, and sendResult reuses it as arg1.
        super(activity, handler, mode, 64);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_del_account_security_check_dialog"));
        initViews();
        bindListeners();
    }

    private void initViews() {
        // 头部
        rightImage = (ImageView) findViewByName("gpa_dav_iv_back");
        leftImage = (ImageView) findViewByName("gpa_dav_iv_close");

        // 验证码
        mobileLayout = (LinearLayout) findViewByName("gpa_dav_ll_mobile_check");
        verifyCodeInput = (EditText) findViewByName("gpa_dav_et_verify_code");
        sendCodeButton = (Button) findViewByName("gpa_dav_btn_send_verify_code");

        UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
        // authInfo is dereferenced directly, so a current user must be cached before this dialog
        // is created.
        if (CommonUtil.isNotBlank(authInfo.getMobile())) {
            hasMobile = true;
            mobileLayout.setVisibility(View.VISIBLE);
            tipsVcode = (TextView) findViewByName("gpa_dav_tv_tips_vcode");
            String tpl = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_del_account_security_check_vcode_tips"));
            // The tips template takes one format argument, filled with the masked mobile from
            // getBlurryMobile.
            tipsVcode.setText(Html.fromHtml(String.format(tpl, authInfo.getBlurryMobile())));
        } else {
            mobileLayout.setVisibility(View.GONE);
        }

        // 实名信息
        realNameInput = (EditText) findViewByName("gpa_dav_et_real_name");
        idCardInput = (EditText) findViewByName("gpa_dav_et_id_card");
        appealText = (TextView) findViewByName("gpa_dav_tv_tips_appeal");
        final String appealFmt = "如无法验证,您可以申请 <a href='%s'>客服申诉</a>";
        String appealContent = String.format(appealFmt, ServiceUrlBuilder.buildCustomerServiceUrl());
        // The %s in the anchor is filled with the customer-service URL before HtmlTextHelper
        // renders the text.
        HtmlTextHelper.setHtmlTextWithLinks(activity, appealText, appealContent, "gpa_blue_36", false);

        nextButton = (Button) findViewByName("gpa_dav_btn_next");
    }

    private class VerifyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (ButtonUtils.isFastDoubleClick(vId)) {
                return;
            }

            if (vId == leftImage.getId()) {
                int userType = SessionState.getUserType();
                if (24 != userType && 55 != userType) {
                    closeDialog(0);
                    activity.finish();
                    return;
                }

                sendResult(userType, 0, 0);
            } else if (vId == rightImage.getId()) {
                // 返回注销须知弹窗
                sendResult(56, 0, 1);
            } else if (hasMobile && vId == sendCodeButton.getId()) {
                requestVerifyCode();
            }

            // This is a separate if, but nextButton's id differs from the ids above, so at most
            // one branch acts per click.
            if (vId == nextButton.getId()) {
                // 手机号
                if (hasMobile) {
                    verifyCode = verifyCodeInput.getText().toString();
                }
                realName = realNameInput.getText().toString();
                idCard = idCardInput.getText().toString();

                if (!validateInput()) {
                    return;
                }

                submitVerify();
            }
        }
    }

    @Override
    protected void onStop() {
        // Cancelled and dropped here so that no tick touches the button after the dialog stops; a
        // later startCountDown creates a fresh timer.
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountDown(final long duration) {
        // Posted to the UI thread so the timer, which binds to the looper of the thread that
        // creates it, ticks on the main thread whatever thread calls this method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopping the old timer and calling its onFinish re-enables the button and resets
                // its label before the new countdown begins.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

                countDownTimer = new CountDownTimer(duration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Floor of seconds: 59,400 ms shows "59s". Below 1,000 ms this gives 0,
                        // and the button is restored early rather than showing "0s".
                        long second = millisUntilFinished / 1000;

                        if (0 == second) {
                            onFinish();
                            return;
                        }

                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setText(String.format(Locale.getDefault(), "%ds", second));
                    }

                    @Override
                    public void onFinish() {
                        sendCodeButton.setText("获取验证码");
                        sendCodeButton.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    private void sendResult(int userType, int actionType, int mode) {
        Message msg = new Message();
        // arg1 = 64 marks this dialog as the sender, and what is either the user type or 56 to go
        // back to the notice step. Every call in this dialog passes 0 for arg2.
        msg.arg1 = 64;
        msg.arg2 = actionType;
        msg.what = userType;
        closeDialog(mode);
        handler.sendMessage(msg);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-up is consumed. The back key always returns to the notice step with
                // mode 1, whatever the user type.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 返回注销须知弹窗
                    sendResult(56, 0, 1);
                    return true;
                }

                return false;
            }

        });
    }

    private void bindListeners() {
        VerifyClickListener listener = new VerifyClickListener();
        leftImage.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);

        nextButton.setOnClickListener(listener);
        sendCodeButton.setOnClickListener(listener);
    }

    // 输入校验
    protected boolean validateInput() {
        // The name must be at least two characters from the pattern's listed Unicode ranges and
        // dot separators. The pattern is matched against the untrimmed text, so leading or
        // trailing spaces fail.
        final String regexStr = "^[\\u4e00-\\u9fff\\u3400-\\u4DBF\\uF900-\\uFAD9\\·\u2022]{2,}$";
        final Pattern pattern = Pattern.compile(regexStr);

        // step is the failure code sent with the event: 4 for a missing SMS code, 7 for name or ID
        // problems.
        int step = 0;
        boolean realNameValidate = false, idCardValidate = false, codeValidate = false;
        String resStr = "";

        // Each later check runs only if the earlier ones passed, so only the first failure sets
        // the message that is shown.
        if (hasMobile && CommonUtil.isBlank(verifyCode)) {
            // 验证码为空
            step = 4;
            resStr = "gpa_find_pwd_commit_hint_input_verify_code";
        } else {
            codeValidate = true;
        }

        // 姓名校验
        if (!codeValidate) {
        } else if (CommonUtil.isEmpty(realName)) {
            step = 7;
            resStr = "gpa_verify_id_tips_input_realname";
        } else {
            // Length is taken after trimming and must be 2 to 16, so a 17-character name fails
            // even if every character matches.
            int length = realName.trim().length();
            if (length < 2 || length > 16 || !pattern.matcher(realName).matches()) {
                step = 7;
                resStr = "gpa_verify_id_tips_realname_error";
            } else {
                realNameValidate = true;
            }
        }

        // 身份证校验
        if (!codeValidate || !realNameValidate) {
        } else if (CommonUtil.isEmpty(idCard)) {
            step = 7;
            resStr = "gpa_verify_id_tips_input_id_card";
        } else {
            int length = idCard.trim().length();
            // Only the trimmed length is checked: 15 or 18 characters pass, and a 17-character
            // value gets the ID error.
            if (length == 15 || length == 18) {
                idCardValidate = true;
            } else {
                step = 7;
                resStr = "gpa_verify_id_tips_id_card_error";
            }
        }

        if (realNameValidate && idCardValidate && codeValidate) {
            return true;
        } else {
            // resStr is always set on this path, because every branch that leaves a flag false
            // assigns it.
            int resId = RViewHelper.getStringIdByName(resStr);
            showToastRes(resId);
            String err = activity.getResources().getString(resId);
            LoginEventReporter.reportEventFail("DelAccountSecurityCheckSubmitFail", step, err);
        }
        return false;
    }

    protected void submitVerify() {
        // When offline, the check reports step 1 and returns before the loading indicator is
        // shown.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("DelAccountSecurityCheckSubmitFail", 1, null);
            return;
        }

        try {
            showLoading();

            // verifyCode is null when no mobile is bound, so it is sent as an empty string. Name
            // and ID are trimmed here, matching the trimmed lengths used in validation.
            String vc = this.verifyCode == null ? "" : this.verifyCode.trim();
            SessionState.requestRealNameVerify(vc, this.realName.trim(), this.idCard.trim(), new RequestListener() {
                @Override
                public void onSuccess(IResponse responseMsg) {
                    // The cast requires SessionState to answer this request with a
                    // RealNameVerifyResponse.
                    final RealNameVerifyResponse resp = (RealNameVerifyResponse) responseMsg;

                    // The returned operate date is stored before the success event and before moving to
                    // the next step.
                    SessionState.setOperateDate(resp.getOperateDate());
                    LoginEventReporter.reportEvent("DelAccountSecurityCheckSubmitSuccess");

                    finishToRealNameAuth();
                }

                @Override
                public void onFail(int ret, String message) {
                    // A server failure shows the server's message and reports step 0 with the ret
                    // code and message.
                    showToast(message);
                    String err = String.format("ret : %d, message : %s", ret, message);
                    LoginEventReporter.reportEventFail("DelAccountSecurityCheckSubmitFail", 0, err);
                }

                @Override
                public void onFinish() {
                    // Hides the loading after both success and failure.
                    hideLoadingDelayed();
                }
            });
        } catch (Exception e) {
            // Handles an exception thrown while starting the request: hides the loading directly,
            // shows a generic failure toast and reports step 0 with the exception message.
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();

            // 返回错误提示
            showToastRes(RViewHelper.getStringIdByName("gpa_del_account_tips_fail"));
            LoginEventReporter.reportEventFail("DelAccountSecurityCheckSubmitFail", 0, e.getMessage());
        }
    }

    /**
     * 申请发送验证码
     * 1.如果当前仍在冷却时间内，则只开始倒计时，并不发送
     * 2.否则发送申请接口，成功后开启倒计时
     */
    private void requestVerifyCode() {
        // Returns quietly when offline; unlike submitVerify, no event is reported.
        if (!checkNetwork()) {
            return;
        }

        UserAuthInfo userAuthInfo = UserAuthCache.getCurrentUser();
        String account = userAuthInfo.getMobile();
        AccountAction action = AccountAction.DEL_ACCOUNT_MOBILE_CHECK;
        // 获取剩余倒计时时间
        int cooldown = VerificationCodeManager.getRemainingCooldown(account, action.getValue());
        if (cooldown > 0) {
            // 已有倒计时
            startCountDown((long) (cooldown * 1000));
        } else {
            showLoading();

            // Passes the mobile as the target and null as the third argument. Success shows a
            // toast and starts a 60-second countdown; an error only shows its message and leaves
            // the button enabled.
            VerificationCodeManager.sendVerifyCode(action.getValue(), userAuthInfo.getMobile(), null, new TokenCallback() {
                @Override
                public void onError(String s) {
                    hideLoadingDelayed();
                    showToast(s);
                }

                @Override
                public void onSuccess() {
                    hideLoadingDelayed();
                    showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                    startCountDown(60 * 1000L);
                }
            });
        }
    }
}
