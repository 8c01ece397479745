/*
 * Shows a single confirm button whose tap, like releasing the Back key, closes the dialog and
 * finishes the host activity without sending any handler message. onCreate inflates the layout,
 * binds the button and only then attaches the listener, which needs the bound button.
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

public class AddictLogoutDialog extends BaseDialog2 {
	
	protected Button confirmButton;
	private class LogoutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int clickId = v.getId();

			// A repeat tap within ButtonUtils' interval is ignored.
			if (ButtonUtils.isFastDoubleClick(clickId)) {
				return;
			}

			if (clickId == confirmButton.getId()) {
				// The dialog is closed before the host activity is finished.
				closeDialog(0);
				activity.finish();
				return;
			}
		}
	}
	
	/**
	 * Registers with type 52 in BaseDialog2.
	 */
	public AddictLogoutDialog(Activity activity, Handler handler, int messageWhat) {
		super(activity, handler, messageWhat, 52);
	}

	private void bindViews() {
		confirmButton = (Button) findViewByName("gpa_cr_btn_confirm");
	}
	

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Releasing Back behaves like the confirm button and is consumed; other key events
                // return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    closeDialog(0);
                    activity.finish();
                    return true;
                }

                return false;
            }
        });
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(RViewHelper.getLayoutIdByName("gpa_addict_logout_dialog"));
        bindViews();
        // 设置确认按钮点击事件处理方法
        setupConfirmButton();
    }
    
    /**
     * Requires bindViews to have run first, since it reads confirmButton.
     */
    protected void setupConfirmButton() {
		LogoutClickListener listener = new LogoutClickListener();
		confirmButton.setOnClickListener(listener);
	}

}
