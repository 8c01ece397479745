/*
 * Consumes the back key release by returning true, so a dialog using it ignores back, and passes
 * every other key event on.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框返回键监听
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			return true;
		} else {
			return false;
		}
	}
}
