/*
 * Configurable confirm dialog with an optional title, an HTML message and two optional buttons. It
 * reports the user's choice through FlagListener.onFinish: true for confirm, false for cancel or,
 * when enabled, back. Constructors chain to the five-argument form, which stores the base fields;
 * longer forms then set button visibility, labels and closeOnBack. onCreate inflates the layout,
 * then initViews applies the fields to the views, then setButtonListeners wires clicks and the
 * back key, which needs the buttons already found.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;

public class CommonConfirmDialog extends Dialog {
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;
    private FlagListener listener;
    /**
     * Both buttons show by default. Setting a flag false hides that button with GONE, so it takes
     * no space.
     */
    private boolean showCancel = true;
    private boolean showConfirm = true;
    /**
     * When false, the back key is consumed and does nothing.
     */
    private boolean closeOnBack = false;
    /**
     * Passed to HtmlTextHelper to control whether links in the message respond to taps.
     */
    private boolean clickableLinks = true;
    protected Activity activity;
    protected TextView titleView;
    protected TextView messageView;
    protected Button cancelButton;
    protected Button confirmButton;

    @Deprecated
    public CommonConfirmDialog(Activity activity, FlagListener listener, String title, String message) {
        // This deprecated form keeps links clickable.
        this(activity, listener, title, message, true);
    }

    public CommonConfirmDialog(Activity activity, FlagListener listener, String title, String message, boolean clickableLinks) {
        super(activity, RViewHelper.getStyleIdByName("rn_style_custom_dialog"));
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.clickableLinks = clickableLinks;
    }

    @Deprecated
    public CommonConfirmDialog(Activity activity, FlagListener listener, String title, String message, boolean showCancel, String cancelText, boolean showConfirm, String confirmText) {
        // This deprecated form keeps links clickable.
        this(activity, listener, title, message, true, showCancel, cancelText, showConfirm, confirmText);
    }

    public CommonConfirmDialog(Activity activity, FlagListener listener, String title, String message, boolean clickableLinks, boolean showCancel, String cancelText, boolean showConfirm, String confirmText) {
        this(activity, listener, title, message, clickableLinks);
        this.showCancel = showCancel;
        this.cancelText = cancelText;
        this.showConfirm = showConfirm;
        this.confirmText = confirmText;
    }

    public CommonConfirmDialog(Activity activity, FlagListener listener, String title, String message, boolean showCancel, String cancelText, boolean showConfirm, String confirmText, boolean closeOnBack) {
        // Chains through the deprecated eight-argument constructor, so links are always clickable
        // on this path.
        this(activity, listener, title, message, showCancel, cancelText, showConfirm, confirmText);
        this.closeOnBack = closeOnBack;
    }

    private void setButtonListeners() {
        ButtonClickListener listener = new ButtonClickListener();
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        initKeyListener();
    }

    private void initViews() {
        titleView = findViewByName("rn_ccd_tv_title");
        // A blank title hides the view instead of showing empty text.
        if (CommonUtil.isBlank(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView = findViewByName("rn_ccd_tv_message");
        // A blank message leaves the layout's own text in the message view.
        if (CommonUtil.isNotBlank(message)) {
            HtmlTextHelper.setHtmlTextWithLinks(activity, messageView, message, "rn_blue_34", clickableLinks);
        }

        cancelButton = findViewByName("rn_ccd_tv_cancel");
        // Hiding takes priority over the label. A visible button with blank text keeps the
        // layout's default label.
        if (!showCancel) {
            cancelButton.setVisibility(View.GONE);
        } else if (CommonUtil.isNotBlank(cancelText)) {
            cancelButton.setText(cancelText);
        }

        confirmButton = findViewByName("rn_ccd_tv_confirm");
        if (!showConfirm) {
            confirmButton.setVisibility(View.GONE);
        } else if (CommonUtil.isNotBlank(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    protected <T extends View> T findViewByName(String name) {
        return findViewById(RViewHelper.getViewIdByName(name));
    }

    public void closeDialog() {
        if (getCurrentFocus() instanceof TextView) {
            CommonUtil.hideKeyboardManual(this.activity);
        }
        // For a finishing or destroyed activity, dismiss is skipped and only an error is logged.
        // Callers still notify their listener afterwards.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ReunionLog.error("closeDialog fail, mActivity is finished or destoryed!");
            return;
        }
        dismiss();
    }

    protected void initKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back release is consumed even when closeOnBack is false, so back can dismiss the
                // dialog only when that flag is set.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (closeOnBack) {
                        closeDialog();
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点击Dialog外部不消失
        setCanceledOnTouchOutside(false);
        setContentView(RViewHelper.getLayoutIdByName("rn_common_confirm_dialog"));

        this.initViews();
        this.setButtonListeners();
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            int vid = view.getId();
            // ButtonUtils.isFastDoubleClick filters repeated taps on the same id, so the listener
            // is not notified twice.
            if (ButtonUtils.isFastDoubleClick(vid)) {
                return;
            }
            // Each branch closes the dialog first and then notifies the listener. A null listener
            // means the dialog only closes.
            if (vid == cancelButton.getId()) {
                closeDialog();
                if (null == listener) {
                    return;
                }
                listener.onFinish(false);
            } else if (vid == confirmButton.getId()) {
                closeDialog();
                if (null == listener) {
                    return;
                }
                listener.onFinish(true);
            }
        }
    }
}
