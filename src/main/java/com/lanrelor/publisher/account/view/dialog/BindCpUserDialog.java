/*
 * Shows a dialog with three actions and a close icon, and turns each action into a handler
 * message. onCreate inflates the layout, then findViews, then setupClicks; this order matters
 * because the shared listener reads the view fields that findViews fills, including the inherited
 * leftImage. Each action reports an event, closes the dialog with 0 and posts a message whose arg1
 * is 31, the same type given to the base constructor, so the receiver can tell which dialog sent
 * it.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

/**
 * 新登录绑定CP用户弹窗
 *
 */
public class BindCpUserDialog extends BaseDialog2 {

    /**
     * Shown only when the package config's account auth flag is non-zero; see findViews.
     */
    private LinearLayout registerAccountLayout;
    private LinearLayout registerMobileLayout;
    private TextView loginAccountText;

    /**
     * 构造
     */
    public BindCpUserDialog(Activity activity, Handler handler, int regType) {
        super(activity, handler, regType, 31);
    }

    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_bind_cp_user_dialog"));
        findViews();
        setupClicks();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();

            // Repeated taps on the same view inside the ButtonUtils window are dropped, so one
            // choice cannot post two messages.
            if (ButtonUtils.isFastDoubleClick(vId)) return;

            // The close icon cancels through notifyCancel and posts no message.
            if (vId == leftImage.getId()) {
                notifyCancel();

            } else if (vId == registerAccountLayout.getId()) {
                LoginEventReporter.reportEvent("BindCpUserPwdReg");
                sendDialogMessage(4);

            } else if (vId == registerMobileLayout.getId()) {
                LoginEventReporter.reportEvent("BindCpUserMobile");
                sendDialogMessage(49);

            } else if (vId == loginAccountText.getId()) {
                LoginEventReporter.reportEvent("BindCpUserDirectBind");
                sendDialogMessage(3);
            }
        }
    }

    private void sendDialogMessage(int whatId) {
        Message message = new Message();
        message.what = whatId;
        message.arg1 = 31;

        // The dialog is closed before the message is queued; the handler's looper delivers it
        // after this method returns.
        super.closeDialog(0);
        handler.sendMessage(message);
    }

    private void findViews() {
        leftImage = findViewByName("gpa_bcu_iv_close");
        registerAccountLayout = findViewByName("gpa_bcu_ll_register_account");
        registerMobileLayout = findViewByName("gpa_bcu_ll_register_mobile");
        loginAccountText = findViewByName("gpa_bcu_tv_login_account");

        // Flag 0 hides both the account-register row and the login tips row; any other value, e.g.
        // 2, shows them.
        int accountFlag = AppInfoHelper.getAppPckConfig().getAcountAuthFlag();
        int visibility = accountFlag == 0 ? View.GONE : View.VISIBLE;
        registerAccountLayout.setVisibility(visibility);
        findViewByName("gpa_bcu_ll_login_tips").setVisibility(visibility);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of Back cancels and is consumed; the press and all other keys
                // return false and pass through.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        notifyCancel();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void setupClicks() {
        ClickListener clickListener = new ClickListener();
        leftImage.setOnClickListener(clickListener);
        registerAccountLayout.setOnClickListener(clickListener);
        registerMobileLayout.setOnClickListener(clickListener);
        loginAccountText.setOnClickListener(clickListener);
    }
}
