/*
 * Lets the user set or change the account password by confirming a verification code sent to the
 * given mobile. onCreate fills the views, resumes any cooldown left from an earlier send and then
 * wires the listeners. The resend link asks VerificationCodeManager for a code and starts a 60 s
 * countdown that disables the link. Submit checks the code, the new password and the confirmation
 * in that order, then the network, and sends a ChangePasswordMsg carrying the MD5 of the new
 * password through RequestSender. The current user's pwdFlag chooses the set or reset wording for
 * the title, hint and success toast, and startCountdown and onStop share one CountDownTimer.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.PasswordValidator;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.message.ChangePasswordMsg;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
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
 * Passes 25 to the base constructor; both close and back post event 24 through the base
 * sendMessage.
 */
public class MobileResetPwdDialog extends BaseDialog2 {


    /**
     * Number the code is sent to and the cooldown is looked up for; it is shown masked in the tip.
     */
    private final String mobile;
    /**
     * 验证码编辑框
     */
    private EditText verifyCodeEdit;
    /**
     * 新密码编辑框
     */
    private EditText newPwdEdit;
    /**
     * 确认密码编辑框
     */
    private EditText confirmPwdEdit;
    /**
     * 密码可见切换按钮
     */
    private ImageView newPwdEye;
    private ImageView confirmPwdEye;
    /**
     * 提交按钮
     */
    private Button submitButton;
    private TextView titleView;
    private TextView resendView;
    /**
     * At most one timer runs: startCountdown cancels the previous one, and onStop cancels it and
     * clears the field.
     */
    private CountDownTimer countDownTimer;

    public MobileResetPwdDialog(Activity activity, Handler handler, int dialogType, String mobile) {
        super(activity, handler, dialogType, 25);
        this.mobile = mobile;
    }

