/*
 * Shows a rest notice with one confirm button and passes dialog code 28 to the base class. Both a
 * tap on that button and a release of the back key call the base class's handleOtherLimit, so both
 * ways out take the same path.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

public class ChildRestDialog extends BaseDialog2 {


	protected Button confirmButton;

	public ChildRestDialog(Activity activity, Handler handler, int id) {
		super(activity, handler, id, 28);
	}

	private void findViews() {
		confirmButton = findViewByName("gpa_cr_btn_confirm");
	}

	@Override
	protected void setBackKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the key release is handled and consumed, so one back press calls
				// handleOtherLimit once.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					handleOtherLimit();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RViewHelper.getLayoutIdByName("gpa_child_rest_dialog"));

		findViews();

		setListeners();
	}

	protected void setListeners() {
		ChildRestClickListener listener = new ChildRestClickListener();
		confirmButton.setOnClickListener(listener);
	}

	private class ChildRestClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			// Repeated taps within the ButtonUtils window are ignored, so handleOtherLimit is not
			// run twice by one double tap.
			if (ButtonUtils.isFastDoubleClick(id)) {
				return;
			}

			if (id == confirmButton.getId()) {
				handleOtherLimit();
			}
		}
	}
}
