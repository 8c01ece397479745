/*
 * Asks the user to confirm an account-type upgrade with cancel and confirm texts. Every exit
 * closes the dialog with closeDialog(0) and sends the handler a Message whose arg1 is 67, the
 * number given to the base constructor. Cancel and the back key send 16, while confirm first calls
 * LoginStateManager.hideFloat() and then sends 50. onCreate binds the views and then records the
 * current user's open id with markOpenIdShown.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

/**
 * 账号类型升级确认提示框
 */
public class AccountUpgradeTipDialog extends BaseDialog2 {

    private TextView cancelText;
    private TextView confirmText;

    public AccountUpgradeTipDialog(Activity context, Handler handler, int message) {
        super(context, handler, message, 67);
    }

    private void postResult(int what) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = 67;
        closeDialog(0);
        handler.sendMessage(msg);
    }

    private void bindClickListeners() {
        TipClickListener listener = new TipClickListener();
        cancelText.setOnClickListener(listener);
        confirmText.setOnClickListener(listener);
    }

    private void initViews() {
        cancelText = (TextView) findViewByName("gpa_aut_tv_cancel");
        confirmText = (TextView) findViewByName("gpa_aut_tv_confirm");
    }

    @Override
    protected void setBackKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(android.content.DialogInterface dialog,
					int keyCode, KeyEvent event) {
				// Only the key release is acted on; the press returns false and is passed on.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					postResult(16);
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
        setContentView(RViewHelper.getLayoutIdByName("gpa_account_upgrade_tip_dialog"));
        initViews();
        bindClickListeners();
        // This runs on every creation after the listeners are bound, and getCurrentUser() must
        // return a user here because its open id is read directly.
        LoginStateManager.markOpenIdShown(UserAuthCache.getCurrentUser().getOpenId());
    }

    private class TipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) return;
            if (id == cancelText.getId()) {
                postResult(16);
            } else if (id == confirmText.getId()) {
                // hideFloat runs before the 50 result is posted, so the handler receives the
                // result after the state change.
                LoginStateManager.hideFloat();
                postResult(50);
            }
        }
    }

}