    /**
     * runOnUiThread keeps the view updates on the UI thread whatever thread the caller is on, such
     * as the send callback.
     */
    private void startCountdown(final long millisInFuture) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old timer is cancelled and its onFinish is called by hand, because cancel
                // alone would leave the link disabled with the last seconds text.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division: 59500 ms left shows "59s". A tick with less than one
                        // second left gives 0 and restores the link at once, so "0s" is never
                        // shown.
                        long seconds = millisUntilFinished / 1000;
                        if (0 == seconds) {
                            onFinish();
                        } else {
                            resendView.setEnabled(false);
                            resendView.setText(String.format(Locale.getDefault(), "%ds", seconds));
                            resendView.setTextColor(getColorByName("gpa_gray_8a"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Restores the link to enabled; reached when the timer ends, on a zero
                        // tick, or when a timer is replaced.
                        resendView.setText("获取验证码");
                        resendView.setTextColor(getColorByName("gpa_blue_34"));
                        resendView.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * Checks run in the order code, password, confirmation, network. The first one that fails sets
     * failReason (4, 5, 6 or 1) and falls through to the single report at the end. The request
     * path returns early, so that report is skipped.
     */
    private void submitReset(String newPwd, String confirmPwd, String verifyCode) {
        int failReason;
        if (!validateVerifyCode(verifyCode)) {
            failReason = 4;
        } else if (!validatePassword(newPwd)) {
            failReason = 5;
        } else if (!checkPasswordMatch(newPwd, confirmPwd)) {
            failReason = 6;
        } else {
            if (!checkNetwork()) {
                failReason = 1;
            } else {
                try {
                    showLoading();
                    String md5NewPwd = Md5Util.encrypt(newPwd);
                    RequestMsg requestMsg;
                    requestMsg = new RequestMsg();
                    // Only the MD5 of the new password is sent, together with the apcId and the
                    // code exactly as typed; the third argument is null.
                    requestMsg.setFuncMsg(new ChangePasswordMsg(AppInfoHelper.getApcId(), verifyCode, null, md5NewPwd));
                    RequestSender.request(requestMsg, new RequestListener() {
                        @Override
                        public void onFinish() {
                            hideLoadingDelayed();
                        }

                        @Override
                        public void onSuccess(IResponse response) {
                            LoginEventReporter.reportEvent("UpdatePwdByMobileCommitSuccess");
                            // Accounts with regType 2 get the edit-success toast and exitDialog.
                            // Others get a toast chosen by pwdFlag, read before markPwdSet is
                            // called, and then finishWithCode(1).
                            if (2 == UserAuthCache.getCurrentUser().getRegType()) {
                                showToastRes(RViewHelper.getStringIdByName("gpa_edit_pwd_tips_success"));
                                exitDialog();
                            } else {
                                String tips = UserAuthCache.getCurrentUser().getPwdFlag() == 0 ? "gpa_set_pwd_tips_set_success" :
                                    "gpa_edit_pwd_tips_submit_success";
                                UserAuthCache.markPwdSet();
                                showToastRes(RViewHelper.getStringIdByName(tips));
                                finishWithCode(1);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            showToast(errorMsg);
                            String errorMessage = String.format("ret : %d, message : %s", errorCode, errorMsg);
                            LoginEventReporter.reportEventFail("UpdatePwdByMobileCommitFail", 0, errorMessage);
                        }
                    });
                } catch (Exception e) {
                    // Reached when hashing or building and sending the request throws; the loading
                    // view shown above is hidden and the failure is reported with reason 0.
                    PublishLog.printStackTrace(e);
                    hideLoadingDelayed();
                    showToastRes(RViewHelper.getStringIdByName("gpa_edit_pwd_tips_submit_error"));
                    LoginEventReporter.reportEventFail("UpdatePwdByMobileCommitFail", 0, e.getMessage());
                }
                return;
            }
        }
        // Reached only by a validation or network failure.
        LoginEventReporter.reportEventFail("UpdatePwdByMobileCommitFail", failReason, null);
    }

    /**
     * The confirmation is compared untrimmed and case-sensitively, so "abc123" and "abc123 " count
     * as different.
     */
    private boolean checkPasswordMatch(String newPwd, String confirmPwd) {
        String tips = null;
        if (CommonUtil.isBlank(confirmPwd)) {
            tips = "gpa_password_tips_input_pwd_again";
        } else if (!confirmPwd.equals(newPwd)) {
            tips = "gpa_password_tips_pwd_different";
        }
        if (tips != null) {
            showToastRes(RViewHelper.getStringIdByName(tips));
            return false;
        }
        return true;
    }

    /**
     * Length is counted after trimming and must be 6 to 16, so "12345" fails and so does any
     * 17-character value. The format rule is left to PasswordValidator, and the untrimmed text is
     * what later gets hashed.
     */
    private boolean validatePassword(String newPwd) {
        String tips = null;
        if (CommonUtil.isBlank(newPwd)) {
            tips = "gpa_password_tips_pwd_null";
        } else if (newPwd.trim().length() < 6 || newPwd.trim().length() > 16) {
            tips = "gpa_password_tips_pwd_length_error";
        } else if (!PasswordValidator.isValid(newPwd)) {
            tips = "gpa_password_tips_pwd_format_error";
        }
        if (tips != null) {
            showToastRes(RViewHelper.getStringIdByName(tips));
            return false;
        }
        return true;
    }

    /**
     * Only a minimum is enforced: a trimmed code of 3 characters fails, and 4 or more passes.
     */
    private boolean validateVerifyCode(String verifyCode) {
        String tips = null;
        if (CommonUtil.isBlank(verifyCode)) {
            tips = "gpa_find_pwd_commit_hint_input_verify_code";
        } else if (verifyCode.trim().length() < 4) {
            tips = "gpa_find_pwd_commit_verify_code_length_error";
        }
        if (tips != null) {
            showToastRes(RViewHelper.getStringIdByName(tips));
            return false;
        }
        return true;
    }

    /**
     * Close, submit and resend share one handler; the two eye buttons share another that maps each
     * eye to its own field.
     */
    private void bindListeners() {
        ClickHandler handler = new ClickHandler();
        leftImage.setOnClickListener(handler);
        submitButton.setOnClickListener(handler);
        resendView.setOnClickListener(handler);

        EyeClickListener eyeClickListener = new EyeClickListener();
        newPwdEye.setOnClickListener(eyeClickListener);
        confirmPwdEye.setOnClickListener(eyeClickListener);
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_mrp_iv_close");
        titleView = (TextView) findViewByName("gpa_mrp_tv_title");

        // pwdFlag 0 selects the set-password title and the register hint; any other value selects
        // the reset title and the new-password hint.
        UserAuthInfo userAuthInfo = UserAuthCache.getCurrentUser();
        String title = userAuthInfo.getPwdFlag() == 0 ? "gpa_set_pwd_title" : "gpa_reset_pwd_title";
        titleView.setText(RViewHelper.getStringIdByName(title));

        TextView tipsView = (TextView) findViewByName("gpa_mrp_tv_account_tips");
        tipsView.setText(Html.fromHtml(String.format(getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_edit_pwd_tips")), CommonUtil
            .getShowMobile(mobile))));

        verifyCodeEdit = (EditText) findViewByName("gpa_mrp_et_verify_code");
        resendView = (TextView) findViewByName("gpa_mrp_tv_resend_verify_code");
        newPwdEdit = (EditText) findViewByName("gpa_mrp_et_new_pwd");
        String hint = userAuthInfo.getPwdFlag() == 0 ? "gpa_register_account_hint_pwd" : "gpa_hint_new_pwd";
        newPwdEdit.setHint(RViewHelper.getStringIdByName(hint));

        confirmPwdEdit = (EditText) findViewByName("gpa_mrp_et_pwd_confirm");
        newPwdEye = (ImageView) findViewByName("gpa_mrp_iv_new_pwd_eye");
        confirmPwdEye = (ImageView) findViewByName("gpa_mrp_iv_pwd_confirm_eye");
        submitButton = (Button) findViewByName("gpa_mrp_btn_submit");
        // Only the two password fields are passed to handleEditTexts, not the code field.
        EditText[] editTexts = new EditText[]{newPwdEdit, confirmPwdEdit};
        handleEditTexts(editTexts);
    }

    /**
     * The order is network first, then cooldown, then send. If a cooldown is running with, say, 42
     * s left, the countdown restarts at 42000 ms and no new code is sent.
     */
    private void requestVerifyCode() {
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFirstFail("UpdatePwdByMobileGetVcodeFail", 0, 1, null);
            return;
        }
        int remainingSeconds = VerificationCodeManager.getRemainingCooldown(mobile, AccountAction.UPDATE_PWD.getValue());
        if (remainingSeconds > 0) {
            startCountdown(remainingSeconds * 1000);
            return;
        }
        showLoading();
        VerificationCodeManager.sendVerifyCode(AccountAction.UPDATE_PWD.getValue(), mobile, null, new TokenCallback() {
            @Override
            public void onError(String msg) {
                hideLoadingDelayed();
                LoginEventReporter.reportEventFirstFail("UpdatePwdByMobileGetVcodeFail", 0, 0, msg);
                showToast(msg);
            }

            @Override
            public void onSuccess() {
                hideLoadingDelayed();
                LoginEventReporter.reportEventFirst("UpdatePwdByMobileGetVcodeSuccess", 0);
                showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                // A fresh send starts the full 60 s countdown.
                startCountdown(60 * 1000);
            }
        });
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The key-up of back posts event 24 with 1 and is consumed; the down event is
                // returned unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    sendMessage(dialogType, 24, 1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_reset_pwd_dialog"));
        initViews();
        // Reopening the dialog during a cooldown resumes the countdown instead of leaving the link
        // enabled.
        int remainingSeconds = VerificationCodeManager.getRemainingCooldown(mobile, AccountAction.UPDATE_PWD.getValue());
        if (remainingSeconds > 0) {
            startCountdown(remainingSeconds * 1000);
        }
        bindListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops ticks from updating views after the dialog stops. Clearing the field
        // means a later startCountdown won't call onFinish on this old timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }
            if (viewId == leftImage.getId()) {
                // Close posts 24 with 0, whereas the back key uses 1.
                sendMessage(dialogType, 24, 0);
                return;
            }
            if (viewId == resendView.getId()) {
                requestVerifyCode();
                return;
            }
            if (viewId == submitButton.getId()) {
                // The raw field text is passed on, and each validator trims it as needed.
                String newPwd = newPwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();
                String verifyCode = verifyCodeEdit.getText().toString();
                submitReset(newPwd, confirmPwd, verifyCode);
            }
        }
    }

    private class EyeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            ImageView imageView;
            EditText editText;
            // An id that matches neither eye is ignored.
            if (viewId == newPwdEye.getId()) {
                imageView = newPwdEye;
                editText = newPwdEdit;
            }  else if (viewId == confirmPwdEye.getId()) {
                imageView = confirmPwdEye;
                editText = confirmPwdEdit;
            } else {
                return;
            }
            togglePasswordVisibility(imageView, editText);
        }
    }
}
