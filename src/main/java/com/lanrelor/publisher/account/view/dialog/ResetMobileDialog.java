/*
 * Runs the first step of changing a bound mobile number: it shows the cached user's number, sends
 * a verification code to it, and submits the entered code for the REMOVE_BIND_MOBILE action.
 * Results go back to the owner through the Handler. A successful check sends what 30 with the
 * returned verifyKey, while the close icon or back key sends what 24. Both carry arg1 29, and the
 * dialog closes before they are sent. The resend label is driven by one CountDownTimer field that
 * each start replaces. The cooldown itself is kept by VerificationCodeManager per mobile and
 * action, so a newly opened dialog can resume it.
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
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.response.CheckResponse;
import com.lanrelor.publisher.account.message.FuncRequest;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Locale;

public class ResetMobileDialog extends BaseDialog2{
    private TextView resendView;
    private EditText codeInput;
    private Button nextButton;
    private CountDownTimer countDownTimer;

    public ResetMobileDialog(Activity activity, Handler handler) {
        super(activity, handler, 24, 29);
    }

    /**
     * Posts to the UI thread, so the timer and the view updates happen there whatever thread calls
     * this. A running timer is cancelled and its onFinish is called to restore the label. A new
     * timer then ticks every second, for example 45000 ms shows 45s, 44s and so on.
     */
    private void startCountDown(final long totalDuration){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(countDownTimer != null){
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                countDownTimer = new CountDownTimer(totalDuration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 59400 ms shows 59s. A tick with
                        // less than a second left gives 0 and resets the label instead of showing
                        // 0s.
                        long seconds = millisUntilFinished / 1000;
                        if(0 == seconds){
                            onFinish();
                        }else {
                            resendView.setEnabled(false);
                            resendView.setText(String.format(Locale.getDefault(),"%ds",seconds));
                            resendView.setTextColor(getColorByName("gpa_gray_8a"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Once the wait is over, the label reads as a request link again and
                        // accepts clicks.
                        resendView.setText("获取验证码");
                        resendView.setTextColor(getColorByName("gpa_blue_34"));
                        resendView.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    private void initViews(){
        leftImage = findViewByName("gpa_rm_iv_close");
        resendView = findViewByName("gpa_rm_tv_resend_verify_code");
        codeInput = findViewByName("gpa_rm_et_verify_code");
        nextButton = findViewByName("gpa_rm_btn_next");

        // Without a cached user the tips text stays at its layout default. onCreate then skips
        // the cooldown check.
        UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
        if(null == authInfo){
            PublishLog.error("Reset mobile fail, current authInfo is null!");
            return;
        }
        TextView tipsView = findViewByName("gpa_rm_tv_account_tips");
        String tips = String.format(getContext().getResources().getString(
                RViewHelper.getStringIdByName("gpa_reset_mobile_tips")),CommonUtil.getShowMobile(authInfo.getMobile()));
        tipsView.setText(Html.fromHtml(tips));
    }

    private void submitCode(){
        // Network failures and blank codes are reported with reason codes 1 and 4, and both stop
        // before any request is sent.
        if(!checkNetwork()){
            LoginEventReporter.reportEventFail("UpdateMobileNextFail",1,null);
            return;
        }
        String code = codeInput.getText().toString();
        if(CommonUtil.isBlank(code)){
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_title"));
            LoginEventReporter.reportEventFail("UpdateMobileNextFail",4,"验证码不能为空");
            return;
        }
        showLoading();
        RequestMsg requestMsg = new RequestMsg();
        // The code is sent with the app id and the REMOVE_BIND_MOBILE action value, the same
        // action the code was requested for.
        requestMsg.setFuncMsg(new FuncRequest(AppInfoHelper.getApcId(), AccountAction.REMOVE_BIND_MOBILE.getValue(), code));
        RequestSender.request(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                LoginEventReporter.reportEvent("UpdateMobileNextSuccess");
                // Clearing the cooldown on success means a later request for this mobile and
                // action is not held back by the old countdown.
                VerificationCodeManager.clearCooldown(UserAuthCache.getCurrentUser().getMobile(), AccountAction.REMOVE_BIND_MOBILE.getValue());
                hideLoadingDelayed();
                // The success response is cast to CheckResponse to read the verifyKey that is
                // handed on to the next step.
                CheckResponse checkResponse = (CheckResponse) response;
                sendResult(30,checkResponse.getVerifyKey());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int code, String message) {
                hideLoadingDelayed();
                showToast(message);
                // The code and message are joined with no separator, so 500 and "busy" give
                // "500busy".
                LoginEventReporter.reportEventFail("UpdateMobileNextFail",4,String.format("%d%s",code,message));
            }
        });
    }

    /**
     * When VerificationCodeManager still has cooldown for this mobile and action, for example 42
     * s, only the local countdown restarts at 42000 ms and no new code is sent.
     */
    private void requestCode() {
        if(!checkNetwork()){
            LoginEventReporter.reportEventFirstFail("UpdateMobileGetOldVcodeFail",0,1,null);
            return;
        }
        String mobile = UserAuthCache.getCurrentUser().getMobile();
        AccountAction action = AccountAction.REMOVE_BIND_MOBILE;
        int remaining = VerificationCodeManager.getRemainingCooldown(mobile, action.getValue());
        if(remaining > 0){
            startCountDown(remaining * 1000);
            return;
        }

        showLoading();
        VerificationCodeManager.sendVerifyCode(action.getValue(), mobile, null, new TokenCallback() {
            @Override
            public void onSuccess() {
                hideLoadingDelayed();
                LoginEventReporter.reportEvent("UpdateMobileGetOldVcodeSuccess");
                showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
                // A fresh send starts a 60-second wait on the resend label.
                startCountDown(60000L);
            }

            @Override
            public void onError(String errorMsg) {
                hideLoadingDelayed();
                LoginEventReporter.reportEventFirstFail("UpdateMobileGetOldVcodeFail",0,0,errorMsg);
                showToast(errorMsg);
            }
        });

    }

    /**
     * arg1 is always 29, and the verifyKey bundle is attached only for a non-blank key, so the
     * cancel result (key null) carries no data. The dialog closes before the message goes to the
     * handler.
     */
    protected void sendResult(int msgType,String key){
        Message msg = new Message();
        msg.arg1 = 29;
        msg.what = msgType;
        if(!CommonUtil.isBlank(key)){
            Bundle bundle = new Bundle();
            bundle.putString("verifyKey",key);
            msg.setData(bundle);
        }
        this.closeDialog(0);
        handler.sendMessage(msg);
    }

    private class ResetMobileClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Rapid repeat taps are dropped, so one press cannot send two code requests or two
            // submissions.
            if (ButtonUtils.isFastDoubleClick(id)){
                return;
            }
            // The close icon ends with result 24 and no key, while resend and next lead to the
            // request and submit paths.
            if(id == leftImage.getId()){
                sendResult(24,null);
            }else if(id == resendView.getId()){
                requestCode();
            }else if(id == nextButton.getId()){
                submitCode();
            }
        }
    }
    
    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back acts like the close icon: on key-up it sends result 24 and consumes the
                // event.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    sendResult(24,null);
                    return true;
                }
                return false;
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        this.setContentView(RViewHelper.getLayoutIdByName("gpa_reset_mobile_dialog"));
    
        initViews();
        bindClickListeners();
    
        // 初始化时，如果当前操作（旧手机）正在倒计时，继续执行倒计时操作
        UserAuthInfo info = UserAuthCache.getCurrentUser();
        int code = AccountAction.REMOVE_BIND_MOBILE.getValue();
        int remaining = null == info ? 0 : VerificationCodeManager.getRemainingCooldown(info.getMobile(), code);
        if(remaining > 0){
            // Remaining seconds are converted to milliseconds, so 30 becomes 30000.
            startCountDown(remaining * 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling and clearing the timer on stop keeps ticks from touching the views of a
        // stopped dialog. The cooldown itself stays in VerificationCodeManager.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * This must run after initViews, because it attaches one shared listener to the three views
     * found there.
     */
    protected void bindClickListeners() {
        ResetMobileClickListener listener = new ResetMobileClickListener();
        leftImage.setOnClickListener(listener);
        resendView.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
    }
}
