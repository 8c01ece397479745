/*
 * Shows a dialog that sets a new password for the given userName using a verification code sent to
 * that account. onCreate inflates the layout, looks up the views, resumes any cooldown left from
 * an earlier code request, and only then binds the listeners, which read those view fields.
 * Submitting checks the code, password and confirmation locally, then sends an MD5 digest of the
 * new password with the code. On success it clears the cooldown and either returns action 3 or
 * calls notifySuccess, depending on needLoginFlag. sendResult posts each result to the caller's
 * handler with arg1 set to 7.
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
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.message.ResetPasswordMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.PasswordValidator;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.Md5Util;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Locale;

/**
 * 设置新密码弹出框
 */
public class ResetPasswordDialog extends BaseDialog2 {

    // 输入文本框
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText verifyCodeInput;
    // 密码显示控制按钮
    private ImageView newPasswordEye;
    private ImageView confirmPasswordEye;
    private Button submitButton;
    private TextView resendTextView;
    /**
     * Created in onCreate for any remaining cooldown and replaced on each later start; onStop
     * cancels it and sets it back to null.
     */
    private CountDownTimer countDownTimer;
    // 当前修改密码用户名
    private String userName;
    /**
     * Only formatted into the tip text in initViews.
     */
    private String accountTips;
    // 修改密码后，返回是否需要重新登录
    private boolean needLoginFlag;

    /**
     * returnActionId and 7 are handed to the base dialog; 7 is also arg1 on every message
     * sendResult posts. needLoginFlag decides what the close icon and a successful reset do.
     */
    public ResetPasswordDialog(Activity activity, Handler handler, int returnActionId,
                               String userName, String accountTips, boolean needLoginFlag) {
        super(activity, handler, returnActionId, 7);
        this.userName = userName;
        this.accountTips = accountTips;
        this.needLoginFlag = needLoginFlag;
    }

