/*
 * Shows the last screen of account deletion: a tip built by formatting the date from
 * SessionState.getOperateDate() into an HTML string resource, plus a close icon and a finish
 * button. The close icon, the finish button and the back key all go through dismissAndFinish,
 * which closes the dialog and then finishes the host activity. onCreate inflates the layout before
 * initViews looks up the views and before listeners are bound to them.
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
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.SessionState;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

public class DelAccountFinishDialog extends BaseDialog2 {
    private TextView tipsView;
    private Button finishButton;

    public DelAccountFinishDialog(Activity activity, Handler handler, int dialogType) {
        super(activity, handler, dialogType, 65);
    }

    /**
     * The dialog is closed first and then the activity is finished. The flag is passed on to
     * closeDialog: 1 from the back key and 0 from the clicks.
     */
    private void dismissAndFinish(int flag){
        closeDialog(flag);
        activity.finish();
    }

    private void bindClickListeners() {
        FinishClickListener listener = new FinishClickListener();
        leftImage.setOnClickListener(listener);
        finishButton.setOnClickListener(listener);
    }

    private void initViews(){
        // leftImage is an inherited field, and this dialog points it at its own close icon before
        // the listeners are bound.
        leftImage = findViewByName("gpa_daf_iv_close");
        tipsView = findViewByName("gpa_daf_tv_tips");
        // The format argument is the value returned by SessionState.getOperateDate().
        String tips = String.format(getContext().getResources().getString(
                RViewHelper.getStringIdByName("gpa_del_account_finish_tips_time")),SessionState.getOperateDate());
        tipsView.setText(Html.fromHtml(tips));

        finishButton = findViewByName("gpa_daf_btn_finish");
    }
    
    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of Back is consumed. Every other event, including the key-down,
                // returns false and is left to the dialog's normal handling.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    dismissAndFinish(1);
                    return true;
                }
                return false;
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        this.setContentView(RViewHelper.getLayoutIdByName("gpa_del_account_finish_dialog"));
        
        initViews();
        bindClickListeners();
    }
    
    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Rapid repeat taps on the same id are dropped, so the activity is not asked to finish
            // twice.
            if (ButtonUtils.isFastDoubleClick(id)){
                return;
            }
            if(id == leftImage.getId()){
                dismissAndFinish(0);
            }else if(id == finishButton.getId()){
                dismissAndFinish(0);
                // The event is reported after the dialog has closed and the activity finish has
                // been requested.
                LoginEventReporter.reportEvent("DelAccountFinishClickFinish");
            }
        }
    }
}
