/*
 * Exit prompt built on BaseDialog under id 4097. Cancel calls the listener's onCancel and confirm
 * calls onConfirm. Either tap then closes the dialog, which also resets BaseDialog's current id
 * and reports DialogClose. The back key is swallowed, so only the buttons close it.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.utils.ButtonUtils;

public class ExitGameDialog extends BaseDialog {
    protected TextView cancelView;
    protected TextView confirmView;
    protected ReunionExitGameListener listener;

    public ExitGameDialog(Activity activity, ReunionExitGameListener bridgeFlagListener) {
        // 4097 is reported as CurrentPage in the DialogShow event sent by BaseDialog.
        super(activity, 4097);
        this.listener = bridgeFlagListener;
    }

    private void setButtonListeners() {
        ExitGameDialog.ButtonClickListener listener = new ExitGameDialog.ButtonClickListener();
        this.cancelView.setOnClickListener(listener);
        this.confirmView.setOnClickListener(listener);
    }

    private void initViews() {
        this.cancelView = this.findViewByName("rn_eg_tv_cancel");
        this.confirmView = this.findViewByName("rn_eg_tv_confirm");
    }

    @Override
    protected void initKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set after super.onCreate so the views exist when initViews looks them up.
        setContentView(RViewHelper.getLayoutIdByName("rn_exit_game_dialog"));
        this.initViews();
        this.setButtonListeners();
    }

    private class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (!ButtonUtils.isFastDoubleClick(viewId)) {
                if (viewId == cancelView.getId()) {
                    listener.onCancel();
                } else if (viewId == confirmView.getId()) {
                    listener.onConfirm();
                }

                // Closing runs after the listener callback returns, once for each tap that passes
                // the double-click filter.
                closeDialog();
            }
        }
    }
}