    /**
     * Sets what to actionId. Only action 6, used by the back arrow and the back key, gets a bundle
     * with userName and needLoginFlag stored as an int, 1 for true and 0 for false. arg goes to
     * closeDialog before the message is posted.
     */
    private void sendResult(int actionId, int arg) {
        Message msg = new Message();
        msg.arg1 = 7;
        msg.what = actionId;
        if (actionId == 6) {
            // setData
            Bundle bundle = new Bundle();
            bundle.putString("userName", userName);
            bundle.putInt("needLoginFlag", needLoginFlag ? 1 : 0);
            msg.setData(bundle);
        }

        closeDialog(arg);
        handler.sendMessage(msg);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops ticks from updating the resend label once the dialog has stopped.
        // Clearing the field lets startCountDown skip its cancel step next time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Creates the timer on the UI thread so its ticks run there and may touch views. A running
     * timer is cancelled and its onFinish called to restore the label before the replacement
     * starts. Each 1000 ms tick shows whole seconds left, e.g. 45300 ms shows "45s"; a tick under
     * 1000 ms gives 0 and restores the label instead of showing "0s". A zero or negative length
     * finishes at start, leaving the label enabled.
     */
    private void startCountDown(final long minsVeryMs) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                countDownTimer = new CountDownTimer(minsVeryMs, 1000) {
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
                countDownTimer.start();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast: code,
     * password format, confirmation match, then network. reportReturnResult records which one
     * failed (4, 5, 6 or 1) and is reported once at the end. It stays 0 once the request is sent
     * or its setup throws, because those paths report for themselves.
     */
    private void submitNewPassword(final String newPassword,
                                   String passwordConfirm,
                                   final String userName,
                                   final String verifyCode) {
        int reportReturnResult = 0;

        if (!checkVerifyCode(verifyCode)) {
            reportReturnResult = 4;
        } else if (!checkPasswordFormat(newPassword)) {
            reportReturnResult = 5;
        } else if (!checkPasswordMatch(newPassword, passwordConfirm)) {
            reportReturnResult = 6;
        } else if (checkNetwork()) {
            try {
                showLoading();
                // The request carries Md5Util's digest of the new password rather than the typed
                // text.
                String password = Md5Util.encrypt(newPassword);
                RequestMsg requestMsg = new RequestMsg();
                requestMsg.setFuncMsg(new ResetPasswordMsg(
                        AppInfoHelper.getApcId(), userName, verifyCode, password));

                // 重置密码
                RequestSender.request(requestMsg, new RequestListener() {

                    @Override
                    public void onSuccess(IResponse response) {
                        // 清除当前修改密码倒计时
                        VerificationCodeManager.clearCooldown(userName,
                                AccountAction.RESET_PASSWORD.getValue());
                        showToastRes(RViewHelper.getStringIdByName("gpa_find_pwd_tips_reset_success"));
                        LoginEventReporter.reportEvent("ResetPwdCommitSuccess");
                        // Same split as the close icon: with needLoginFlag true the dialog returns
                        // action 3, otherwise it hands off to notifySuccess.
                        if (needLoginFlag) {
                            sendResult(3, 0);
                        } else {
                            notifySuccess();
                        }
                    }

                    @Override
                    public void onFail(int retCode, String desc) {
                        showToast(desc);
                        LoginEventReporter.reportEventFail("ResetPwdCommitFail", 0,
                                String.format("ret : %d, message : %s", retCode, desc));
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDelayed();
                    }
                });
            } catch (Exception e) {
                PublishLog.printStackTrace(e);
                hideLoadingDelayed();
                showToastRes(RViewHelper.getStringIdByName("gpa_set_pwd_tips_set_error"));
                LoginEventReporter.reportEventFail("ResetPwdCommitFail", 0, e.getMessage());
            }
        } else {
            reportReturnResult = 1;
        }

        if (reportReturnResult != 0) {
            LoginEventReporter.reportEventFail("ResetPwdCommitFail", reportReturnResult, null);
        }
    }

    /**
     * A blank confirmation is reported before a mismatch. The comparison is exact with no
     * trimming, so "abc123 " and "abc123" count as different.
     */
    private boolean checkPasswordMatch(String password, String confirmPassword) {
        String toastStringName;
        if (CommonUtil.isBlank(confirmPassword)) {
            toastStringName = "gpa_password_tips_input_pwd_again";
        } else if (!confirmPassword.equals(password)) {
            toastStringName = "gpa_password_tips_pwd_different";
        } else {
            return true;
        }

        showToastRes(RViewHelper.getStringIdByName(toastStringName));
        return false;
    }

    /**
     * Length is judged on the trimmed text and must be 6 to 16: "abc12" (5) fails, and so does a
     * 17-character entry. PasswordValidator then sees the untrimmed text. Returns true, with no
     * toast, only when all three checks pass.
     */
    private boolean checkPasswordFormat(String password) {
        String toastStringName;
        if (CommonUtil.isBlank(password)) {
            toastStringName = "gpa_password_tips_pwd_null";
        } else if (password.trim().length() < 6 || password.trim().length() > 16) {
            toastStringName = "gpa_password_tips_pwd_length_error";
        } else if (!PasswordValidator.isValidFormat(password)) {
            toastStringName = "gpa_password_tips_pwd_format_error";
        } else {
            return true;
        }

        showToastRes(RViewHelper.getStringIdByName(toastStringName));
        return false;
    }

    /**
     * Requires at least 4 characters after trimming, e.g. "123" fails and "1234" passes; there is
     * no upper limit here.
     */
    private boolean checkVerifyCode(String verifyCode) {
        String toastStringName;
        if (CommonUtil.isBlank(verifyCode)) {
            toastStringName = "gpa_find_pwd_commit_hint_input_verify_code";
        } else if (verifyCode.trim().length() < 4) {
            toastStringName = "gpa_find_pwd_commit_verify_code_length_error";
        } else {
            return true;
        }

        showToastRes(RViewHelper.getStringIdByName(toastStringName));
        return false;
    }

    /**
     * Must run after initViews, since every view used here is null until then. The eye icons get
     * their own listener, separate from the one handling navigation, resend and submit.
     */
    private void bindListeners() {
        ResetPasswordClickListener resetPasswordClickListener = new ResetPasswordClickListener();
        rightImage.setOnClickListener(resetPasswordClickListener);
        leftImage.setOnClickListener(resetPasswordClickListener);
        submitButton.setOnClickListener(resetPasswordClickListener);
        resendTextView.setOnClickListener(resetPasswordClickListener);

        PasswordEyeListener passwordEyeListener = new PasswordEyeListener();
        newPasswordEye.setOnClickListener(passwordEyeListener);
        confirmPasswordEye.setOnClickListener(passwordEyeListener);
    }

    /**
     * accountTips is substituted into the gpa_find_pwd_commit_tips format string, and the result
     * is parsed with Html.fromHtml so markup in that resource is rendered. Only the two password
     * fields are passed to handleEditTexts, not the code field.
     */
    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_fpc_iv_close");
        rightImage = (ImageView) findViewByName("gpa_fpc_iv_back");
        TextView accountTipsTextView = (TextView) findViewByName("gpa_fpc_tv_account_tips");
        accountTipsTextView.setText(Html.fromHtml(
                String.format(getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_find_pwd_commit_tips")),
                        accountTips)));
        verifyCodeInput = (EditText) findViewByName("gpa_fpc_et_verify_code");
        resendTextView = (TextView) findViewByName("gpa_fpc_tv_resend_verify_code");
        newPasswordInput = (EditText) findViewByName("gpa_fpc_et_new_pwd");
        confirmPasswordInput = (EditText) findViewByName("gpa_fpc_et_pwd_confirm");
        newPasswordEye = (ImageView) findViewByName("gpa_fpc_iv_new_pwd_eye");
        confirmPasswordEye = (ImageView) findViewByName("gpa_fpc_iv_pwd_confirm_eye");
        submitButton = (Button) findViewByName("gpa_fpc_btn_submit");
        EditText[] editTexts = {newPasswordInput, confirmPasswordInput};
        handleEditTexts(editTexts);
    }

    /**
     * The network is checked first. If VerificationCodeManager still reports cooldown seconds for
     * this user and the RESET_PASSWORD action, no request is sent and the countdown resumes from
     * the remainder, e.g. 42 gives 42000 ms. Otherwise a code is requested by userName with the
     * mobile argument null, and a fresh 60000 ms countdown starts on success.
     */
    private void sendVerifyCode() {
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFirstFail("ResetPwdGetVcodeFail", 0, 1, null);
            return;
        }
        AccountAction resetPasswordAccountName = AccountAction.RESET_PASSWORD;
        int remainCooldown = VerificationCodeManager.getRemainingCooldown(this.userName, resetPasswordAccountName.getValue());
        if (remainCooldown <= 0) {
            showLoading();
            VerificationCodeManager.sendVerifyCode(
                    resetPasswordAccountName.getValue(),
                    null,
                    this.userName,
                    new TokenCallback() {

                        @Override
                        public void onSuccess() {
                            hideLoadingDelayed();
                            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                            LoginEventReporter.reportEventFirst("ResetPwdGetVcodeSuccess", 0);
                            startCountDown(60 * 1000);
                        }

                        @Override
                        public void onError(String desc) {
                            hideLoadingDelayed();
                            showToast(desc);
                            LoginEventReporter.reportEventFirstFail("ResetPwdGetVcodeFail", 0, 0, desc);
                        }
                    });
        } else {
            startCountDown(remainCooldown * 1000);
        }
    }

    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the key release and consumes it, reporting action 6 with arg 0; the
                // press returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        sendResult(6, 0);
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
        int layoutId = RViewHelper.getLayoutIdByName("gpa_find_pwd_commit_dialog");
        setContentView(layoutId);
        initViews();
        // Restores the countdown left by an earlier code request for this user, so reopening the
        // dialog does not re-enable resend early. With no cooldown left, the timer finishes at
        // once.
        startCountDown(VerificationCodeManager.getRemainingCooldown(this.userName,
                AccountAction.RESET_PASSWORD.getValue()) * 1000);
        bindListeners();
    }

    private class ResetPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            // The back arrow always returns action 6 with arg 1. The close icon either returns
            // action 3 or calls cancelResetPwd, depending on needLoginFlag.
            if (id == rightImage.getId()) {
                sendResult(6, 1);
            } else if (id == leftImage.getId()) {
                if (needLoginFlag) {
                    sendResult(3, 0);
                } else {
                    cancelResetPwd();
                }
            } else if (id == resendTextView.getId()) {
                sendVerifyCode();
            } else if (id == submitButton.getId()) {
                // Text is passed untrimmed; only the length checks inside submitNewPassword trim
                // it.
                String newPassword = newPasswordInput.getText().toString();
                String passwordConfirm = confirmPasswordInput.getText().toString();
                String verifyCode = verifyCodeInput.getText().toString();
                submitNewPassword(newPassword, passwordConfirm, userName, verifyCode);
            }
        }
    }

    /**
     * Maps the tapped eye to its own password field and toggles visibility there; clicks from any
     * other view are ignored.
     */
    private class PasswordEyeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            ImageView eyeView;
            EditText pwdInput;

            if (id == newPasswordEye.getId()) {
                eyeView = newPasswordEye;
                pwdInput = newPasswordInput;
            } else if (id == confirmPasswordEye.getId()) {
                eyeView = confirmPasswordEye;
                pwdInput = confirmPasswordInput;
            } else {
                return;
            }

            togglePasswordVisibility(eyeView, pwdInput);
        }
    }
}
