/*
 * Shows the rn_app_install_notice_dialog layout with two HTML-formatted tips and a finish button,
 * then tells the common listener the user is done. onCreate sets the layout, initViews fills both
 * tips and finds the button, and bindClickListeners wires it; that order matters because
 * bindClickListeners dereferences finishButton. The finish button and the back key both go through
 * findLoadingViews, which runs closeDialog and then onFinish.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * 应用安装提示弹窗
 */
public class AppInstallNoticeDialog extends BaseDialog {

    private Button finishButton;

    private ReunionCommonListener commonListener;

    public AppInstallNoticeDialog(Activity activity, ReunionCommonListener commonListener) {
        super(activity, 4101);
        this.commonListener = commonListener;
    }

    private void findLoadingViews() {
        // closeDialog runs before the listener, so onFinish is called after the dialog's own
        // shutdown.
        closeDialog();
        commonListener.onFinish();
    }

    private void bindClickListeners() {
        ClickListener clickListener = new ClickListener();
        finishButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        TextView tip1 = findViewByName("rn_ain_tv_notice_tips1");
        // The string resource id is resolved by name at runtime, and Html.fromHtml turns its
        // markup into styled text.
        tip1.setText(Html.fromHtml(activity.getResources().getString(RViewHelper.getStringIdByName("rn_app_install_notice_tips_1"))));
        TextView tip2 = findViewByName("rn_ain_tv_notice_tips2");
        tip2.setText(Html.fromHtml(activity.getResources().getString(RViewHelper.getStringIdByName("rn_app_install_notice_tips_2"))));
        finishButton = findViewByName("rn_ain_btn_finish");
    }

    @Override
    protected void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on ACTION_UP takes the same path as the finish button.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 返回键点击结束
                    findLoadingViews();
                    // Consumes the key so default back handling does not also run.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = RViewHelper.getLayoutIdByName("rn_app_install_notice_dialog");
        this.setContentView(layoutId);
        initViews();
        bindClickListeners();
        ReunionLog.i("AppInstallNoticeDialog.onCreate");
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A tap flagged by isFastDoubleClick for this id is ignored.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == finishButton.getId()) {
                findLoadingViews();
            }
        }
    }
}
