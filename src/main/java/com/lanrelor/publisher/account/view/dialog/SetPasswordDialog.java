/*
 * Lets the user set a password for the current account. On submit, the password must have a
 * trimmed length of 6 to 16 and pass PasswordValidator's format check, then the confirmation must
 * match exactly, then the network is checked. The MD5 of the password is sent in a
 * SetPasswordRequest. On success, scene 0 calls AccountManager's set-password listener and
 * finishes the host activity, while any other scene posts what = 16 with arg1 = 5 to the handler.
 * On close or back, scene 2 posts 9 or 16 depending on mode, and scene 0 calls onFailed with the
 * skip text. Every scene other than 2 then closes and finishes the host activity.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.message.SetPasswordRequest;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.PasswordValidator;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.Md5Util;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.regex.Pattern;

/**
 * 设置/重置 密码，弹窗页
 *
 */
@Deprecated
public class SetPasswordDialog extends BaseDialog2 {

    /**
     * Separate from the type passed to BaseDialog2. A value of 1 shows the cancel text, and 2
     * makes the close paths of scene 2 reset the open token and post 9.
     */
    protected int mode;
    protected EditText passwordInput, confirmInput;
    protected ImageView passwordEye, confirmEye;
    protected Button submitButton;
    protected TextView cancelText;
    /**
     * Read once at construction and may be null, in which case the account tip is left as laid
     * out.
     */
    private final UserAuthInfo userAuthInfo;
    private int scene;

    public SetPasswordDialog(Activity activity, Handler handler, int type, int mode, int scene) {
        // 5 is this dialog's code, and sendResult reuses it as arg1.
        super(activity, handler, type, 5);
        this.mode = mode;
        userAuthInfo = UserAuthCache.getCurrentUser();
        this.scene = scene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_set_password_dialog"));
        initViews();
        bindListeners();
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_sp_iv_close");

        if (userAuthInfo != null) {
            String accountTips = userAuthInfo.getShowName();

            TextView tipsAccountText = (TextView) findViewByName("gpa_sp_tv_tips_account");
            String tips = getContext().getResources().getString(
                    RViewHelper.getStringIdByName("gpa_set_pwd_msg_description")
            );
            // The description string takes one format argument, filled with the account's display
            // name.
            tipsAccountText.setText(Html.fromHtml(String.format(tips, accountTips)));
        }

        passwordInput = (EditText) findViewByName("gpa_sp_et_pwd");
        confirmInput = (EditText) findViewByName("gpa_sp_et_pwd_confirm");
        passwordEye = (ImageView) findViewByName("gpa_sp_iv_pwd_eye");
        confirmEye = (ImageView) findViewByName("gpa_sp_iv_pwd_confirm_eye");
        handleEditTexts(new EditText[]{passwordInput, confirmInput});
        submitButton = (Button) findViewByName("gpa_sp_btn_submit");

        cancelText = (TextView) findViewByName("gpa_sp_tv_cancel");
        if (mode == 1) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
    }

    protected boolean validateConfirm(String password, String confirm) {
        final String regexStr = "^[\\u4e00-\\u9fff\\u3400-\\u4DBF\\uF900-\\uFAD9\\·\u2022]{2,}$";
        final Pattern pattern = Pattern.compile(regexStr);
        // 确认密码校验
        boolean confirmValidate = false;
        String resStr = "";
        // A blank confirmation asks for re-entry. Otherwise the two strings must be exactly equal
        // without trimming, so "abc123 " and "abc123" differ.
        if (CommonUtil.isBlank(confirm)) {
            resStr = "gpa_password_tips_input_pwd_again";
        } else {
            if (confirm.equals(password)) {
                confirmValidate = true;
            } else {
                resStr = "gpa_password_tips_pwd_different";
            }
        }

        if (confirmValidate) {
            return true;
        } else {
            int resId = RViewHelper.getStringIdByName(resStr);
            showToastRes(resId);
            activity.getResources().getString(resId);
        }
        return false;
    }

    protected boolean validatePassword(String password) {
        final String regexStr = "^[\\u4e00-\\u9fff\\u3400-\\u4DBF\\uF900-\\uFAD9\\·\u2022]{2,}$";
        final Pattern pattern = Pattern.compile(regexStr);
        // 密码格式校验
        boolean passwordValidate = false;
        String resStr = "";
        if (CommonUtil.isBlank(password)) {
            resStr = "gpa_password_tips_pwd_null";
        } else {
            // Length is counted after trimming: "abc12" (5) gets the length error, and only
            // lengths 6 to 16 reach PasswordValidator.
            int length = password.trim().length();
            if (length < 6 || length > 16) {
                resStr = "gpa_password_tips_pwd_length_error";
            } else if (PasswordValidator.isValidFormat(password)) {
                passwordValidate = true;
            } else {
                resStr = "gpa_password_tips_pwd_format_error";
            }
        }

        if (passwordValidate) {
            return true;
        } else {
            // resStr is set on every path that leaves the flag false, so a message resource is
            // always looked up.
            int resId = RViewHelper.getStringIdByName(resStr);
            showToastRes(resId);
            activity.getResources().getString(resId);
        }
        return false;
    }

