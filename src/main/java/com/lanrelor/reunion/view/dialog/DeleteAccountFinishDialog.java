/*
 * Confirms that an account deletion finished, showing a tip built from a format string resource
 * and the channel user id from UserDeleteHelper. onCreate sets rn_del_account_finish_dialog,
 * initViews builds the tip and finds the finish button, and bindClickListeners then wires the
 * button, so initViews must come first. The finish button reports onSuccess and then closes; the
 * back key only closes and calls no listener method.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.helper.UserDeleteHelper;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.utils.ButtonUtils;

/**
 * 注销账号成功提示 弹窗
 */
public class DeleteAccountFinishDialog extends BaseDialog {

    private TextView tipsView;

    private Button finishButton;

    private ReunionListener listener;

    public DeleteAccountFinishDialog(Activity activity, ReunionListener listener) {
        super(activity, 65);
        this.listener = listener;
    }

    private void findLoadingViews() {
        // The listener is notified before closeDialog, the reverse of the order in
        // AppInstallNoticeDialog.
        listener.onSuccess();
        closeDialog();
    }

    private void bindClickListeners() {
        ClickListener clickListener = new ClickListener();
        finishButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        tipsView = findViewByName("rn_daf_tv_tips");
        String channelUserId = UserDeleteHelper.getChannelUserId();
        Resources resources = getContext().getResources();
        int timeResId = RViewHelper.getStringIdByName("rn_del_account_finish_tips_time");
        String timeStr = resources.getString(timeResId);
        // The id fills a %s in the resource string; a null id becomes the text "null", and a
        // format without a specifier leaves the text as is because String.format ignores extra
        // arguments.
        String content = String.format(timeStr, channelUserId);
        // The formatted string is rendered as HTML, so markup in the resource shows as styling.
        tipsView.setText(Html.fromHtml(content));
        finishButton = findViewByName("rn_daf_btn_finish");
    }

    @Override
    protected void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back closes without onSuccess, so the listener hears nothing on this path.
                    closeDialog();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String layoutName = "rn_del_account_finish_dialog";
        int layoutId = RViewHelper.getLayoutIdByName(layoutName);
        this.setContentView(layoutId);
        initViews();
        bindClickListeners();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == finishButton.getId()) {
                findLoadingViews();
            }
        }
    }
}
