/*
 * Binds a phone number through a verification code in one of two flows fixed at construction. When
 * a pending login exists, the dialog binds that pending account to the number and logs it in.
 * Otherwise, when the float setting is enabled, it upgrades the current user by attaching the
 * number. Every click, back press and event report then branches on isCpUser first and isUpgrade
 * second. The resend link sends a code and starts a 60-second countdown on the UI thread, confirm
 * submits for the active flow, and the close, back and other-login exits close the dialog and post
 * a Message with arg1 49.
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
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.response.MobileBindResponse;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.account.service.PendingLogin;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class SetMobileDialog extends BaseDialog2 {


    private EditText mobileEdit;
    private EditText codeEdit;

    private TextView resendView;

    private Button confirmButton;

    private TextView otherLoginView;

    /**
     * True only when PendingLogin held arguments at construction. It selects the bind action value
     * for codes and the confirm path.
     */
    private boolean isCpUser;
    /**
     * Together with cpUserKey and cpUserId, this holds the account, password and login type copied
     * from the pending login. All three are sent with the bind request.
     */
    private String cpUserAccount;
    private String cpUserKey;
    private int cpUserId;

    /**
     * Read once at construction. If neither this nor isCpUser is set, close, back and confirm do
     * nothing, while resend and other-login still act.
     */
    private boolean isUpgrade;

    /**
     * Holds the running resend timer. It is replaced on each successful send and cancelled and
     * cleared in onStop.
     */
    private CountDownTimer countDown;

    public SetMobileDialog(Activity activity, Handler handler) {
        super(activity, handler, 50, 49);

        PendingLogin.LoginArgs args = PendingLogin.getPending();
        if (args != null) {
            isCpUser = true;
            // Overrides the base class's messageWhat with 31 for the pending-account flow.
            messageWhat = 31;

            cpUserId = args.getLoginType();
            cpUserAccount = args.getAccount();
            cpUserKey = args.getPassword();
        }
        isUpgrade = LoginStateManager.isFloatEnabled();
    }

    /**
     * Posts the timer setup to the UI thread, because the timer is created there and its callbacks
     * change resendView.
     */
    private void startCountDown(long countDownMillis) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The old timer is cancelled and its onFinish is called by hand, because cancel
                // alone does not run onFinish. This restores the link before the new timer takes
                // over.
                if (null != countDown) {
                    countDown.cancel();
                    countDown.onFinish();
                }

                // 开启倒计时
                countDown = new CountDownTimer(countDownMillis, 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Converts to whole seconds by truncation. For example, 59,600 ms shows
                        // "59s", and anything under 1,000 ms becomes 0, which resets the link at
                        // once instead of showing "0s".
                        millisUntilFinished /= 1000;
                        if (0 == millisUntilFinished) {
                            onFinish();
                            return;
                        }

                        resendView.setEnabled(false);
                        resendView.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished));
                        resendView.setTextColor(getColorByName("gpa_gray_8a"));
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the link with the default label and blue colour. This runs at
                        // the natural end, when a timer is replaced, or when a tick rounds down to
                        // 0.
                        resendView.setText("获取验证码");
                        resendView.setTextColor(getColorByName("gpa_blue_34"));
                        resendView.setEnabled(true);
                    }
                };

                countDown.start();
            }
        });
    }

    /**
     * Checks, in order, the number, the code and the network, and reports reasons 2, 4 and 1
     * respectively. Each failure returns before loading is shown. Only after all three pass does
     * it send the number, the code and the pending credentials.
     */
    private void onConfirm() {

        boolean result = validateMobile();

        if (!result) {
            LoginEventReporter.reportEventFail("BindCpUserMobileCommitFail", 2, null);
            return;
        }

        final String mobile = mobileEdit.getText().toString();

        String code = codeEdit.getText().toString();
        if (CommonUtil.isBlank(code)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_title"));
            LoginEventReporter.reportEventFail("BindCpUserMobileCommitFail", 4, "验证码不能为空");
            return;
        }

        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("BindCpUserMobileCommitFail", 1, null);
            return;
        }

        showLoading();

        try {
            showLoading();
            LoginHelper2.requestAccountBind(mobile, code, cpUserId, cpUserAccount, cpUserKey, new RequestListener() {
                @Override
                public void onSuccess(IResponse res) {

                    // Clears the BIND_CP_USER cooldown for this number after a successful bind.
                    VerificationCodeManager.clearCooldown(mobile, AccountAction.BIND_CP_USER.getValue());

                    LoginResponse response = (LoginResponse) res;

                    CommonUtil.isBlank(response.getNickName());

                    // Identity type 0 maps to 0 and any other to 1; reg type 2 maps to 0 and any
                    // other to 1; identity type 2 marks a tourist.
                    int acntType = (0 == response.getIdentityType()) ? 0 : 1;
                    int regType = (2 == response.getRegType()) ? 0 : 1;
                    boolean isTourist = 2 == response.getIdentityType();

                    // Builds the session from the response with login type 1 and the current time.
                    // acntType, the tourist flag and regType are the values derived above.
                    UserAuthInfo cred = new UserAuthInfo(
                        response.getUserId(),
                        response.getOpenId(),
                        response.getOpenToken(),
                        response.getUserName(),
                        response.getNickName(),
                        response.getMobile(),
                        acntType,
                        isTourist ? 1 : 0,
                        response.getAge(),
                        response.getPwdFlag(),
                        response.getRegType(),
                        1,
                        new Date(),
                        regType,
                        response.getRealNameType(), response.getBindTapFlag());

                    UserAuthCache.loginWithType(cred, 1);

                    // cpUserId is set on the credential object after it has been passed to
                    // loginWithType.
                    cred.setCpUserId(cpUserId);

                    AccountEventReporter.reportChannelLogin();
                    LoginEventReporter.reportEvent("BindCpUserMobileCommitSuccess");
                    // This flow ends through the base class's notifyLoginSuccess rather than
                    // sendAction, and loading is hidden in onFinish instead.
                    notifyLoginSuccess();
                }

                @Override
                public void onFail(int ret, String message) {
                    showToast(message);
                    LoginEventReporter.reportEventFail("BindCpUserMobileCommitFail", 0, String.format("ret : %d, message : %s", ret, message));
                }

                @Override
                public void onFinish() {
                    hideLoadingDelayed();
                }
            });
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));
            LoginEventReporter.reportEventFail("BindCpUserMobileCommitFail", 0, e.getMessage());
        }
    }

    /**
     * Applies the same rules as BindMobileDialog's check, but does not store the number. For
     * example, "1380013800" (10 digits) fails the length check, and "23800138000" fails the
     * pattern because it does not start with 1.
     */
    private boolean validateMobile() {
        String mobile = mobileEdit.getText().toString();

        if (CommonUtil.isBlank(mobile)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_mobile_tips_input_mobile"));
            return false;
        }

        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        if (mobile.trim().length() != 11 || !pattern.matcher(mobile).matches()) {
            showToastRes(RViewHelper.getStringIdByName("gpa_mobile_tips_mobile_error"));
            return false;
        }
        return true;
    }

    private void findViews() {
        leftImage = findViewByName("gpa_rsm_iv_close");
        mobileEdit = findViewByName("gpa_rsm_et_mobile");
        resendView = findViewByName("gpa_rsm_tv_resend_verify_code");
        codeEdit = findViewByName("gpa_rsm_et_verify_code");
        confirmButton = findViewByName("gpa_rsm_btn_confirm");
        otherLoginView = findViewByName("gpa_rsm_tv_login_account");
        // 隐藏、显示其他登录，1显示，否则隐藏

        otherLoginView.setVisibility(1 == AppInfoHelper.getAppPckConfig().getAcountAuthFlag() ? View.VISIBLE : View.GONE);
    }


    /**
     * Validates in the same order as onConfirm but under the Upgrade event names. On success it
     * updates the cached current user in place: registration type 1, login type 1, the new number,
     * and the user id from the response. It then logs in again with that user and reports the bind
     * before posting 51.
     */
    private void submitUpgrade() {
        boolean result = validateMobile();

        if (!result) {
            LoginEventReporter.reportEventFail("UpgradeMobileCommitFail", 2, null);
            return;
        }

        final String mobile = mobileEdit.getText().toString();

        String code = codeEdit.getText().toString();
        if (CommonUtil.isBlank(code)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_title"));
            LoginEventReporter.reportEventFail("UpgradeMobileCommitFail", 4, "验证码不能为空");
            return;
        }

        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("UpgradeMobileCommitFail", 1, null);
            return;
        }
        showLoading();

        LoginHelper2.requestTokenRefresh(mobile, code, new RequestListener() {

            @Override
            public void onSuccess(IResponse res) {

                MobileBindResponse response = (MobileBindResponse) res;

                UserAuthInfo cred = UserAuthCache.getCurrentUser();

                cred.setRegType(1);
                cred.setLoginType(1);
                cred.setMobile(mobile);
                cred.setUserId(response.getUserId());
                UserAuthCache.loginWithType(cred, 1);
                AccountEventReporter.reportChannelLogin();
                AccountEventReporter.reportBindMobile(mobile);
                // onFinish is empty in this flow, so loading must be hidden in both onSuccess and
                // onFail.
                hideLoadingDelayed();
                showToastRes(RViewHelper.getStringIdByName("gpa_random_set_mobile_success"));
                LoginEventReporter.reportEvent("UpgradeMobileCommitSuccess");
                sendAction(51);
            }

            @Override
            public void onFail(int ret, String message) {
                hideLoadingDelayed();
                showToast(message);
                LoginEventReporter.reportEventFail("UpgradeMobileCommitFail", 0, String.format("ret : %d, message : %s", ret, message));
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Validates and checks the network first, and reports failures only for the active flow. The
     * request uses the bind action when there is a pending account, and the random-set-mobile
     * action otherwise. No trim is needed, because validateMobile rejects any spaces.
     */
    private void sendVerifyCode() {
        if (!validateMobile()) {
            if (isCpUser) {
                LoginEventReporter.reportEventFirstFail("BindCpUserMobileGetVcodeFail", 0, 2, null);
            } else if (isUpgrade) {
                LoginEventReporter.reportEventFirstFail("UpgradeMobileGetVcodeFail", 0, 2, null);
            }
            return;
        }

        if (!checkNetwork()) {
            if (isCpUser) {
                LoginEventReporter.reportEventFirstFail("BindCpUserMobileGetVcodeFail", 0, 1, null);
            } else if (isUpgrade) {
                LoginEventReporter.reportEventFirstFail("UpgradeMobileGetVcodeFail", 0, 1, null);
            }
            return;
        }
        showLoading();
        String mobile = mobileEdit.getText().toString();


        VerificationCodeManager.sendVerifyCode(isCpUser ? AccountAction.BIND_CP_USER.getValue() : AccountAction.RANDOM_SET_MOBILE.getValue(), mobile, null, new TokenCallback() {

            @Override
            public void onError(String errorMessage) {
                hideLoadingDelayed();
                showToast(errorMessage);
                if (isCpUser) {
                    LoginEventReporter.reportEventFirstFail("BindCpUserMobileGetVcodeFail", 0, 0, errorMessage);
                } else if (isUpgrade) {
                    LoginEventReporter.reportEventFirstFail("UpgradeMobileGetVcodeFail", 0, 0, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                hideLoadingDelayed();
                showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                // 60 * 1000 = 60,000 ms, so the link stays disabled for about a minute and updates
                // once a second.
                startCountDown(60 * 1000);
                if (isCpUser) {
                    LoginEventReporter.reportEvent("BindCpUserMobileGetVcodeSuccess");
                } else if (isUpgrade) {
                    LoginEventReporter.reportEventFirst("UpgradeMobileGetVcodeSuccess", 0);
                }

            }
        });
    }

    /**
     * Unlike BindMobileDialog, arg2 and the Bundle are left empty. The dialog is closed before the
     * message is queued.
     */
    protected void sendAction(int action) {
        Message msg = new Message();
        msg.arg1 = 49;
        msg.what = action;
        closeDialog(0);
        handler.sendMessage(msg);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The release is consumed even when neither flag is set, so back then does nothing
                // at all.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isCpUser) {
                        sendAction(31);
                    } else if (isUpgrade) {
                        sendAction(50);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_random_set_mobile_dialog"));

        findViews();

        setListeners();
    }

    /**
     * Cancelling and clearing the timer stops ticks from touching the views after the dialog
     * stops. The next successful send creates a fresh timer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != countDown) {
            countDown.cancel();
            countDown = null;
        }
    }

    protected void setListeners() {
        SetMobileClickListener listener = new SetMobileClickListener();

        leftImage.setOnClickListener(listener);
        resendView.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        otherLoginView.setOnClickListener(listener);

        // The limit of 11 matches the length that validateMobile requires.
        this.registerEditTextLengthCheck(mobileEdit, 11);
    }

    private class SetMobileClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Taps on the same view within the ButtonUtils window are dropped, so one double tap
            // cannot send two codes or two submissions.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }

            if (id == leftImage.getId()) {
                if (isCpUser) {
                    sendAction(31);
                } else if (isUpgrade) {
                    sendAction(50);
                }
            } else if (id == resendView.getId()) {
                // Resend is not gated on either flag. It always validates the number and may send
                // a code.
                sendVerifyCode();
            } else if (id == confirmButton.getId()) {
                if (isCpUser) {
                    onConfirm();
                } else if (isUpgrade) {
                    submitUpgrade();
                }
            } else if (id == otherLoginView.getId()) {
                if (isCpUser) {
                    LoginEventReporter.reportEvent("BindCpUserMobileClickBindOther");
                } else if (isUpgrade) {
                    LoginEventReporter.reportEvent("UpgradeMobileClickBindOther");
                }
                // Code 3 is posted in both flows, after the event for the active flow has been
                // reported.
                sendAction(3);
            }

        }
    }
}
