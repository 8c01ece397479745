/*
 * Verifies the account holder before a number change. A code is sent to the currently bound mobile
 * and, when the app config asks for it, a real name and ID number are collected. initViews sets
 * realNameRequired from AppSpecialConfig and hides the two identity rows when it is false. The
 * click listener then reads only the fields that are shown, validateInput checks them, and
 * submitMobileUpdate passes the code, name and ID to AuthTokenHelper.requestEncryptedLogin.
 * Success posts 71, the value MobileUpdateNewDialog passes to its base constructor; the back key
 * and back image post 68, and close posts 55. The send button uses the same cooldown and countdown
 * steps as the new-number dialog, but keyed on the current number and the unbind action.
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
import com.lanrelor.publisher.account.service.AuthTokenHelper;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.ServiceUrlBuilder;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.AppSpecialConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Locale;
import java.util.regex.Pattern;

public class MobileUpdateOldDialog extends BaseDialog2 {

    private Button nextButton;
    private TextView appealText;
    private EditText verifyCodeInput;
    private EditText realNameInput;
    private EditText idCardInput;
    private TextView tipsText;
    private Button sendVerifyCodeButton;
    /**
     * Only one countdown exists at a time; startCountDown replaces it and onStop cancels and
     * clears it.
     */
    private CountDownTimer countDownTimer;

    /**
     * The verification code typed by the user. It is the code field's text, set on "next".
     */
    private String verifyCode;
    /**
     * realName and idCard hold field text only when realNameRequired is true; otherwise they stay
     * null and are never read.
     */
    private String realName;
    private String idCard;
    /**
     * Set once in initViews: true when no AppSpecialConfig exists or when its exchange check flag
     * equals 1.
     */
    private boolean realNameRequired;

    public MobileUpdateOldDialog(Activity context, Handler handler, int dialogType) {
        super(context, handler, dialogType, 70);
    }

    private void startCountDown(long millisInFuture) {
        // runOnUiThread is needed because the send callback also calls this, and the timer's
        // callbacks change sendVerifyCodeButton.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling and running onFinish restores the label and enabled state before the
                // new timer starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

                countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Truncating division: 1500 ms left shows "1s"; under 1000 ms gives 0,
                        // which resets the button instead of showing "0s".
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

    // 监听
    private void bindListeners() {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        this.leftImage.setOnClickListener(buttonClickListener);
        this.rightImage.setOnClickListener(buttonClickListener);
        this.sendVerifyCodeButton.setOnClickListener(buttonClickListener);
        this.nextButton.setOnClickListener(buttonClickListener);
    }

    // UI 初始化
    private void initViews() {
        this.rightImage = (ImageView) findViewByName("gpa_muco_iv_back");
        this.leftImage = (ImageView) findViewByName("gpa_muco_iv_close");

        this.verifyCodeInput = (EditText) findViewByName("gpa_muco_et_verify_code");
        this.sendVerifyCodeButton = (Button) findViewByName("gpa_muco_btn_send_verify_code");
        this.tipsText = (TextView) findViewByName("gpa_muco_tv_tips_vcode");
        String tips = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_del_account_security_check_vcode_tips"));
        UserAuthInfo userAuthInfo = UserAuthCache.getCurrentUser();
        // The tips resource is a format string filled with the masked number and then rendered as
        // HTML.
        this.tipsText.setText(Html.fromHtml(String.format(tips, userAuthInfo.getBlurryMobile())));

        this.realNameInput = (EditText) findViewByName("gpa_muco_et_real_name");
        this.idCardInput = (EditText) findViewByName("gpa_muco_et_id_card");

        AppSpecialConfig appSpecialConfig = AppInfoHelper.getAppPckConfig().getAppSpecialConfig();
        // A missing config makes the identity fields required; any flag value other than 1 hides
        // them.
        realNameRequired = appSpecialConfig == null || 1 == appSpecialConfig.getExchangeMobileCheckId();
        if (!realNameRequired) {
            findViewByName("gpa_muco_ll_real_name").setVisibility(View.GONE);
            findViewByName("gpa_muco_ll_id_card").setVisibility(View.GONE);
        }

        this.appealText = (TextView) findViewByName("gpa_muco_tv_tips_appeal");
        // The link target comes from ServiceUrlBuilder, and HtmlTextHelper renders the anchor as a
        // link inside appealText.
        String linkHtmlStr = String.format("如无法验证,您可以申请 <a href='%s'>客服申诉</a>", ServiceUrlBuilder.buildCustomerServiceUrl());
        HtmlTextHelper.setHtmlTextWithLinks(this.activity, this.appealText, linkHtmlStr, "gpa_blue_36", false);

        this.nextButton = (Button) findViewByName("gpa_muco_btn_next");
    }

    // 请求验证码
    private void requestVerifyCode() {

        // Without network the failure is reported and no code is sent.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFirstFail(
                    "MobileUpdateCheckOldGetVcodeFail",
                    0,
                    1,
                    null
            );
            return;
        }

        UserAuthInfo authInfo = UserAuthCache.getCurrentUser();

        // The cooldown is looked up for the bound number and the unbind action, separately from
        // the bind action used for the new number; for example a remaining 30 becomes a 30000 ms
        // countdown with no new send.
        int wClock = VerificationCodeManager.getRemainingCooldown(authInfo.getMobile(), AccountAction.UPDATE_MOBILE_UNBOUND.getValue());
        if (wClock > 0) {
            startCountDown(wClock * 1000);
        } else {
            showLoading();

            // 发送验证码
            VerificationCodeManager.sendVerifyCode(AccountAction.UPDATE_MOBILE_UNBOUND.getValue(), authInfo.getMobile(), null, new TokenCallback() {
                @Override
                public void onError(String errMsg) {
                    // Errors hide loading and leave the button usable; only success starts the
                    // full 60-second countdown.
                    hideLoadingDelayed();
                    showToast(errMsg);
                    LoginEventReporter.reportEventFirstFail(
                            "MobileUpdateCheckOldGetVcodeFail",
                            0,
                            0,
                            errMsg
                    );
                }

                @Override
                public void onSuccess() {
                    hideLoadingDelayed();
                    showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                    LoginEventReporter.reportEventFirst("MobileUpdateCheckOldGetVcodeSuccess", 0);
                    startCountDown(1000 * 60);
                }
            });
        }
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back key-up posts 68 with argument 1, like rightImage; key-down returns
                    // false.
                    sendMessage(dialogType, 68, 1);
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
        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_update_check_old_dialog"));
        // 视图初始化
        initViews();
        // 监听
        bindListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels without onFinish, so stopping mid-countdown leaves the send button disabled and
        // showing its last count.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 校验输入
    protected boolean validateInput() {
        // errorFailCode goes into the report: 4 for a missing code and 7 for any name or ID
        // problem.
        int errorFailCode = 0;
        String errorTips = null;

        // Accepts two or more characters from the CJK ideograph ranges plus the middle dot and
        // bullet; Latin letters, digits and spaces fail.
        Pattern namePattern = Pattern.compile("^[\\u4e00-\\u9fff\\u3400-\\u4DBF\\uF900-\\uFAD9\\·•]{2,}$");

        do {
            if (CommonUtil.isBlank(verifyCode)) {
                errorFailCode = 4;
                errorTips = "gpa_find_pwd_commit_hint_input_verify_code";
                break;
            }

            // Name and ID are checked only when their rows are shown, in this order: name present,
            // name valid, ID present, ID length.
            if (realNameRequired) {
                if (CommonUtil.isEmpty(realName)) {
                    errorFailCode = 7;
                    errorTips = "gpa_verify_id_tips_input_realname";
                    break;
                } else if (realName.trim().length() < 2 || realName.trim().length() > 16 || !namePattern.matcher(realName).matches()) {
                    errorFailCode = 7;
                    errorTips = "gpa_verify_id_tips_realname_error";
                    break;
                } else if (CommonUtil.isEmpty(idCard)) {
                    errorFailCode = 7;
                    errorTips = "gpa_verify_id_tips_input_id_card";
                    break;
                } else if (idCard.trim().length() != 15 && idCard.trim().length() != 18) {
                    errorFailCode = 7;
                    errorTips = "gpa_verify_id_tips_id_card_error";
                    break;
                }
            }
        } while (false);

        if (errorTips != null) {
            // The resolved string is shown as a toast and also sent as the report message.
            int errorTipsId = RViewHelper.getStringIdByName(errorTips);
            showToastRes(errorTipsId);
            LoginEventReporter.reportEventFail(
                    "MobileUpdateCheckOldSubmitFail",
                    errorFailCode,
                    activity.getResources().getString(errorTipsId)
            );
            return false;
        } else {
            return true;
        }
    }

    // 提交解绑请求
    protected void submitMobileUpdate() {
        // With no network the failure is reported with code 1 before any loading is shown.
        if (!this.checkNetwork()) {
            LoginEventReporter.reportEventFail(
                    "MobileUpdateCheckOldSubmitFail",
                    1,
                    null
            );
            return;
        }

        try {
            this.showLoading();

            // When not required, empty strings are sent for name and ID; when required, both
            // fields were read and checked non-empty, so trim has a value to work on.
            String name = realNameRequired ? realName.trim() : "";
            String id = realNameRequired ? idCard.trim() : "";
            // Only the code, name and ID are passed; no mobile number goes with this call.
            AuthTokenHelper.requestEncryptedLogin(this.verifyCode.trim(), name, id, new RequestListener() {
                @Override
                public void onSuccess(IResponse response) {
                    LoginEventReporter.reportEvent("MobileUpdateCheckOldSubmitSuccess");
                    // Success posts 71 with 0; what follows is left to the handler.
                    sendMessage(dialogType, 71, 0);
                }

                @Override
                public void onFail(int ret, String resultmsg) {
                    showToast(resultmsg);
                    LoginEventReporter.reportEventFail(
                            "MobileUpdateCheckOldSubmitFail",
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
            // just before, shows a generic failure toast and reports the message.
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_mobile_update_tips_fail"));
            LoginEventReporter.reportEventFail(
                    "MobileUpdateCheckOldSubmitFail",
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

            // leftImage (named close) posts 55 with 0; rightImage (named back) posts 68 with 1,
            // the same as the back key.
            if (viewId == leftImage.getId()) {
                sendMessage(dialogType, 55, 0);
                return;
            }

            if (viewId == rightImage.getId()) {
                sendMessage(dialogType, 68, 1);
                return;
            }

            if (viewId == sendVerifyCodeButton.getId()) {
                // Unlike the new-number dialog, no input is read here, because the code goes to
                // the cached account's number.
                requestVerifyCode();
            }

            if (viewId == nextButton.getId()) {
                // The code field is read into verifyCode. Name and ID are read only when required, so
                // they keep their old values otherwise.
                verifyCode = verifyCodeInput.getText().toString();
                if (realNameRequired) {
                    realName = realNameInput.getText().toString();
                    idCard = idCardInput.getText().toString();
                }

                // Validation runs on the values just read, so a failed check returns before any
                // network work.
                if (!validateInput()) return;
                submitMobileUpdate();
            }
        }
    }
}
