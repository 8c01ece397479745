/*
 * Confirms an account upgrade by showing the current user's account name in an HTML-formatted tip.
 * Close, confirm and a back-key release all do the same thing: post 16 if the float is hidden and
 * 24 otherwise, with arg1 51, and then call disableFloat. If no user is cached, the tip keeps its
 * layout text, but the buttons still work.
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
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

public class UpgradeConfirmDialog extends BaseDialog2 {

	private Button confirmButton;

	public UpgradeConfirmDialog(Activity activity, Handler handler, int id) {
		super(activity, handler, id, 51);
	}

	/**
	 * Closes the dialog before queuing the message on the Handler. arg2 and any Bundle are left
	 * unset.
	 */
	private void sendAction(int action) {
		Message msg = new Message();
		msg.what = action;
		msg.arg1 = 51;
		closeDialog(0);
		handler.sendMessage(msg);
	}

	private void setListeners() {
		UpgradeClickListener listener = new UpgradeClickListener();
		leftImage.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}

	private void findViews() {
		leftImage = findViewByName("gpa_ruuc_iv_close");
		confirmButton = findViewByName("gpa_ruuc_btn_confirm");

		UserAuthInfo user = UserAuthCache.getCurrentUser();
		// The views are already found before this early return, so setListeners can still wire
		// them and only the tip text is skipped.
		if (user == null) {
			return;
		}

		TextView tips = findViewByName("gpa_ruuc_tv_confirm_tips");
		// The same account name fills both placeholders of the string resource. Html.fromHtml then
		// renders any markup in the result.
		String content =
				String.format(activity.getString(RViewHelper.getStringIdByName("gpa_random_upgrade_confirm_tips")),
						user.getShowAccount(), user.getShowAccount());
		tips.setText(Html.fromHtml(content));
	}

	@Override
	protected void setBackKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					// The choice between 16 and 24 is made from isFloatHidden before disableFloat
					// is called.
					if (LoginStateManager.isFloatHidden()) {
						sendAction(16);
					} else {
						sendAction(24);
					}
					LoginStateManager.disableFloat();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RViewHelper.getLayoutIdByName("gpa_account_upgrade_confirm_dialog"));

		findViews();

		setListeners();
	}

	private class UpgradeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			if (ButtonUtils.isFastDoubleClick(id)) {
				return;
			}

			// The close icon and the confirm button lead to the same result, so the user cannot
			// decline the upgrade step here.
			if (id == leftImage.getId() || id == confirmButton.getId()) {
				if (LoginStateManager.isFloatHidden()) {
					sendAction(16);
				} else {
					sendAction(24);
				}
				LoginStateManager.disableFloat();
			}

		}
	}
}
