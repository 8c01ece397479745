/*
 * Two-button privacy consent dialog built on plain Dialog rather than BaseDialog, so it reports no
 * show or close events. Confirm calls FlagListener.onFinish(true) and cancel calls
 * onFinish(false), each after closing the dialog. Outside touches and the back key do nothing, so
 * the user must pick a button. onCreate inflates the layout, then finds the buttons, then wires
 * clicks and the back key in that order.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

public class PrivacyConfirmDialog extends Dialog {
    protected TextView cancelView;
    protected TextView confirmView;
    private FlagListener listener;
    /**
     * Host activity, used to hide the keyboard and to check that dismissing is still possible.
     */
    protected Activity activity;

    public PrivacyConfirmDialog(Activity activity, FlagListener listener) {
        super(activity, RViewHelper.getStyleIdByName("rn_style_custom_dialog"));
        this.activity = activity;
        this.listener = listener;
    }

    private void initViews() {
        this.cancelView = this.findViewByName("rn_cd_tv_cancel");
        this.confirmView = this.findViewByName("rn_cd_tv_confirm");
    }

    private void setButtonListeners() {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        this.cancelView.setOnClickListener(buttonClickListener);
        this.confirmView.setOnClickListener(buttonClickListener);
        // The back handler is installed alongside the click listeners, so it is active once
        // onCreate completes.
        this.initKeyListener();
    }

    protected <T extends View> T findViewByName(String name) {
        return findViewById(RViewHelper.getViewIdByName(name));
    }

    public void closeDialog() {
        // The keyboard is hidden only when a TextView holds focus.
        if (getCurrentFocus() instanceof TextView) {
            CommonUtil.hideKeyboardManual(this.activity);
        }

        // For a finishing or destroyed activity, dismiss is skipped and only logged. The click
        // handler still notifies the listener.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ReunionLog.error("closeDialog fail, mActivity is finished or destoryed!");
            return;
        }

        dismiss();
    }

    protected void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming the back key's ACTION_UP keeps Dialog's default back handling from
                // cancelling the dialog. Other keys, and the back key's ACTION_DOWN, return false.
                return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops a touch outside the window from dismissing the dialog without a choice.
        setCanceledOnTouchOutside(false);
        setContentView(RViewHelper.getLayoutIdByName("rn_confirm_dialog"));
        this.initViews();
        this.setButtonListeners();
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            int vid = view.getId();
            // Repeated fast taps on the same view are dropped, so onFinish fires once per choice.
            if (ButtonUtils.isFastDoubleClick(vid)) {
                return;
            }
            if (vid == cancelView.getId()) {
                // The dialog closes before the listener runs, and a null listener means it only
                // closes.
                closeDialog();
                if (null == listener) {
                    return;
                }
                listener.onFinish(false);
            } else if (vid == confirmView.getId()) {
                closeDialog();
                if (null == listener) {
                    return;
                }
                listener.onFinish(true);
            }
        }
    }
}
