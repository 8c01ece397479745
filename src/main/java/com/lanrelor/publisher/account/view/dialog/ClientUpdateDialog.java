/*
 * Shows an update dialog whose confirm button holds an HTML link to the package URL from the app
 * package config. The button gets LinkMovementMethod so that tapping the link text follows it, and
 * TextLinkUtil removes its underline and sets its colour. The back key release is consumed without
 * closing the dialog, and this class sends no Message.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.Button;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.urlunderline.TextLinkUtil;

public class ClientUpdateDialog extends BaseDialog2 {

	public ClientUpdateDialog(Activity context, Handler handler, int message) {
		super(context, handler, message, 21);
	}
	
	private void showUpdateLink() {
        Button button = (Button) findViewByName("gpa_cu_btn_confirm");
        Spanned linkText = Html.fromHtml(String.format("<a href=\"%s\">\u70b9\u51fb\u66f4\u65b0</a>", AppInfoHelper.getAppPckConfig().getPckUrl()));
        button.setText(linkText);
        button.setMovementMethod(LinkMovementMethod.getInstance());
        TextLinkUtil.stripUnderlines(button);
        TextLinkUtil.setColor(button, -1);
    }

	@Override
	protected void setBackKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(android.content.DialogInterface dialog,
					int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					// Returning true on the release stops Dialog's default back handling, so the
					// back key leaves this dialog open.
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
		setContentView(RViewHelper.getLayoutIdByName("gpa_client_update_dialog"));
		showUpdateLink();
	}
}
