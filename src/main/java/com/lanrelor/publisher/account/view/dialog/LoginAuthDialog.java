/*
 * Shows a top-anchored login prompt that starts authorization by itself after a short delay, while
 * letting the user switch to another login path. show() starts two one-shot timers. At 1 s, unless
 * the switch row was tapped, it either sends message 33 and keeps the dialog open, or, when
 * LoginHelper2 rejects the regType, shows a toast, sends 9 and closes. At 3 s, if the dialog type
 * is still 16, it closes the dialog and finishes the activity. The exchanging flag is the state
 * shared between the tap and the timers.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 一键登录自动授权弹窗
 *
 */
public class LoginAuthDialog extends BaseDialog2 {
    private LinearLayout exchangeLayout;
    private int regType = 0;
    /**
     * Written on the UI thread by the switch tap and read on the timer thread; volatile makes that
     * write visible to the timer.
     */
    private volatile boolean exchanging = false;
    private final String tipText;

    /**
     * 构造
     */
    public LoginAuthDialog(Activity activity, Handler handler, int callbackType, int regType, String tipText) {
        super(activity, handler, callbackType, 16);
        this.regType = regType;
        this.tipText = tipText;
    }

    //region init

    /**
     * 消息发送
     *
     * @param whatId       消息ID
     * @param behaveType 回调类型
     */
    private void sendMessageWithType(int whatId, int behaveType) {
        Message message = new Message();
        message.arg1 = 16;
        message.what = whatId;
        // -1 leaves the dialog showing; any other value is passed to closeDialog before the
        // message is sent.
        if (-1 != behaveType) {
            closeDialog(behaveType);
        }
        handler.sendMessage(message);
    }

    /**
     * 配置窗口
     */
    private void configureWindow() {
        Window window = getWindow();
        if (null == window) return;

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        final int offsetX = 0;
        // Gravity is TOP, so y moves the window 80 px down from the top edge.
        final int offsetY = 80;
        final float percent = 1f;
        layoutParams.x = offsetX;
        layoutParams.y = offsetY;
        // 1f * MATCH_PARENT (-1) gives -1, which is MATCH_PARENT itself, so the window spans the
        // full width.
        layoutParams.width = (int) (percent * ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.TOP);
    }

    /**
     * 加载关联视图
     */
    private void initViews() {
        TextView contentText = findViewByName("gpa_la_tv_content");
        // An empty tip keeps the text already set in the layout.
        if (!CommonUtil.isEmpty(tipText)) {
            contentText.setText(tipText);
        }

        ImageView logoView = findViewByName("gpa_la_iv_reg_type_icon");
        // regType picks the icon: 1, 3, 4 and 8 each map to their own drawable, and any other
        // value, including the default 0, falls back to gpa_ico_login_account.
        int typeIcon = regType == 1 ? RViewHelper.getDrawableIdByName("gpa_ico_mobile")
                : regType == 3 ? RViewHelper.getDrawableIdByName("gpa_ico_login_wx")
                : regType == 4 ? RViewHelper.getDrawableIdByName("gpa_ico_login_qq")
                : regType == 8 ? RViewHelper.getDrawableIdByName("gpa_ico_login_tap")
                : RViewHelper.getDrawableIdByName("gpa_ico_login_account");
        logoView.setImageResource(typeIcon);

        exchangeLayout = findViewByName("gpa_la_ll_exchange");
        exchangeLayout.setOnClickListener(new ExchangeClickListener());
    }
    //endregion

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The release of Back is consumed with no action, so Back does not cancel this
                // dialog; the press and other keys pass through.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private class ExchangeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == exchangeLayout.getId()) {
                LoginEventReporter.reportEvent("GameLoginClickOther");
                // Set before finishToBind, so the 1 s timer skips authorization if it has not
                // fired yet.
                exchanging = true;
                finishToBind();
            }
        }
    }

    //region onCreate and show

    /**
     * 快捷登录弹窗
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_login_auth_dialog"));
        initViews();
        configureWindow();
    }

    @Override
    public void show() {
        super.show();

        // java.util.Timer runs each task on its own background thread. Cancelling inside run lets
        // that thread end after this single task.
        final Timer authTimer = new Timer();
        authTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                authTimer.cancel();
                if (exchanging) return;

                // For an unsupported type the dialog shows a toast, then sends message 9 with
                // behaveType 0, which closes the dialog. For a supported type it sends message 33
                // with -1, which leaves the dialog open.
                if (!LoginHelper2.isAuthTypeSupported(regType)) {
                    showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_type_disable"));
                    sendMessageWithType(9, 0);

                } else {
                    sendMessageWithType(33, -1);
                }
            }
        }, 1000);

        //3秒后若仍为快捷授权弹窗则关闭
        final Timer closeTimer = new Timer();
        closeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                closeTimer.cancel();

                // If the type is no longer 16, the dialog is left as it is and only a log line is
                // written. If it is still 16 after 3 s, both the dialog and its activity are
                // ended.
                if (16 != getDialogType()) {
                    PublishLog.debug(String.format("current dialog(%d) is not QUICK_AUTH, needn't to close.", getDialogType()));

                } else {
                    closeDialog(0);
                    activity.finish();
                    PublishLog.debug("current dialog is QUICK_AUTH, has been close.");
                }
            }
        }, 3000);
    }
    //endregion

}
