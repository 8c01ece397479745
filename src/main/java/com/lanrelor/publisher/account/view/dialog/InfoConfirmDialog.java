/*
 * Shows a confirmation screen that lists the apps returned by an AuthTokenHelper request and keeps
 * its next button disabled for a short countdown. initViews starts the request, whose success
 * callback appends one row per returned app to accountListLayout, and starts a three-second
 * CountDownTimer that relabels the button each second. The close icon, back icon, back key and
 * next button do not dismiss the dialog themselves; each passes the dialog type, a code and an
 * argument to sendMessage.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.dialog.AuthAppItem;
import com.lanrelor.publisher.account.service.AuthTokenHelper;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.response.AliAuthResponse;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Locale;

public class InfoConfirmDialog extends BaseDialog2 {
    private Button nextButton;
    protected CountDownTimer countDownTimer;
    private LinearLayout accountListLayout;

    public InfoConfirmDialog(Activity activity, Handler handler, int dialogType) {
        super(activity, handler, dialogType, 69);
    }

    private void startCountDown(final long total) {
        // Timer creation and all button updates run on the UI thread, because CountDownTimer
        // delivers its callbacks on the creating thread and views may only be touched there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A previous timer is cancelled and its onFinish run by hand, so the button is
                // restored before the new countdown disables it again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                countDownTimer = new CountDownTimer(total, 1000) {
                    @Override
                    public void onTick(long tick) {
                        // Integer division truncates, so 2999 ms left shows "2s"; a tick with
                        // under 1000 ms left yields 0 and restores the button early instead of
                        // showing "0s".
                        long seconds = tick/1000;
                        if (0 == seconds) {
                            onFinish();
                        } else {
                            nextButton.setEnabled(false);
                            nextButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_btn_disable_gray"));
                            nextButton.setText(String.format(Locale.getDefault(), "%ds", seconds));
                        }
                    }

                    @Override
                    public void onFinish() {
                        nextButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_common_btn"));
                        nextButton.setText(RViewHelper.getStringIdByName("gpa_mobile_update_confirm"));
                        nextButton.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * Builds one row in code: a horizontal layout holding the app name and a wrapper holding the
     * time text. It is called once per returned app, in list order, from the request's success
     * callback.
     */
    private void addAccountItem(String appName, String lastLoginTime) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setBackground(getDrawableByName("gpa_shape_gray2"));
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int verticalPadding = getDimen("gpa_dp_25");
        itemLayout.setPadding(getDimen("gpa_dp_20"), verticalPadding, getDimen("gpa_dp_15"), verticalPadding);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int perVerticalMargin = getDimen("gpa_dp_8");
        // The first row gets only a bottom margin and later rows get top and bottom, so with
        // margin m consecutive rows sit 2m apart and nothing sits above the first.
        if (accountListLayout.getChildCount() == 0) {
            ll.setMargins(0, 0, 0, perVerticalMargin);
        } else {
            ll.setMargins(0, perVerticalMargin, 0, perVerticalMargin);
        }
        itemLayout.setLayoutParams(ll);

        TextView appNameView = new TextView(getContext());
        appNameView.setText(appName);
        appNameView.setTextColor(getColorByName("gpa_black_3B"));
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams appNameParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameView.setLayoutParams(appNameParam);
        itemLayout.addView(appNameView);

        LinearLayout lastLoginTimeLayout = new LinearLayout(getContext());
        lastLoginTimeLayout.setGravity(Gravity.END);
        // The wrapper takes the width left after the name and aligns its child to the end, which
        // pushes the time to the right edge of the row.
        LinearLayout.LayoutParams timeParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lastLoginTimeLayout.setLayoutParams(timeParam);

        TextView timeView = new TextView(getContext());
        timeView.setText(lastLoginTime);
        timeView.setTextColor(getColorByName("gpa_gray_90"));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams lastLoginTimeParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lastLoginTimeParam.setMargins(0, getDimen("gpa_dp_3"), 0, 0);
        timeView.setLayoutParams(lastLoginTimeParam);
        lastLoginTimeLayout.addView(timeView);

        itemLayout.addView(lastLoginTimeLayout);

        accountListLayout.addView(itemLayout);
    }

    private void loadAuthAppList() {
        // Each of the three callbacks calls hideLoadingDelayed to undo this.
        showLoading();
        AuthTokenHelper.requestLogout(new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                hideLoadingDelayed();

                AliAuthResponse authResponse = (AliAuthResponse) response;
                // Each AuthAppItem becomes one row, with its last-login time prefixed by a fixed
                // label before it is passed to addAccountItem.
                for (AuthAppItem item : authResponse.getAuthApps()) {
                    String lastTime = String.format("最后登录时间:%s", item.getLastLoginTime());
                    addAccountItem(item.getAppName(), lastTime);
                }
            }

            @Override
            public void onFinish() {
                hideLoadingDelayed();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                hideLoadingDelayed();
                // A failure is only logged, so the list stays empty and the dialog stays open.
                PublishLog.error(String.format("getAuthAppList fail, ret : %d, message : %s", errCode, errMsg));
            }
        }); //获取认证凭证APP列表
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key-up sends code 68 with argument 0, while the back icon sends the same
                // code with 1, so a receiver can tell the two apart by the argument.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    sendMessage(dialogType, 68, 0);//后退
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_update_info_confirm_dialog"));
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        InfoConfirmClickListener clickListener = new InfoConfirmClickListener();
        leftImage.setOnClickListener(clickListener);
        rightImage.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    private class InfoConfirmClickListener implements View.OnClickListener { //绑定监听器,添加响应事件
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == leftImage.getId()) {
                sendMessage(dialogType, 55, 0); //关闭
            } else if (id == rightImage.getId()) {
                sendMessage(dialogType, 68, 1);//后退
            } else if (id == nextButton.getId()) {
                LoginEventReporter.reportEvent("MobileUpdateInfoConfirmClickNext");//下一步
                sendMessage(dialogType, 70, 0);//下一步
            }
        }
    }

    private void initViews() {
        rightImage = (ImageView) findViewByName("gpa_muic_iv_back");
        leftImage = (ImageView) findViewByName("gpa_muic_iv_close");
        TextView desc1 = (TextView) findViewByName("gpa_muic_ll_desc1");
        String desc1Text = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_mobile_update_info_confirm_desc1"));
        desc1.setText(Html.fromHtml(desc1Text));

        TextView desc2 = (TextView) findViewByName("gpa_muic_ll_desc2");
        String desc2Text = getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_mobile_update_info_confirm_desc2"));
        desc2.setText(Html.fromHtml(desc2Text));

        accountListLayout = (LinearLayout) findViewByName("gpa_muic_ll_list_account_info");
        // accountListLayout is assigned first because the request callback adds rows to it.
        loadAuthAppList(); //获取认证列表
        nextButton = (Button) findViewByName("gpa_muic_btn_next");
        // nextButton must already be assigned here: when this runs on the UI thread, runOnUiThread
        // executes its body at once, and the timer's ticks touch the button.
        startCountDown(3000);
    }
}
