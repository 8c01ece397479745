/*
 * Base for dialogs that keeps the id of the showing dialog in one static field and reports show
 * and close events through OrionHelper.reportEvent. Constructing a dialog records its id and sends
 * a DialogShow event. closeDialog dismisses the dialog, resets the id to 0 and sends DialogClose.
 * onCreate blocks outside-touch dismissal and installs a back-key handler that subclasses may
 * override.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDialog extends Dialog {
    /**
     * Id of the most recently reported dialog, or 0 after a reset. It is static, so it tracks the
     * last dialog across all instances rather than this one.
     */
    protected static int currentDialog = 0;
    protected ImageView imageView;
    protected Activity activity;

    public BaseDialog(Activity activity, int dialogId) {
        super(activity, RViewHelper.getStyleIdByName("rn_style_custom_dialog"));
        // Asks the dialog window to hide the status bar, set once at construction.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        this.activity = activity;
        // Reporting happens here rather than in show(), so a DialogShow event is sent even if show
        // is never called.
        setCurrentDialog(dialogId);
    }

    public static void reportDialogShow(int currentDialog, int prePage) {
        BaseDialog.currentDialog = currentDialog;
        JSONObject remark = new JSONObject();
        try {
            // The remark carries CurrentPage and PrePage. For example, setCurrentDialog(4097)
            // sends CurrentPage 4097 with PrePage 0.
            remark.put("CurrentPage", currentDialog);
            remark.put("PrePage", prePage);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        OrionHelper.reportEvent("DialogShow", remark);
    }

    private void findLoadingViews() {
        RelativeLayout rlLayout = findViewByName("rn_loading_rl_layout");
        TextView tvMessage = findViewByName("rn_loading_tv_message");
    }

    public static int getCurrentDialog() {
        return currentDialog;
    }

    public static void resetCurrentDialog() {
        // Delegates with close type 0, which is what closeDialog reports.
        resetCurrentDialog(0);
    }

    public static void resetCurrentDialog(int closeType) {
        // The old id is saved before clearing so the DialogClose remark still names the dialog
        // that closed.
        int currentDialogBack = currentDialog;
        currentDialog = 0;
        JSONObject remark = new JSONObject();
        try {
            remark.put("CurrentPage", currentDialogBack);
            remark.put("CloseType", closeType);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        OrionHelper.reportEvent("DialogClose", remark);
    }

    public static void setCurrentDialog(int currentDialog) {
        reportDialogShow(currentDialog, 0);
    }

    protected <T extends View> T findViewByName(String name) {
        return findViewById(RViewHelper.getViewIdByName(name));
    }

    protected int getDimensionByName(String name) {
        // The int cast truncates toward zero, so a dimension of 12.7 pixels becomes 12.
        return (int) (getContext().getResources().getDimension(RViewHelper.getDimenIdByName(name)));
    }

    public void closeDialog() {
        // The keyboard is hidden only when a TextView, which includes EditText, holds focus.
        if (getCurrentFocus() instanceof TextView) {
            CommonUtil.hideKeyboardManual(this.activity);
        }
        dismiss();
        resetCurrentDialog();
    }

    protected Drawable getDrawableByName(String name) {
        return getContext().getResources().getDrawable(RViewHelper.getDrawableIdByName(name));
    }

    protected void initKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back key release closes the dialog and also finishes the host activity. Checking
                // ACTION_UP makes this run once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    closeDialog();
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
        //点击Dialog外部不消失
        setCanceledOnTouchOutside(false);
        // Calling through the overridable method means a subclass's initKeyListener is the one
        // installed here.
        initKeyListener();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findLoadingViews();
    }

    @Override
    public void show() {
        super.show();
    }
}
