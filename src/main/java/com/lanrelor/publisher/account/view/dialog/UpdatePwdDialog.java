/*
 * Lets a user change their password through three fields with show/hide eye icons, a submit button
 * and a close icon. Submitting checks the old password, then the new one and its confirmation,
 * then the network. At the first failure it reports UpdatePwdByPwdCommitFail, and the field checks
 * also show a toast. Both passwords are passed through Md5Util.encrypt and sent in a
 * ChangePasswordMsg. Success shows a toast and calls exitDialog, while a server failure keeps the
 * dialog open. The close icon and the back key post result 24 to the Handler with arg1 25.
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
import android.widget.ImageView;

import com.lanrelor.publisher.account.message.ChangePasswordMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.PasswordValidator;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.Md5Util;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * 修改密码视图
 */
public class UpdatePwdDialog extends BaseDialog2 {

    /**
     * These views are looked up by name in bindViews and stay null until onCreate runs.
     */
    private Button submitButton; //提交
    private EditText oldPwdEdit; // 旧密码
    private EditText newPwdEdit; // 新密码
    private EditText confirmPwdEdit; // 再次输入
    private ImageView oldPwdEye; // 密码可视化
    private ImageView newPwdEye; // 新密码可视化
    private ImageView confirmPwdEye; // 确认密码可视化

    public UpdatePwdDialog(Activity paramActivity, Handler paramHandler) {
        // Result 24 and the constant 26 are handed to BaseDialog2; 24 is also the code posted when
        // the user closes the dialog.
        super(paramActivity, paramHandler, 24, 26);
    }

