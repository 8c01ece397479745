/*
 * Collects a new mobile number, sends a verification code to it, and submits the number and code,
 * posting its outcome through sendMessage. The send button copies the input into mobile and
 * validates it with checkMobile. It then either resumes a cooldown reported by
 * VerificationCodeManager or sends a code and starts a 60-second countdown on the button. The next
 * button copies the code field into verifyCode, checks that the number still typed matches mobile,
 * and calls AuthTokenHelper.requestAuthCode; on success it stores the operate date and number and
 * posts 72. mobile and verifyCode are the state shared between the two clicks, so a send must
 * happen before a submit can pass validation.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.response.BindResponse;
import com.lanrelor.publisher.account.service.AuthTokenHelper;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Locale;
import java.util.regex.Pattern;

public class MobileUpdateNewDialog extends BaseDialog2 {
    private Button nextButton;
    private EditText newMobileInput;
    private Button sendVerifyCodeButton;
    /**
     * Only one countdown exists at a time; startCountDown replaces it and onStop clears it.
     */
    private CountDownTimer countDownTimer;
    private EditText verifyCodeInput;

    /**
     * The number of the last send click, set even when checkMobile then rejects it;
     * validateNewMobile compares the current input against it.
     */
    private String mobile;
    /**
     * Read from the code field only when next is clicked.
     */
    private String verifyCode;

    public MobileUpdateNewDialog(Activity context, Handler handler, int dialogType) {
        super(context, handler, dialogType, 71);
    }

    private void startCountDown(long millisInFuture) {
        // runOnUiThread is needed because this is also called from the send-code callback, and the
        // timer's callbacks update sendVerifyCodeButton.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling and running onFinish re-enables the button and restores its label
                // before the replacement timer starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

                countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Truncating division: 59400 ms left shows "59s"; under 1000 ms gives 0
                        // and the button is reset at once rather than showing "0s".
                        long timeStep = millisUntilFinished / 1000;
                        if (0 == timeStep) {
                            onFinish();
                            return;
                        }

                        sendVerifyCodeButton.setEnabled(false);
                        sendVerifyCodeButton.setText(String.format(Locale.getDefault(), "%ds", timeStep));
                    }

                    @Override
                    public void onFinish() {
                        sendVerifyCodeButton.setText("获取验证码");
                        sendVerifyCodeButton.setEnabled(true);
                    }
                };

                countDownTimer.start();
            }
        });
    }

    // 校验手机号
    private boolean checkMobile() {
        String errorTips = null;
        // do/while(false) lets each failed check break out with its resource name, so only the
        // first failure is shown in one toast.
        do {
            if (CommonUtil.isBlank(mobile)) {
                errorTips = "gpa_mobile_tips_input_mobile";
                break;
            }

            // Requires a leading 1 followed by ten more digits: 13800000000 passes, 23800000000
            // fails on the first digit, and a number with spaces fails the pattern.
            Pattern pattern = Pattern.compile("^1[0-9]{10}$");
            if (mobile.trim().length() != 11 || !pattern.matcher(mobile).matches()) {
                errorTips = "gpa_mobile_tips_mobile_error";
                break;
            }

            // Rejects the number already on the cached account, compared exactly as typed.
            if (mobile.equals(UserAuthCache.getCurrentUser().getMobile())) {
                errorTips = "gpa_mobile_update_same";
                break;
            }

        } while (false);

        if (errorTips != null) {
            showToastRes(RViewHelper.getStringIdByName(errorTips));
            return false;
        }

        return true;
    }

    // 监听
    private void bindListeners() {
        ButtonClickListener listener = new ButtonClickListener();
        this.leftImage.setOnClickListener(listener);
        this.rightImage.setOnClickListener(listener);

        this.nextButton.setOnClickListener(listener);

        this.sendVerifyCodeButton.setOnClickListener(listener);

        this.registerEditTextLengthCheck(this.newMobileInput, 11);
    }

    // 视图初始化
    private void initViews() {
        this.rightImage = (ImageView) findViewByName("gpa_mucnn_iv_back");
        this.leftImage = (ImageView) findViewByName("gpa_mucnn_iv_close");

        this.newMobileInput = (EditText) findViewByName("gpa_mucnn_et_new_mobile");
        this.verifyCodeInput = (EditText) findViewByName("gpa_mucnn_et_verify_code");

        this.sendVerifyCodeButton = (Button) findViewByName("gpa_mucnn_btn_send_verify_code");

        this.nextButton = (Button) findViewByName("gpa_mucnn_btn_next");

        TextView limitTips = (TextView) findViewByName("gpa_mucnn_tv_tips");
        this.showMobileLimitTips(limitTips);
    }

    // 请求验证码
    private void requestVerifyCode() {

        // Without network the failure is reported to LoginEventReporter with arguments 0 and 1,
        // and no code is sent.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFirstFail(
                    "MobileUpdateCheckNewGetVcodeFail",
                    0,
                    1,
                    null
            );
            return;
        }

        // A positive remaining cooldown, in seconds, for this number and the bind action is
        // resumed instead of sending again; for example 42 becomes a 42000 ms countdown.
        int wClock = VerificationCodeManager.getRemainingCooldown(mobile, AccountAction.UPDATE_MOBILE_BIND.getValue());
        if (wClock > 0) {
            startCountDown(wClock * 1000);
        } else {
            showLoading();

            // 发送验证码
            VerificationCodeManager.sendVerifyCode(AccountAction.UPDATE_MOBILE_BIND.getValue(), mobile, null, new TokenCallback() {
                @Override
                public void onError(String errMsg) {
                    // Both callbacks hide the loading shown before the request; only success
                    // starts the countdown, so after an error the button stays usable.
                    hideLoadingDelayed();
                    showToast(errMsg);
                    LoginEventReporter.reportEventFirstFail(
                            "MobileUpdateCheckNewGetVcodeFail",
                            0,
                            0,
                            errMsg
                    );
                }

                @Override
                public void onSuccess() {
                    hideLoadingDelayed();
                    showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                    LoginEventReporter.reportEventFirst("MobileUpdateCheckNewGetVcodeSuccess", 0);
                    // A fresh send always waits the full 60 seconds.
                    startCountDown(1000 * 60);
                }
            });
        }
    }

    // 监听
    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back key-up posts 70 with argument 1, the same as a click on rightImage,
                    // which is the view named back.
                    sendMessage(dialogType, 70, 1);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_update_check_new_no_dialog"));
        // 视图初始化
        initViews();
        // 监听
        bindListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Unlike the other two dialogs, onFinish is also called here, so the send button is
            // re-enabled with its label before the timer is dropped.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    // 校验输入
    protected boolean validateNewMobile() {
        // errorFailCode goes into the event report: 4 for a missing code and 2 for any problem
        // with the number.
        int errorFailCode = 0;
        String errorTips = null;
        // Reads the field again rather than trusting mobile, so an edit made after sending is
        // caught below.
        String newMobile = newMobileInput.getText().toString();

        Pattern mobilePattern = Pattern.compile("^1[0-9]{10}$");
        do {
            if (CommonUtil.isBlank(verifyCode)) {
                errorFailCode = 4;
                errorTips = "gpa_find_pwd_commit_hint_input_verify_code";
                break;
            }

            if (CommonUtil.isBlank(newMobile)) {
                errorFailCode = 2;
                errorTips = "gpa_mobile_tips_input_mobile";
                break;
            }
            if (newMobile.trim().length() != 11 || !mobilePattern.matcher(newMobile).matches()) {
                errorFailCode = 2;
                errorTips = "gpa_mobile_tips_mobile_error";
                break;
            }
            // 新手机号须与已发送验证码的手机号一致
            if (!(!CommonUtil.isBlank(mobile) && newMobile.equals(mobile))) {
                errorFailCode = 2;
                errorTips = "gpa_mobile_update_need_send_vcode";
                break;
            }

        } while (false);

        if (errorTips != null) {
            // The resolved string is both shown as a toast and sent as the report message.
            int errorTipsId = RViewHelper.getStringIdByName(errorTips);
            showToastRes(errorTipsId);
            LoginEventReporter.reportEventFail(
                    "MobileUpdateCheckNewSubmitFail",
                    errorFailCode,
                    activity.getResources().getString(errorTipsId)
            );
            return false;
        } else {
            return true;
        }
    }

    // 提交绑定请求
    protected void submitMobileUpdate() {
        // With no network the failure is reported with code 1 and no request is made; loading has
        // not been shown yet.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail(
                    "MobileUpdateCheckNewSubmitFail",
                    1,
                    null
            );
            return;
        }

        try {
            this.showLoading();
            // validateNewMobile has already required both values to be non-blank; trimming drops
            // surrounding spaces from the code.
            AuthTokenHelper.requestAuthCode(this.mobile.trim(), this.verifyCode.trim(), new RequestListener() {

                @Override
                public void onSuccess(IResponse response) {
                    // The response is cast to BindResponse to read the operate date.
                    BindResponse bindResponse = (BindResponse) response;
                    LoginEventReporter.reportEvent("MobileUpdateCheckNewSubmitSuccess");

                    // Stores the date from the reply together with the number the code was sent
                    // to, before 72 is posted.
                    AuthTokenHelper.setOperateDateAndMobile(bindResponse.getOperateDate(), mobile);

                    sendMessage(
                            dialogType,
                            72,
                            0
                    );
                }

                @Override
                public void onFail(int ret, String resultmsg) {
                    showToast(resultmsg);

                    LoginEventReporter.reportEventFail(
                            "MobileUpdateCheckNewSubmitFail",
                            0,
                            String.format("ret : %d, message : %s", ret, resultmsg)
                    );
                }

                @Override
                public void onFinish() {
                    // Loading is hidden here rather than in onSuccess or onFail.
                    hideLoadingDelayed();
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while starting the request; it hides the loading shown
            // just before, shows a generic failure toast and reports the exception message.
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_mobile_update_tips_fail"));
            LoginEventReporter.reportEventFail(
                    "MobileUpdateCheckNewSubmitFail",
                    0,
                    e.getMessage()
            );
        }
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }

            // leftImage (named close) posts 55 with 0; rightImage (named back) posts 70 with 1,
            // the same as the back key.
            if (viewId == leftImage.getId()) {
                sendMessage(dialogType, 55, 0);
                return;
            }

            if (viewId == rightImage.getId()) {
                sendMessage(dialogType, 70, 1);
                return;
            }

            if (viewId == sendVerifyCodeButton.getId()) {
                // mobile is overwritten before validation, so it always holds the last number the
                // send button was pressed for.
                mobile = newMobileInput.getText().toString();
                if (!checkMobile()) return;
                requestVerifyCode();
            }

            if (viewId == nextButton.getId()) {
                verifyCode = verifyCodeInput.getText().toString();
                if (!validateNewMobile()) return;
                submitMobileUpdate();
            }
        }
    }
}
