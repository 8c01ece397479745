/*
 * Shows a dialog where the user enters a new mobile number, requests a verification code for it,
 * and submits both with the session token given at construction. One listener handles every click
 * and dispatches by view id to closing, sending a code or committing. A successful code request
 * starts a 60-second countdown on the resend label, held in downTimer. Every exit path ends in
 * sendResult, which stops that countdown, closes the dialog and posts a message whose what field
 * tells the caller's handler the outcome. onCreate must set the layout and look up the views
 * before listeners are attached, since both use the same view fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.message.MobileLoginMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改手机号码弹出框
 */
public class MobileBindDialog extends BaseDialog2 {

    private EditText mobileInput;
    private EditText verifyCodeInput;
    private TextView resendTextView;
    private Button confirmButton;

    /**
     * Countdown for the resend label. It is null until the first successful code request and is
     * replaced, not reused, on each later one.
     */
    private CountDownTimer downTimer;

    /**
     * Passed unchanged into the bind request in commitMobileBind; nothing else in this class reads
     * it.
     */
    private String sessionToken;

    /**
     * 24 and 30 are handed to the base dialog. The same numbers reappear here as the what sent
     * after a successful bind and as arg1 on every result message.
     */
    public MobileBindDialog(Activity activity, Handler handler, String sessionToken) {
        super(activity, handler, 24, 30);
        this.sessionToken = sessionToken;
    }

    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is acted on and consumed, so one back press reports 29
                // once. The press itself returns false, and other keys fall through to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        sendResult(29, 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = RViewHelper.getLayoutIdByName("gpa_update_mobile_dialog");
        setContentView(layoutId);
        initViews();
        setClickListeners();
    }

    /**
     * Posts the outcome to the handler: what carries the action id (24 on success, 29 on close,
     * back button or back key), and arg1 is always 30; arg goes only to closeDialog. The timer is
     * cancelled first because its callbacks would otherwise keep writing to resendTextView after
     * the dialog closes.
     */
    protected void sendResult(int actionId, int arg) {
        Message msg = new Message();
        msg.arg1 = 30;
        msg.what = actionId;
        if (downTimer != null) {
            downTimer.cancel();
        }
        closeDialog(arg);
        handler.sendMessage(msg);
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_um_iv_close");
        rightImage = (ImageView) findViewByName("gpa_um_iv_back");
        mobileInput = (EditText) findViewByName("gpa_um_et_mobile");
        resendTextView = (TextView) findViewByName("gpa_um_tv_resend_verify_code");
        verifyCodeInput = (EditText) findViewByName("gpa_um_et_verify_code");
        confirmButton = (Button) findViewByName("gpa_um_btn_confirm");
        // The tip view is used once for the limit text and is not kept in a field.
        TextView tipText = (TextView) findViewByName("gpa_um_tv_tips");
        showMobileLimitTips(tipText);
    }

    protected void setClickListeners() {
        MobileClickListener listener = new MobileClickListener();
        rightImage.setOnClickListener(listener);
        leftImage.setOnClickListener(listener);
        resendTextView.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        // 11 matches the exact length that isMobile requires.
        registerEditTextLengthCheck(mobileInput, 11);
    }

    private class MobileClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Taps that ButtonUtils judges too close together on the same id are dropped, so one
            // burst of taps cannot send two code requests or two commits.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == leftImage.getId() || id == rightImage.getId()) {
                // 0: close button, 1: back button
                int type = 1;
                if (id == leftImage.getId()) {
                    type = 0;
                }
                sendResult(29, type);
            } else if (id == resendTextView.getId()) {
                sendVerifyCode();
            } else if (id == confirmButton.getId()) {
                commitMobileBind();
            }
        }
    }

    /**
     * Requests a code for the typed number under the BIND_MOBILE action. The number's format is
     * checked before the network, and the third report argument records which step failed: 2 for
     * bad input, 1 for no network, 0 with the server's text for a failed send. isMobileValid shows
     * its own toast, so none is added here.
     */
    private void sendVerifyCode() {
        if (!isMobileValid()) {
            LoginEventReporter.reportEventFirstFail("UpdateMobileGetNewVcodeFail", 0, 2, null);
        } else if (!checkNetwork()) {
            LoginEventReporter.reportEventFirstFail("UpdateMobileGetNewVcodeFail", 0, 1, null);
        } else {
            showLoading();
            String mobile = mobileInput.getText().toString();
            VerificationCodeManager.sendVerifyCode(AccountAction.BIND_MOBILE.getValue(),
                    mobile,
                    null,
                    new TokenCallback() {

                        @Override
                        public void onSuccess() {
                            hideLoadingDelayed();
                            LoginEventReporter.reportEventFirst("UpdateMobileGetNewVcodeSuccess", 0);
                            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                            // 60 * 1000 = 60000 ms, so the label counts down 60 seconds before it
                            // can be tapped again.
                            startCountDown(60 * 1000);
                        }

                        @Override
                        public void onError(String desc) {
                            hideLoadingDelayed();
                            showToast(desc);
                            LoginEventReporter.reportEventFirstFail("UpdateMobileGetNewVcodeFail", 0, 0, desc);
                        }
                    });
        }
    }

    /**
     * Checks the number, then a non-blank code, then the network, stopping at the first failure;
     * report codes follow sendVerifyCode's scheme plus 4 for a missing code. Only when all three
     * pass is a MobileLoginMsg sent with the app id, number, code and session token.
     */
    private void commitMobileBind() {
        if (!isMobileValid()) {
            LoginEventReporter.reportEventFail("UpdateMobileCommitFail", 2, null);
            return;
        }
        final String mobile = mobileInput.getText().toString();

        String verifyCode = verifyCodeInput.getText().toString();
        boolean isInvalid = CommonUtil.isBlank(verifyCode);
        if (isInvalid) {
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_title"));
            LoginEventReporter.reportEventFail("UpdateMobileCommitFail", 4, "请输入验证码");
            return;
        } else if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("UpdateMobileCommitFail", 1, null);
            return;
        }
        showLoading();
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(new MobileLoginMsg(AppInfoHelper.getApcId(), mobile, verifyCode, sessionToken));
        RequestSender.request(requestMsg, new RequestListener() {

            @Override
            public void onSuccess(IResponse response) {
                LoginEventReporter.reportEvent("UpdateMobileCommitSuccess");
                // The cache is updated before sendResult, so it already holds the new number when
                // the 24 message is posted.
                UserAuthCache.updateMobile(mobile);
                hideLoadingDelayed();
                showToastRes(RViewHelper.getStringIdByName("gpa_bind_mobile_tips_bind_success"));
                sendResult(24, 0);
            }

            @Override
            public void onFail(int retCode, String desc) {
                LoginEventReporter.reportEventFail("UpdateMobileCommitFail", 0,
                        String.format("ret : %d, message : %s", retCode, desc));
                hideLoadingDelayed();
                showToast(desc);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Runs on the UI thread so the CountDownTimer is created on the main looper and its ticks may
     * touch views. Any running timer is cancelled and its onFinish called to reset the label
     * before the new one starts. Ticks come every 1000 ms: 59999 ms left shows "59s", and a tick
     * with under 1000 ms left gives time 0, which restores the label early instead of showing
     * "0s".
     */
    private void startCountDown(final long minsVeryMs) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (downTimer != null) {
                    downTimer.cancel();
                    downTimer.onFinish();
                }
                downTimer = new CountDownTimer(minsVeryMs, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long time = millisUntilFinished / 1000;
                        if (time == 0) {
                            onFinish();
                        } else {
                            resendTextView.setEnabled(false);
                            resendTextView.setText(String.format(Locale.getDefault(), "%ds", time));
                            resendTextView.setTextColor(getColorByName("gpa_gray_8a"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        resendTextView.setText("获取验证码");
                        resendTextView.setTextColor(getColorByName("gpa_blue_34"));
                        resendTextView.setEnabled(true);
                    }
                };
                downTimer.start();
            }
        });

    }

    /**
     * For an empty field or a bad format, shows a toast naming the problem and returns false.
     * Returns true, with no toast, only for a number that isMobile accepts.
     */
    private boolean isMobileValid() {
        String mobile = mobileInput.getText().toString();

        String toastStringName;
        if (CommonUtil.isBlank(mobile)) {
            toastStringName = "gpa_mobile_tips_input_mobile";
        } else if (!isMobile(mobile)) {
            toastStringName = "gpa_mobile_tips_mobile_error";
        } else {
            return true;
        }

        showToastRes(RViewHelper.getStringIdByName(toastStringName));
        return false;
    }

    /**
     * Accepts exactly 11 digits starting with 1, e.g. 13800000000. The length check uses the
     * trimmed text but the regex uses the raw text, so " 13800000000" passes the first check and
     * fails the second.
     */
    private static boolean isMobile(String mobile) {
        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        if (mobile.trim().length() != 11) return false;
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }
}
