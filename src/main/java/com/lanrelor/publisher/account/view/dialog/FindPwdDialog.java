/*
 * Shows an account-entry dialog for password recovery and checks the entered account with the
 * server before moving on. Clicking next reads and validates the input, then requestReset sends a
 * CheckUserNameMsg. If the server returns a bound mobile, it is kept in showName and sendResult
 * posts message 7 to the handler. The close icon, back icon and back key either post message 3 or
 * call cancelResetPwd, depending on needLogin. sendResult closes the dialog, then posts to the
 * shared handler a Message tagged with arg1 6; for 7 and 3 it carries userName, showName and
 * needLoginFlag.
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

import com.lanrelor.publisher.account.response.CheckUserNameResponse;
import com.lanrelor.publisher.account.message.CheckUserNameMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;

/**
 *
 * 主要负责处理用户输入手机号和下一步的相应操作
 *
 */
public class FindPwdDialog extends BaseDialog2 {
    // 输入帐号
    private EditText accountInput;
    // 登录、输入手机号需要的下一步按钮，上一步，以及提示信息
    private Button nextButton;
    // 用户名
    private String userName;

    /**
     * Mobile number returned by the server lookup; it stays null until a lookup succeeds and is
     * sent to the handler as "showName".
     */
    private String showName;
    // 区分调用本dialog的dialog
    private boolean needLogin = true;

    /**
     * 包含5个参数的构造函数
     *
     * @param activity 上下文
     * @param handler  处理者
     * @param what     任务内容
     * @param userName 用户名
     */
    public FindPwdDialog(Activity activity, Handler handler, int what, String userName, boolean needLogin) {
        // The same 6 is written into msg.arg1 by sendResult, so every message this dialog posts
        // carries it.
        super(activity, handler, what, 6);

        this.userName = userName;
        this.needLogin = needLogin;
    }

    /**
     * Only results 7 and 3 get the Bundle; needLogin becomes needLoginFlag as 1 or 0. For example,
     * the close icon with needLogin true gives what 3, closeType 0 and needLoginFlag 1.
     */
    private void sendResult(int what, int closeType) {
        Message msg = new Message();
        msg.arg1 = 6;
        msg.what = what;

        // 传递用户名、显示名称、登录状态
        if (what == 7
                || what == 3) {
            Bundle data = new Bundle();
            data.putString("userName", userName);
            data.putString("showName", showName);
            data.putInt("needLoginFlag", needLogin ? 1 : 0);

            msg.setData(data);
        }

        // The dialog is closed before the message is posted to the handler.
        closeDialog(closeType);

        handler.sendMessage(msg);
    }

    private boolean checkAccount() {
        // userName is overwritten before the blank check, so a rejected entry still replaces the
        // name given to the constructor.
        userName = accountInput.getText().toString();
        if (CommonUtil.isBlank(userName)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_login_account_tips_account_null"));
            return false;
        }

        return true;
    }

    private void bindClickListeners() {
        CloseNextClickListener closeListener = new CloseNextClickListener();
        rightImage.setOnClickListener(closeListener);
        leftImage.setOnClickListener(closeListener);
        nextButton.setOnClickListener(closeListener);
    }

    private void bindViews() {
        rightImage = findViewByName("gpa_fp_iv_close");
        leftImage = findViewByName("gpa_fp_iv_back");
        // The back icon is shown only when needLogin is true; otherwise only the close icon and
        // the back key can leave.
        leftImage.setVisibility(needLogin ? View.VISIBLE : View.GONE);

        accountInput = findViewByName("gpa_fp_et_account");
        if (!CommonUtil.isBlank(userName)) {
            accountInput.setText(userName);
        }

        nextButton = findViewByName("gpa_fp_btn_next");
    }

    private void requestReset() {
        // The no-network path reports 1 and returns before showLoading, so there is no loading
        // indicator to hide.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("ResetPwdNextFail",
                    1,
                    null);
            return;
        }

        showLoading();

        RequestMsg reqMsg = new RequestMsg();

        // 2. 封装数据
        reqMsg.setFuncMsg(
                new CheckUserNameMsg(userName)
        );

        // 3. 发送请求
        RequestSender.request(reqMsg, new RequestListener() {
            @Override
            public void onFail(int retCode, String errMsg) {
                // Failures only hide loading and show the server message; the dialog stays open so
                // the user can retry.
                hideLoadingDelayed();

                showToast(errMsg);

                LoginEventReporter.reportEventFail("ResetPwdNextFail",
                        0,
                        errMsg
                );
            }

            @Override
            public void onSuccess(IResponse response) {
                CheckUserNameResponse checkResp = (CheckUserNameResponse) response;

                // An account with no bound mobile cannot continue, so the dialog stays open and
                // the failure is reported with the prompt text.
                if (CommonUtil.isBlank(checkResp.getMobile())) {
                    String tips = activity.getString(
                            RViewHelper.getStringIdByName("gpa_find_pwd_tips_need_bind_mobile")
                    );

                    showToast(tips);

                    LoginEventReporter.reportEventFail("ResetPwdNextFail",
                            0,
                            tips
                    );
                    // This path hides the loading indicator before returning.
                    hideLoadingDelayed();
                    return;
                }

                // showName must be set before sendResult, because sendResult copies it into the
                // Bundle.
                showName = checkResp.getMobile();

                LoginEventReporter.reportEvent(
                        "ResetPwdNextSuccess");

                hideLoadingDelayed();

                sendResult(7, 0);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // 先执行，然后返回true,表示执行过了，就不再继续执行了
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    int action = event.getAction();
                    // Only the key-up event is handled and consumed; the key-down event falls
                    // through to return false.
                    if (action == KeyEvent.ACTION_UP) {
                        // 处理返回键
                        if (needLogin) {
                            sendResult(3,
                                    0);
                        } else {
                            cancelResetPwd();
                        }
                        return true;
                    }
                }

                return false;//事件继续传递
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(RViewHelper.getLayoutIdByName("gpa_find_pwd_dialog"));

        bindViews();

        bindClickListeners();
    }

    private class CloseNextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final int vid = view.getId();
            if (ButtonUtils.isFastDoubleClick(vid)) {
                return;
            }

            // 关闭或返回
            if (vid == rightImage.getId()
                    || vid == leftImage.getId()) {
                // The close icon gives closeType 0 and the back icon gives 1; this value only
                // reaches closeDialog.
                int closeType = (vid == rightImage.getId())
                        ? 0
                        : 1;
                if (needLogin) {
                    sendResult(3,
                            closeType);
                } else {
                    cancelResetPwd();
                }

                return;
            }

            // 下一步
            if (vid == nextButton.getId()) {
                // 1. 检查输入内容
                if (!checkAccount()) {
                    // Blank input is reported with 9, and no request is sent.
                    LoginEventReporter.reportEventFail("ResetPwdNextFail",
                            9,
                            null);
                    return;
                }

                requestReset();
            }
        }
    }
}
