/*
 * Shows a closing screen whose tip text carries the operate date and mobile from AuthTokenHelper;
 * the close icon, the finish button and the back key all dismiss it and finish the host activity.
 * onCreate inflates the layout, then initViews assigns the views, and only then are listeners
 * bound, since binding reads those fields.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.AuthTokenHelper;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

public class FinishDialog extends BaseDialog2 {
    private TextView tipsText;
    private Button finishButton;

    public FinishDialog(Activity activity, Handler handler, int dialogType) {
        super(activity, handler, dialogType, 72);
    }

    /**
     * Every exit from this dialog goes through here, so dismissing it also ends the activity; the
     * back key passes 1 and both clicks pass 0.
     */
    private void closeDialog2(int dialogType) {
        closeDialog(dialogType);
        activity.finish();
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only back key-up is handled; returning true consumes it so the dialog's default
                // back handling does not also run, and every other event returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    closeDialog2(1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_update_finish_dialog"));
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        FinishClickListener clickListener = new FinishClickListener();
        leftImage.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
    }

    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A click that ButtonUtils.isFastDoubleClick flags for this view id is dropped, so a
            // rapid double tap cannot run a branch twice.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == leftImage.getId()) {
                closeDialog2(0);
            } else if (id == finishButton.getId()) {
                closeDialog2(0);
                LoginEventReporter.reportEvent("MobileUpdateFinishClickFinish");//完成
            }
        }
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_muf_iv_close");
        tipsText = (TextView) findViewByName("gpa_muf_tv_tips");
        // Date and mobile go into the resource string before Html.fromHtml parses it, so markup in
        // the resource survives the format.
        String tipsTime = String.format(getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_mobile_update_tips_success_time")), AuthTokenHelper.getOperateDate(), AuthTokenHelper.getMobile());
        tipsText.setText(Html.fromHtml(tipsTime));
        finishButton = (Button) findViewByName("gpa_muf_btn_finish");
    }
}
