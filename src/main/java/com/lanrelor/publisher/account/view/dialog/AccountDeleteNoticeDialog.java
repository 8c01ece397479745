/*
 * Shows the account-deletion notice: a web page with the terms, an agreement checkbox, and a Next
 * button that a five-second countdown keeps locked. The page URL starts as the field value and is
 * replaced by the app package config's delete URL when that URL is not blank. Close, back and Next
 * all leave through sendResult, which closes the dialog and posts a Message to the shared handler
 * with arg1 = 56. For close and back, user types other than 24 and 55 instead close the dialog and
 * finish the host activity. Next only proceeds once the checkbox is ticked, and then posts what =
 * 64, the code the verify dialog passes to its base class.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.SessionState;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.Locale;

/**
 * 账号注销须知弹窗
 */
public class AccountDeleteNoticeDialog extends BaseDialog2 {

    /**
     * Created on the UI thread by startCountDown and replaced, not reused, each time a countdown
     * starts.
     */
    protected CountDownTimer countDownTimer;

    private WebView webView;

    private CheckBox agreeCheck;
    private TextView tipsText;
    private Button nextButton;
    /**
     * Fallback page: the constructor overrides it from the package config, and initViews loads it
     * only if it is not blank.
     */
    private String url = "https://privacy.example/zhzx.html";

    public AccountDeleteNoticeDialog(Activity activity, Handler handler, int mode) {
        // 56 is the code this dialog hands to BaseDialog2, and sendResult reuses it as arg1.
        super(activity, handler, mode, 56);
        if (CommonUtil.isNotBlank(AppInfoHelper.getAppPckConfig().getAccountDeleteUrl())) {
            url = AppInfoHelper.getAppPckConfig().getAccountDeleteUrl();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_del_account_notice_dialog"));
        initViews();
        bindListeners();
    }

    private void initViews() {
        // 头部
        rightImage = (ImageView) findViewByName("gpa_dan_iv_back");
        leftImage = (ImageView) findViewByName("gpa_dan_iv_close");

        // 注销协议
        agreeCheck = (CheckBox) findViewByName("gpa_dan_notice_check");
        tipsText = (TextView) findViewByName("gpa_dan_notice_check_tips");

        String agreeTips = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_del_account_notice_agree_tips"));
        // Html.fromHtml lets markup in the string resource render in the tips text.
        tipsText.setText(Html.fromHtml(agreeTips));

        // 按钮
        nextButton = (Button) findViewByName("gpa_dan_btn_next");
        // 注销须知
        webView = (WebView) findViewByName("gpa_web_view_dan_info");
        // Links followed inside the page load into this same WebView; returning true tells WebView
        // that the app handled the navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Only forwards the title to the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        if (!CommonUtil.isBlank(url)) {
            webView.loadUrl(url);
        }

        // Next is locked for five seconds: each onTick greys and disables it, and onFinish
        // restores it.
        startCountDown(5 * 1000L);
    }

    private void startCountDown(final long duration) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the earlier timer stops its ticks, and calling its onFinish directly
                // puts the button back to its enabled look before the new timer takes over.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

                countDownTimer = new CountDownTimer(duration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division floors the remainder, so 4,600 ms left shows "4s".
                        // Anything under 1,000 ms yields 0, which restores the button at once
                        // instead of showing "0s".
                        long second = millisUntilFinished / 1000;

                        if (0 == second) {
                            onFinish();
                            return;
                        }

                        // Disabled again on every tick, so the button stays locked for the whole
                        // countdown.
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_btn_disable_gray"));
                        nextButton.setText(String.format(Locale.getDefault(), "%ds", second));
                    }

                    @Override
                    public void onFinish() {
                        nextButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_common_btn"));
                        nextButton.setText(RViewHelper.getStringIdByName("gpa_btn_text_next"));
                        nextButton.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    private void sendResult(int userType, int actionType, int mode) {
        // what carries the user type and arg2 the action (0 for close or back, 2 for Next). The
        // dialog closes itself with the given mode before the message is posted.
        Message msg = new Message();
        msg.arg1 = 56;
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
                // Only the key-up of Back is consumed; key-down and every other key return false
                // and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    int userType = SessionState.getUserType();
                    // For user types other than 24 and 55 nothing is posted: the dialog closes
                    // with mode 1 and the host activity is finished.
                    if (24 != userType && 55 != userType) {
                        closeDialog(1);
                        activity.finish();
                        return true;
                    }

                    sendResult(userType, 0, 1);
                    return true;
                }

                return false;
            }

        });
    }

    private class NoticeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            // A click that ButtonUtils reports as a rapid repeat for the same view id is dropped.
            if (ButtonUtils.isFastDoubleClick(vId)) {
                return;
            }

            // Close uses mode 0 and the back image uses mode 1; otherwise both follow the same
            // user-type rule as the back key.
            if (vId == leftImage.getId()) {
                int userType = SessionState.getUserType();
                if (24 != userType && 55 != userType) {
                    closeDialog(0);
                    activity.finish();
                    return;
                }

                sendResult(userType, 0, 0);
            } else if (vId == rightImage.getId()) {
                int userType = SessionState.getUserType();
                if (24 != userType && 55 != userType) {
                    closeDialog(1);
                    activity.finish();
                    return;
                }

                sendResult(userType, 0, 1);
            } else if (vId == nextButton.getId()) {
                if (!isAgreementChecked()) {
                    return;
                }

                // Reported only after the agreement check passes; then what = 64 with action 2
                // moves on to the verify step.
                LoginEventReporter.reportEventAgreement("DelAccountNoticeClickNext", 0);
                // 进入注销安全验证弹窗
                sendResult(64, 2, 0);
            }

        }
    }

    private boolean isAgreementChecked() {
        // On failure a toast asks the user to agree first and the same event name is reported with
        // 0, so the caller only sees the boolean.
        boolean isChecked = agreeCheck.isChecked();
        if (isChecked) {
            return true;
        }

        showToast("请先同意账号注销协议！");
        LoginEventReporter.reportEventAgreement("DelAccountNoticeClickNext", 0);
        return false;
    }

    /**
     * Must run after initViews, which assigns every view this method wires up.
     */
    private void bindListeners() {
        NoticeClickListener listener = new NoticeClickListener();
        leftImage.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);

        nextButton.setOnClickListener(listener);

        agreeCheck.setOnClickListener(listener);
    }
}
