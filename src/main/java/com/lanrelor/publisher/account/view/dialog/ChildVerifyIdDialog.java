/*
 * Shows a notice dialog built from the gpa_child_verify_id_dialog layout, with a close icon and a
 * confirm button. Both buttons and the back key close the dialog with closeDialog(0) and send the
 * handler a Message whose what is 16 and whose arg1 is 27, the number given to the base
 * constructor. onCreate calls initViews before bindClickListeners, so the views exist before the
 * shared listener is attached.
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
import android.widget.ImageView;

import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

public class ChildVerifyIdDialog extends BaseDialog2 {
	
	protected Button confirmButton;

	public ChildVerifyIdDialog(Activity context, Handler handler, int message) {
		super(context, handler, message, 27);
	}

	private void initViews() {
		leftImage = (ImageView) findViewByName("gpa_cvi_iv_close");
		confirmButton = (Button) findViewByName("gpa_cvi_btn_confirm");
	}

	/**
	 * closeType goes straight to closeDialog before the message is sent, and every caller here
	 * passes 0.
	 */
	protected void postResult(int what, int closeType) {
		Message msg = new Message();
		msg.arg1 = 27;
		msg.what = what;
		closeDialog(closeType);
		handler.sendMessage(msg);
	}

	@Override
	protected void setBackKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(android.content.DialogInterface dialog,
					int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					postResult(16, 0);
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
		setContentView(RViewHelper.getLayoutIdByName("gpa_child_verify_id_dialog"));
		initViews();
		bindClickListeners();
	}
	
	protected void bindClickListeners() {
		ButtonClickListener listener = new ButtonClickListener();
		this.leftImage.setOnClickListener(listener);
		this.confirmButton.setOnClickListener(listener);
	}
	
	/**
	 * 按钮事件
	 * @ClassName: ButtonClickListener 
	 */
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			// A fast repeat tap on the same id, as judged by ButtonUtils, is ignored so one tap
			// posts a single result.
			if (ButtonUtils.isFastDoubleClick(id)) {
				return;
			}
			if (id == confirmButton.getId() || id == leftImage.getId()) { 
				postResult(16, 0);
			} else {
				closeDialog(0);
				activity.finish();
			}
		}
	}

}
