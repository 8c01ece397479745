/*
 * Shows a dialog with a close icon and three choices. Each choice reports a named event through
 * LoginEventReporter, closes the dialog and sends the handler a Message whose what is that
 * choice's code. Closing through the icon or the back key sends 16 or 24, depending on
 * LoginStateManager.isFloatHidden(), and then calls disableFloat(). onCreate finds and binds the
 * views and then calls showFloat(). The package config's account auth flag decides whether the
 * password-registration row and the login tips are shown.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

public class AccountUpgradeDialog extends BaseDialog2 {

    private LinearLayout registerAccountLayout;
    private LinearLayout registerMobileLayout;
    private TextView loginAccountText;

    public AccountUpgradeDialog(Activity context, Handler handler, int message) {
    	super(context, handler, message, 50);
    }

    /**
     * Each result closes the dialog with closeDialog(0) before the message is sent; arg1 repeats
     * the 50 given to the base constructor, and what carries the caller's code.
     */
    private void postResult(int what) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = 50;
        closeDialog(0);
		handler.sendMessage(msg);
    }

    private void bindClickListeners() {
        UpgradeClickListener listener = new UpgradeClickListener();
        leftImage.setOnClickListener(listener);
        registerAccountLayout.setOnClickListener(listener);
        registerMobileLayout.setOnClickListener(listener);
        loginAccountText.setOnClickListener(listener);
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_au_iv_close");
        registerAccountLayout = (LinearLayout) findViewByName("gpa_au_ll_register_account");
        registerMobileLayout = (LinearLayout) findViewByName("gpa_au_ll_register_mobile");
        loginAccountText = (TextView) findViewByName("gpa_au_tv_login_account");
        // A flag of 0 hides both the password-registration row and the login tips, and any other
        // value shows both, so the two always share one visibility.
        int flag = AppInfoHelper.getAppPckConfig().getAcountAuthFlag();
		if (flag == 0) {
			registerAccountLayout.setVisibility(View.GONE);
			findViewByName("gpa_au_ll_login_tips").setVisibility(View.GONE);
		} else {
			registerAccountLayout.setVisibility(View.VISIBLE);
			findViewByName("gpa_au_ll_login_tips").setVisibility(View.VISIBLE);
		}
    }

    @Override
    protected void setBackKeyListener() {
    	setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(android.content.DialogInterface dialog,
					int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					int what;
		            // isFloatHidden is read before disableFloat runs, so the code sent (16 when
		            // hidden, 24 otherwise) reflects the state before this dismissal; the close
		            // icon below repeats the same steps.
		            if (LoginStateManager.isFloatHidden()) {
		                what = 16;
		            } else {
		                what = 24;
		            }
		            postResult(what);
		            LoginStateManager.disableFloat();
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
        setContentView(RViewHelper.getLayoutIdByName("gpa_account_upgrade_dialog"));
        initViews();
        bindClickListeners();
        LoginStateManager.showFloat();
    }

    private class UpgradeClickListener implements View.OnClickListener {

        public UpgradeClickListener() {
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A tap that ButtonUtils flags as a fast repeat on the same id is ignored, so one
            // choice does not post two results.
            if (ButtonUtils.isFastDoubleClick(id)) return;
            if (id == leftImage.getId()) {
                int what;
                if (LoginStateManager.isFloatHidden()) {
                    what = 16;
                } else {
                    what = 24;
                }
                postResult(what);
                LoginStateManager.disableFloat();
            } else if (id == registerAccountLayout.getId()) {
                LoginEventReporter.reportEvent("RandomUserUpgradePwdReg");
                postResult(4);
            } else if (id == registerMobileLayout.getId()) {
                LoginEventReporter.reportEvent("RandomUserUpgradeMobile");
                postResult(49);
            } else if (id == loginAccountText.getId()) {
                LoginEventReporter.reportEvent("RandomUserUpgradeDirectBind");
                postResult(3);
            }
        }
    }
}