    protected void sendResult(int userType) {
        // arg2 stays 0, and the dialog always closes with mode 0 before posting.
        Message msg = new Message();
        msg.arg1 = 5;
        msg.what = userType;
        closeDialog(0);
        handler.sendMessage(msg);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-up is consumed; key-down and other keys return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Scene 2 hands control back through the handler without finishing the
                    // activity. Mode 2 also resets the open token and posts 9; other modes post
                    // 16.
                    if (scene == 2) {
                        if (mode == 2) {
                            UserAuthCache.resetOpenToken();
                            sendResult(9);
                        } else {
                            sendResult(16);
                        }
                        return true;
                    }
                    else if (scene == 0) {
                        // 通知设置密码回调：已跳过
                        String message = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_set_pwd_btn_text_skip"));
                        // The skip button's text is used as the failure message, and the listener
                        // is told before the dialog closes and the host activity finishes.
                        AccountManager.getInstance().getSetPwdListener().onFailed(message);
                    }
                    closeDialog(0);
                    activity.finish();
                    return true;
                }

                return false;
            }
        });
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (ButtonUtils.isFastDoubleClick(vId)) {
                return;
            }

            if (vId == submitButton.getId()) {
                // 提交密码
                submitPassword();
            } else if (vId == leftImage.getId() || vId == cancelText.getId()) {
                int leftImageId = leftImage.getId();
                if (scene == 2) {
                    if (mode == 2) {
                        UserAuthCache.resetOpenToken();
                        sendResult(9);
                    } else {
                        sendResult(16);
                    }
                    return;
                }
                else if (scene == 0) {
                    // 通知设置密码回调：已跳过
                    String message = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_set_pwd_btn_text_skip"));
                    AccountManager.getInstance().getSetPwdListener().onFailed(message);
                }
                closeDialog(0);
                activity.finish();
            }
        }
    }

    private class PasswordEyeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            EditText editText;
            ImageView eyeView;
            // Each eye controls only its paired input; clicks from any other view are ignored.
            if (vId == passwordEye.getId()) {
                editText = passwordInput;
                eyeView = passwordEye;
            } else if (vId == confirmEye.getId()) {
                editText = confirmInput;
                eyeView = confirmEye;
            } else {
                return;
            }

            // togglePasswordVisibility receives the eye icon and its paired input.
            togglePasswordVisibility(eyeView, editText);
        }
    }

    protected void submitPassword() {
        // 接口参数
        String password, confirm;
        password = passwordInput.getText().toString();
        confirm = confirmInput.getText().toString();

        // Checks run in order: password, then confirmation, then network. Format errors therefore
        // show even when offline, and each tap shows at most one validation toast.
        if (!validatePassword(password)) {
            return;
        }
        if (!validateConfirm(password, confirm)) {
            return;
        }

        if (!checkNetwork()) {
            return;
        }

        try {
            showLoading();

            String md5;
            // The request carries the MD5 digest from Md5Util rather than the typed text.
            md5 = Md5Util.encrypt(password);

            RequestMsg msg = new RequestMsg();
            msg.setFuncMsg(new SetPasswordRequest(md5));
            // 发送请求
            RequestSender.request(msg, new RequestListener() {
                @Override
                public void onSuccess(IResponse responseMsg) {
                    // 修改本地缓存状态 已设置密码
                    UserAuthCache.markPwdSet();
                    showToastRes(RViewHelper.getStringIdByName("gpa_set_pwd_tips_set_success"));
                    // Scene 0 reports success to the listener and finishes the host activity; any
                    // other scene posts what = 16 to the handler.
                    if (scene == 0) {
                        AccountManager.getInstance().getSetPwdListener().onSuccess();
                        closeDialog(0);
                        activity.finish();
                    } else {
                        sendResult(16);
                    }
                }

                @Override
                public void onFail(int ret, String message) {
                    // A failure only shows the server message and leaves the dialog open for
                    // another try.
                    showToast(message);
                    String err = String.format("ret : %d, message : %s", ret, message);
                }

                @Override
                public void onFinish() {
                    // Hides the loading after either outcome.
                    hideLoadingDelayed();
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request hides the loading directly and
            // shows the generic set-password error.
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();

            // 返回错误提示
            showToastRes(RViewHelper.getStringIdByName("gpa_set_pwd_tips_set_error"));
        }
    }

    /**
     * Requires initViews to have run, since every view wired here is assigned there.
     */
    protected void bindListeners() {
        SubmitClickListener listener = new SubmitClickListener();
        leftImage.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);

        cancelText.setOnClickListener(listener);

        PasswordEyeListener eyeListener = new PasswordEyeListener();
        passwordEye.setOnClickListener(eyeListener);
        confirmEye.setOnClickListener(eyeListener);
    }
}
