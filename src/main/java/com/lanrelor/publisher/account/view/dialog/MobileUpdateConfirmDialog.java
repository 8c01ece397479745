/*
 * Shows the current account's mobile number in an input and offers a next button that stays
 * disabled for the first few seconds, with the remaining seconds shown on the button. Every exit
 * goes through notifyResult, which builds a Message with arg1 set to 68 (the same value passed to
 * BaseDialog2), calls closeDialog with the given argument and then posts the message to the
 * handler supplied by the caller. The close and back images and the back key post 55, while next
 * reports an event and posts 70, the value MobileUpdateOldDialog passes to its own base
 * constructor. onCreate must run initViews before bindListeners, because the listeners are
 * attached to views that initViews looks up.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;

import java.util.Locale;

public class MobileUpdateConfirmDialog extends BaseDialog2 {
    private Button nextButton;
    private EditText oldMobileInput;

    /**
     * Holds the running countdown so that a new countdown or onStop can cancel it; it is null
     * before the first start and after onStop.
     */
    protected CountDownTimer countDownTimer;

    public MobileUpdateConfirmDialog(Activity context, Handler handler, int dialogType) {
        super(context, handler, dialogType, 68);
    }


    /**
     * 操作结果通知回调
     *
     * @param resultMsg 结果码
     */
    private void notifyResult(int resultMsg, int arg) {
        // what carries the result code and arg1 tags the sender; arg only goes to closeDialog and
        // is never put into the message, and closeDialog runs before the handler is messaged.
        Message message = new Message();
        message.arg1 = 68;
        message.what = resultMsg;

        closeDialog(arg);

        handler.sendMessage(message);
    }

    private void startCountDown(long millisInFuture) {
        // runOnUiThread lets this be called from any thread, so the timer is created on the UI
        // thread and its callbacks can change nextButton there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the earlier timer and calling its onFinish resets the button before
                // the new timer replaces it, so two timers never write to nextButton at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

                countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 2400 ms left gives 2 and shows "2s", while
                        // anything under 1000 ms gives 0 and resets the button early instead of
                        // showing "0s".
                        long timeStep = millisUntilFinished / 1000;
                        if (0 == timeStep) {
                            onFinish();
                            return;
                        }

                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_btn_disable_gray"));
                        nextButton.setText(String.format(Locale.getDefault(), "%ds", timeStep));
                    }

                    @Override
                    public void onFinish() {
                        // Restores the enabled look; it only sets background, text and enabled
                        // state, so running it again when the timer itself finishes gives the same
                        // result.
                        nextButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_common_btn"));
                        nextButton.setText(RViewHelper.getStringIdByName("gpa_mobile_update_confirm"));
                        nextButton.setEnabled(true);
                    }
                };

                countDownTimer.start();
            }
        });
    }

    // 监听
    private void bindListeners() {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        this.leftImage.setOnClickListener(buttonClickListener);
        this.rightImage.setOnClickListener(buttonClickListener);

        this.nextButton.setOnClickListener(buttonClickListener);

        // 11 matches the number length that the new-number dialog requires.
        this.registerEditTextLengthCheck(this.oldMobileInput, 11);
    }

    private void initViews() {
        this.rightImage = (ImageView) findViewByName("gpa_mucn_iv_back");
        this.leftImage = (ImageView) findViewByName("gpa_mucn_iv_close");

        this.oldMobileInput = (EditText) findViewByName("gpa_mucn_et_old_mobile");
        // Prefills the field with the cached user's full number; the field is not read back
        // anywhere in this class.
        this.oldMobileInput.setText(UserAuthCache.getCurrentUser().getMobile());

        this.nextButton = (Button) findViewByName("gpa_mucn_btn_next");

        TextView descTips = (TextView) findViewByName("gpa_mucn_ll_desc1");
        String desc = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_mobile_update_info_confirm_desc1"));
        // The resource string is parsed as HTML, so its markup shows as styled text.
        descTips.setText(Html.fromHtml(desc));

        // A 3000 ms countdown keeps next disabled for roughly the first three seconds after the
        // views are built.
        startCountDown(3000);
    }

    // 监听
    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-up is consumed, so one press posts one result; key-down returns false
                // and goes to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    notifyResult(55, 1);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_update_confirm_no_dialog"));
        // 视图初始化
        initViews();
        // 监听
        bindListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels without calling onFinish, so stopping mid-countdown leaves nextButton as the
        // last tick set it; nulling lets startCountDown skip the reset next time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }

            // leftImage is the view named close and rightImage the one named back; both post 55
            // and differ only in the argument handed to closeDialog, 0 or 1.
            if (viewId == leftImage.getId() || viewId == rightImage.getId()) {
                notifyResult(55, viewId == leftImage.getId() ? 0 : 1);
                return;
            }

            if (viewId == nextButton.getId()) {
                LoginEventReporter.reportEvent("MobileUpdateConfirmNoClickNext");
                notifyResult(70, 0);
            }
        }
    }
}
