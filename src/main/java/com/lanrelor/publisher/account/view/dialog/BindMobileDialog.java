/*
 * Collects a phone number, checks it and asks the server for a bind verification code, then hands
 * control back through the Handler passed in. Each exit either closes the dialog and posts a
 * Message (what is the action, arg1 is 17, arg2 is the mode), or, for behaveType 0 and unknown
 * types, notifies the bind listener or simply finishes the host activity. onCreate inflates the
 * layout, fills the views and wires one click listener. The back key and the close and skip
 * controls branch on behaveType in the same way, so the two switch blocks must be changed
 * together.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.regex.Pattern;

public class BindMobileDialog extends BaseDialog2 {


    protected EditText mobileEdit;
    protected Button nextButton;

    protected TextView skipView;

    /**
     * Starts as the number passed to the constructor and is overwritten with the edit text each
     * time checkMobile runs, so the Bundle sent for action 18 holds the last number that was
     * checked.
     */
    protected String mobile;
    /**
     * Mode 1 shows the skip link. Mode 2, combined with behaveType 2, clears the open token on
     * exit. The mode also goes out as arg2 of every result message.
     */
    protected int mode;
    /**
     * Chooses the exit path for close, skip and back: 2 and 4 post result codes, 0 reports a
     * failure to the bind listener, and any other value only closes and finishes.
     */
    protected int behaveType;

    public BindMobileDialog(Activity activity, Handler handler, int id, int mode, String mobile, int behaveType) {
        super(activity, handler, id, 17);
        this.mobile = mobile;
        this.mode = mode;
        this.behaveType = behaveType;
    }

    private void initViews() {
        leftImage = findViewByName("gpa_bm_iv_close");
        mobileEdit = findViewByName("gpa_bm_et_mobile");
        nextButton = findViewByName("gpa_bm_btn_next");
        skipView = findViewByName("gpa_bm_tv_skip");

        // The constructor's number is prefilled only when CommonUtil.isMobile accepts it;
        // otherwise the field starts empty.
        if (CommonUtil.isMobile(mobile)) {
            mobileEdit.setText(mobile);
        }

        skipView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE

        );
    }

    /**
     * Builds the result message and closes the dialog before queuing the message on the Handler.
     * Only action 18 carries a Bundle, holding behaveType, the bind action value and the checked
     * number, so that the receiver can continue with that same number.
     */
    protected void sendResult(int action, int valid) {
        Message msg = new Message();
        msg.arg1 = 17;
        msg.arg2 = this.mode;
        msg.what = action;

        if (action == 18) {
            Bundle bundle = new Bundle();
            bundle.putInt("behaveType", behaveType);
            bundle.putInt("verifyType", AccountAction.BIND_MOBILE.getValue());
            bundle.putString("mobile", mobile);
            msg.setData(bundle);
        }
        closeDialog(0);
        handler.sendMessage(msg);
    }

    protected void sendAction(int action) {

        sendResult(action, 0);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the key release and consumes it by returning true, so one back
                // press triggers one exit. Key-down returns false and falls through to the
                // dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    switch (behaveType) {
                        case 2:
                            if (mode == 2) {
                                // In mode 2 the cached open token is reset before code 9 is
                                // posted, so the receiver sees the cleared state.
                                UserAuthCache.resetOpenToken();
                                sendAction(9);
                            } else {
                                sendAction(16);
                            }
                            break;
                        case 4:
                            sendAction(24);
                            break;

                        // Nothing is posted to the Handler here. The external bind listener, if
                        // one is registered, gets the localized skip text as the failure reason,
                        // and then the host activity is finished.
                        case 0:
                            String skipWords =
                                    getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_bind_mobile_btn_text_skip"));
                            PublishBindMobileListener bindListener = AccountManager.getInstance().getBindMobileListener();
                            if (null != bindListener) {
                                bindListener.onFailed(skipWords);
                            }
                            closeDialog(0);
                            activity.finish();
                            break;
                        default:
                            closeDialog(0);
                            activity.finish();
                            break;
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
        setContentView(RViewHelper.getLayoutIdByName("gpa_bind_mobile_dialog"));

        initViews();

        setListeners();
    }

    /**
     * Reads the field into mobile, then rejects a blank value and anything that is not exactly 11
     * digits starting with 1. For example, "13800138000" passes, while " 13800138000" fails
     * because its trimmed length is 11 but the pattern runs on the untrimmed text, which starts
     * with a space. "12345" fails the length check. Each rejection shows its own toast.
     */
    protected boolean checkMobile() {
        mobile = mobileEdit.getText().toString();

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

    protected void setListeners() {
        BindClickListener listener = new BindClickListener();
        leftImage.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        skipView.setOnClickListener(listener);

        // The limit of 11 matches the length that checkMobile requires.
        this.registerEditTextLengthCheck(mobileEdit, 11);
    }

    /**
     * Stops and reports reason 1 when offline. If the cooldown for this number and bind action has
     * not run out, it skips the request and moves straight on with action 18. Otherwise it shows
     * loading and sends the code, then moves on only after the server confirms. The trim changes
     * nothing here, because checkMobile already rejected any spaces.
     */
    protected void sendVerifyCode() {
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFirstFail("BindMobileGetVcodeFail", 1, 1, null);
            return;
        }

        if (VerificationCodeManager.getRemainingCooldown(mobile, AccountAction.BIND_MOBILE.getValue()) > 0) {
            sendAction(18);
            return;
        }
        showLoading();

        VerificationCodeManager.sendVerifyCode(AccountAction.BIND_MOBILE.getValue(), mobile.trim(), null, new TokenCallback() {

            @Override
            public void onError(String errorMessage) {
                // Reason 0 marks a server-side failure and carries its message, unlike reason 1
                // for no network and reason 2 for an invalid number.
                LoginEventReporter.reportEventFirstFail("BindMobileGetVcodeFail", 1, 0, errorMessage);
                hideLoadingDelayed();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess() {
                LoginEventReporter.reportEventFirst("BindMobileGetVcodeSuccess", 1);
                hideLoadingDelayed();
                showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                // Moving on with 18 happens only after the loading indicator and the success toast
                // have been issued.
                sendAction(18);
            }
        });
    }

    private class BindClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Repeated taps on the same view within the ButtonUtils window are dropped, so one
            // press cannot send two code requests.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }

            if (id == nextButton.getId()) {
                if (!checkMobile()) {
                    LoginEventReporter.reportEventFirstFail("BindMobileGetVcodeFail", 1, 2, null);
                } else {
                    sendVerifyCode();
                }
            } else if (id == leftImage.getId() || id == skipView.getId()) {
                // Records 0 for the close icon and 2 for the skip link and passes it to
                // sendResult. Otherwise this branch matches the back-key handling case by case.
                int valid = id == leftImage.getId() ? 0 : 2;

                switch (behaveType) {
                    case 2:
                        if (mode == 2) {
                            UserAuthCache.resetOpenToken();
                            sendResult(9, valid);
                        } else {
                            sendResult(16, valid);
                        }
                        break;
                    case 4:
                        sendResult(24, valid);
                        break;

                    case 0:
                        String skipWords =
                                getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_bind_mobile_btn_text_skip"));
                        PublishBindMobileListener bindListener = AccountManager.getInstance().getBindMobileListener();
                        if (null != bindListener) {
                            bindListener.onFailed(skipWords);
                        }
                        closeDialog(0);
                        activity.finish();
                        break;

                    default:
                        closeDialog(0);
                        activity.finish();
                        break;
                }
            }
        }
    }

}
