/*
 * Shows a blocking notice from the rn_infull_addict_dialog layout and reports the outcome through
 * the pay listener. onCreate sets the layout, initViews finds the views, and findLoadingViews then
 * wires one click handler to the close image and the confirm button, so it relies on initViews
 * having assigned both. The close image, the confirm button and the back key all end the same way:
 * closeDialog, then onAddictLimit with AddictLimitType.OTHER.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;

/**
 * 防沉迷弹窗
 */
public class AddictLimitDialog extends BaseDialog {

    /**
     * Assigned in initViews; ClickListener compares its id with the clicked view's id.
     */
    protected Button confirmButton;

    private ReunionPayListener payListener;

    /**
     * Applied only when not blank; otherwise rn_ia_tv_tips keeps the text from the layout.
     */
    private String tipsText;

    public AddictLimitDialog(Activity activity, ReunionPayListener payListener, String tips) {
        super(activity, 53);
        this.payListener = payListener;
        this.tipsText = tips;
    }

    private void initViews() {
        // imageView is not declared here, so it comes from the superclass; here it serves as the
        // close control.
        imageView = findViewByName("rn_ia_iv_close");
        confirmButton = findViewByName("rn_ia_btn_confirm");
        if (CommonUtil.isNotBlank(tipsText)) {
            TextView tipsView = findViewByName("rn_ia_tv_tips");
            tipsView.setText(tipsText);
        }
    }

    @Override
    protected void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP fires the callback once per press instead of on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 点击手机返回键关闭弹窗
                    closeDialog();
                    payListener.onAddictLimit(AddictLimitType.OTHER);
                    // Returning true consumes the key so no default back handling runs after the
                    // callback.
                    return true;
                }
                return false;
            }
        });
    }

    protected void findLoadingViews() {
        ClickListener listener = new ClickListener();
        imageView.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = RViewHelper.getLayoutIdByName("rn_infull_addict_dialog");
        setContentView(layoutId);
        initViews();
        findLoadingViews();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // When isFastDoubleClick reports true for this id the tap is dropped, so the listener
            // is not called again.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == confirmButton.getId() || id == imageView.getId()) {
                closeDialog();
                payListener.onAddictLimit(AddictLimitType.OTHER);
            }
        }
    }
}
