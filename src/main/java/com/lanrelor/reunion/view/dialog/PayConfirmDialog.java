/*
 * Payment confirmation dialog built on BaseDialog under id 4098. Cancel calls
 * ReunionPayListener.onCancel and success calls onSuccess, then the dialog closes. The pay
 * listener is read from PayHelper at construction. A static instance lets other code close the
 * latest dialog through dismissInstance. The back key is swallowed, so only the buttons close it.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.ButtonUtils;

public class PayConfirmDialog extends BaseDialog {
    protected TextView cancelView;
    protected TextView successView;
    /**
     * Set by each construction, so it points at the most recently built dialog.
     */
    private static PayConfirmDialog instance;
    private ReunionPayListener payListener;

    public PayConfirmDialog(Activity activity) {
        super(activity, 4098);
        instance = this;
        // The listener is read once here, so a later change in PayHelper does not reach this
        // dialog.
        payListener = PayHelper.getPayListener();
    }

    public static void dismissInstance() {
        // Does nothing if no dialog was ever constructed. Otherwise it uses closeDialog, which
        // also resets BaseDialog's current id.
        if (instance == null) {
            return;
        }
        instance.closeDialog();
    }

    private void setButtonListeners() {
        ButtonClickListener listener = new ButtonClickListener();
        this.cancelView.setOnClickListener(listener);
        this.successView.setOnClickListener(listener);
    }

    private void initViews() {
        this.cancelView = this.findViewByName("rn_pc_tv_cancel");
        this.successView = this.findViewByName("rn_pc_tv_success");
    }

    @Override
    protected void initKeyListener() {
        // Back release is consumed without closing the dialog, replacing BaseDialog's
        // close-and-finish behaviour.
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
        setContentView(RViewHelper.getLayoutIdByName("rn_pay_confirm_dialog"));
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
                    // With a null pay listener there is no callback, but the dialog still closes
                    // below.
                    if (payListener != null) {
                        payListener.onCancel();
                    }
                } else if (viewId == successView.getId()) {
                    if (payListener != null) {
                        payListener.onSuccess();
                    }
                } else {
                    // Taps from any other view return without closing the dialog.
                    return;
                }
                closeDialog();
            }
        }
    }
}