    /**
     * 提交密码
     *
     * @param oldPwd     旧密码
     * @param newPwd     新密码
     * @param confirmPwd 密码确认
     */
    private void submitPasswordUpdate(String oldPwd, String newPwd, String confirmPwd) {
        // The checks run in order and stop at the first failure. The field checks have already
        // shown their toast, so here only the report is sent: reason 5 for input errors and 1 for
        // no network.
        if (!checkOldPassword(oldPwd)) {
            LoginEventReporter.reportEventFail("UpdatePwdByPwdCommitFail",
                    5, null);
            return;
        }
        if (!checkNewPassword(newPwd, confirmPwd)) {
            LoginEventReporter.reportEventFail("UpdatePwdByPwdCommitFail",
                    5, null);
            return;
        }
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("UpdatePwdByPwdCommitFail",
                    1, null);
            return;
        }
        try {
            // The loading view is shown before hashing, so the catch block must hide it again if
            // hashing or sending throws.
            showLoading();
            // Only the old and new passwords are hashed; confirmPwd is used only during
            // validation, and the second ChangePasswordMsg argument is null.
            oldPwd = Md5Util.encrypt(oldPwd);
            newPwd = Md5Util.encrypt(newPwd);
            RequestMsg reqMsg = new RequestMsg();
            FuncMsg funcMsg = new ChangePasswordMsg(AppInfoHelper.getApcId(), null, oldPwd, newPwd);
            reqMsg.setFuncMsg(funcMsg);
            RequestSender.request(reqMsg, new RequestListener() {
                @Override
                public void onFail(int ret, String errMsg) {
                    // Shows the server's message as it is and leaves the dialog open so the user
                    // can edit and retry. onFinish hides the loading view in either case.
                    showToast(errMsg);
                    LoginEventReporter.reportEventFail("UpdatePwdByPwdCommitFail",
                            0, String.format("ret : %d, message : %s", ret, errMsg));
                }

                @Override
                public void onFinish() {
                    hideLoadingDelayed();
                }

                @Override
                public void onSuccess(IResponse irsp) {
                    showToastRes(RViewHelper.getStringIdByName("gpa_edit_pwd_tips_success"));
                    LoginEventReporter.reportEvent("UpdatePwdByPwdCommitSuccess");
                    // Closes through the base class's exitDialog rather than posting a result
                    // message as finishWithResult does.
                    exitDialog();
                }
            });
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_edit_pwd_tips_submit_error"));
            LoginEventReporter.reportEventFail("UpdatePwdByPwdCommitFail",
                    0, e.getMessage());
        }
    }

    /**
     * 检查密码是否合法
     *
     * @param newPassword     新密码
     * @param confirmPassword 新密码(确认密码)
     */
    private boolean checkNewPassword(String newPassword, String confirmPassword) {
        String messageId = null;
        // The first matching check picks the toast: blank, trimmed length outside 6 to 16,
        // rejected by PasswordValidator, blank confirmation, or a confirmation that differs.
        // Length is measured after trim, so " abc123 " counts as 6 and passes. equals compares the
        // untrimmed strings, so the confirmation must match the spaces as well.
        if (CommonUtil.isBlank(newPassword)) {
            messageId = "gpa_tips_new_pwd_null";
        } else if (newPassword.trim().length() < 6 || newPassword.trim().length() > 16) {
            messageId = "gpa_tips_new_pwd_length_error";
        } else if (!PasswordValidator.isValid(newPassword)) {
            messageId = "gpa_tips_new_pwd_format_error";
        } else if (CommonUtil.isBlank(confirmPassword)) {
            messageId = "gpa_password_tips_input_pwd_again";
        } else if (!confirmPassword.equals(newPassword)) {
            messageId = "gpa_tips_new_pwd_different";
        }
        if (messageId != null) {
            showToastRes(RViewHelper.getStringIdByName(messageId));
            return false;
        }
        return true;
    }

    /**
     * 检查旧密码是否为空
     *
     * @param oldPassword 旧密码
     */
    private boolean checkOldPassword(String oldPassword) {
        // Only blankness is checked here.
        if (CommonUtil.isBlank(oldPassword)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_tips_old_pwd_null"));
            return false;
        }
        return true;
    }

    /**
     * 完成后处理
     *
     * @param result 结果码
     */
    private void finishWithResult(int result) {
        // what carries the result and arg1 is fixed at 25; the dialog is closed before the message
        // is sent.
        Message msg = new Message();
        msg.arg1 = 25;
        msg.what = result;
        closeDialog(0);
        handler.sendMessage(msg);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Acting only on ACTION_UP makes one back press fire once, since a press delivers
                // both a down and an up event. Returning true consumes it, and other keys keep
                // their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    finishWithResult(24);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_edit_pwd_dialog"));
        bindViews();
        bindListeners();
    }

    /**
     * 绑定布局
     */
    private void bindViews() {
        leftImage = (ImageView) findViewByName("gpa_ep_iv_close");
        submitButton = (Button) findViewByName("gpa_ep_btn_submit");
        oldPwdEdit = (EditText) findViewByName("gpa_ep_et_old_pwd");
        oldPwdEye = (ImageView) findViewByName("gpa_ep_iv_old_pwd_eye");
        newPwdEdit = (EditText) findViewByName("gpa_ep_et_new_pwd");
        newPwdEye = (ImageView) findViewByName("gpa_ep_iv_new_pwd_eye");
        confirmPwdEdit = (EditText) findViewByName("gpa_ep_et_pwd_confirm");
        confirmPwdEye = (ImageView) findViewByName("gpa_ep_iv_pwd_confirm_eye");
        // Hands the three password fields to the base class helper together.
        handleEditTexts(oldPwdEdit, newPwdEdit, confirmPwdEdit);
    }

    private void bindListeners() {
        DialogButtonClickListener clickListener = new DialogButtonClickListener();
        leftImage.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        PasswordEyeClickListener eyeClickListener = new PasswordEyeClickListener();
        // One listener serves all three eye icons and tells them apart by view id.
        oldPwdEye.setOnClickListener(eyeClickListener);
        newPwdEye.setOnClickListener(eyeClickListener);
        confirmPwdEye.setOnClickListener(eyeClickListener);
    }

    /**
     * 密码可视化点击事件监听
     */
    private class PasswordEyeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == oldPwdEye.getId()) {
                togglePasswordVisibility(oldPwdEye, oldPwdEdit);
            } else if (viewId == newPwdEye.getId()) {
                togglePasswordVisibility(newPwdEye, newPwdEdit);
            } else if (viewId == confirmPwdEye.getId()) {
                togglePasswordVisibility(confirmPwdEye, confirmPwdEdit);
            }
        }
    }

    /**
     * 点击事件监听
     */
    private class DialogButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Clicks that ButtonUtils flags as too quick for this view id are ignored before any
            // action runs.
            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }
            if (viewId == leftImage.getId()) {
                finishWithResult(24);
            } else if (viewId == submitButton.getId()) {
                // The raw field text is passed on; trimming happens only inside the length check.
                String oldPwd = oldPwdEdit.getText().toString();
                String newPwd = newPwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();
                submitPasswordUpdate(oldPwd, newPwd, confirmPwd);
            }
        }
    }

}
