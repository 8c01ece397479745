/*
 * Shows a modal two-button confirmation whose optional message is rendered as HTML with links, and
 * reports the user's choice through a CancelCallback. The theme, layout and view ids are all
 * resolved by resource name at runtime. onCreate inflates the layout, then looks up the views,
 * then binds one shared click listener, so the views exist before any listener is attached. A
 * confirm tap calls onRetry, a cancel tap calls onCancel, and either one then closes the dialog
 * through dismissSafely.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

public class ConfirmDialog extends Dialog {
    protected Activity activity;
    private CancelCallback callback;
    private String message;
    protected TextView messageView;
    protected TextView cancelView;
    protected TextView confirmView;

    public ConfirmDialog(Activity activity,CancelCallback callback){
        super(activity, RViewHelper.getStyleIdByName("gpa_style_custom_dialog"));
        this.activity = activity;
        this.callback = callback;
    }

    public ConfirmDialog(Activity activity,CancelCallback callback,String message){
        this(activity,callback);
        this.message = message;
    }
    
    private void bindListeners() {
        ConfirmClickListener listener = new ConfirmClickListener();
        cancelView.setOnClickListener(listener);
        confirmView.setOnClickListener(listener);
    }

    private void initViews() {
        messageView = findViewByName("gpa_cd_tv_message");
        cancelView = findViewByName("gpa_cd_tv_cancel");
        confirmView = findViewByName("gpa_cd_tv_confirm");
        // A null or blank message leaves the text that the layout itself provides.
        if(CommonUtil.isNotBlank(message)){
            HtmlTextHelper.setHtmlTextWithLinks(activity, messageView, message, "gpa_blue_34", false);
        }
    }

    protected <T extends View> T findViewByName(String name){
        return findViewById(RViewHelper.getViewIdByName(name));
    }

    /**
     * Hides the keyboard when a TextView, including an EditText, holds focus. It dismisses only
     * while the host activity is neither finishing nor destroyed, and otherwise it only logs the
     * failure.
     */
    public void dismissSafely(int flag) {
        if (getCurrentFocus() instanceof TextView) {
            CommonUtil.hideKeyboardManual(activity, null);
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            this.dismiss();
        } else {
            PublishLog.error("closeDialog fail, mActivity is finished or destoryed!");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // Taps outside the dialog do not close it, so the callback learns of a choice through the
        // buttons.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(RViewHelper.getLayoutIdByName("gpa_confirm_dialog"));
        
        initViews();
        bindListeners();
    }
    
    private class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Taps that ButtonUtils judges to be a rapid repeat on the same id are dropped, which
            // keeps one choice from firing the callback twice.
            if (ButtonUtils.isFastDoubleClick(id)){
                return;
            }
            if(id == confirmView.getId()){
                callback.onRetry();
            }else if(id == cancelView.getId()){
                callback.onCancel();
            }else{
                return;
            }
            // The callback runs before the dismiss, so it still sees the dialog open.
            dismissSafely(0);
        }
    }
}
