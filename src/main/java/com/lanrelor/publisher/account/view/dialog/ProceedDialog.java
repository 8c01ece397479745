/*
 * Shows a status screen whose tip text carries the operate date and mobile from AuthTokenHelper,
 * with a close icon and a cancel button. The cancel button opens a ConfirmDialog. Its onCancel
 * callback only sends the close code, while onRetry shows loading and calls
 * AuthTokenHelper.fetchAuthConfig; on success it toasts, reports an event and sends the close
 * code. A failure toasts the error and reports it but leaves the dialog open.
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

import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.publisher.account.service.AuthTokenHelper;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;

public class ProceedDialog extends BaseDialog2 {
    private TextView tipsText;
    private Button cancelButton;

    public ProceedDialog(Activity activity, Handler handler, int dialogType) {
        super(activity, handler, dialogType, 73);
    }

    /**
     * The confirmation is a separate dialog shown over this one, and its outcome reaches this
     * class only through the callback.
     */
    private void showCancelConfirm(CancelCallback callback) {
        new ConfirmDialog(activity, callback, "是否撤销换号申请？").show();
    }

    private class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Clicks that ButtonUtils.isFastDoubleClick flags for this id are dropped before any
            // branch runs.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == leftImage.getId()) {
                sendMessage(dialogType, 55, 0); //关闭
            } else if (id == cancelButton.getId()) {
                // onCancel closes without any request; onRetry is the only path that shows loading
                // and starts a request.
                CancelCallback callback = new CancelCallback() {
                    @Override
                    public void onCancel() {
                        sendMessage(dialogType, 55, 0); //关闭
                    }

                    @Override
                    public void onRetry() {
                        showLoading();
                        AuthTokenHelper.fetchAuthConfig(new RequestListener() {
                            @Override
                            public void onSuccess(IResponse response) {
                                showToast("撤销完成");
                                LoginEventReporter.reportEvent("MobileUpdateCancelSuccess");//撤销成功
                                sendMessage(dialogType, 55, 0); //关闭
                            }

                            @Override
                            public void onFinish() {
                                // Neither onSuccess nor onFail hides the loading indicator; only
                                // this callback does.
                                hideLoadingDelayed();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showToast(errMsg);
                                // The fail report passes 0 as its second argument and folds the
                                // request's code and message into the text.
                                LoginEventReporter.reportEventFail("MobileUpdateCancelFail", 0, String.format("ret : %d, message : %s", errCode, errMsg));//撤销失败
                            }
                        });
                    }
                };
                showCancelConfirm(callback);
            }
        }
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back key-up sends code 55 with argument 1, while the close icon and the
                    // callbacks' close paths send 55 with 0; key-up is consumed so default back
                    // handling does not also run.
                    sendMessage(dialogType, 55,
                            1);//后退
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_update_proceed_dialog"));
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        CancelClickListener clickListener = new CancelClickListener();
        leftImage.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_mup_iv_close");
        tipsText = (TextView) findViewByName("gpa_mup_tv_tips");
        // The format takes the operate date and then the mobile for its two %s slots, the same as
        // the finish dialog.
        String tipsTime = String.format(getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_mobile_update_tips_success_time")), AuthTokenHelper.getOperateDate(), AuthTokenHelper.getMobile());
        tipsText.setText(Html.fromHtml(tipsTime));
        cancelButton = (Button) findViewByName("gpa_mup_btn_cancel");
    }
}
