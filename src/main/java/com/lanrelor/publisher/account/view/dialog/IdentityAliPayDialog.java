/*
 * Runs identity verification through Alipay. onCreate shows the loading overlay and opens the
 * Alipay authorization. A returned certify id goes to the server, and the response updates the
 * cached real-name data and is reported. The ending depends on verifyType: some values post a
 * result message, 0 notifies RealNameManager directly, and others just close and finish. Failures
 * post message 8 with verifyType under "behaveType". The exception is a need-login reply, which
 * hands the current user back to the login activity.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.core.constant.ErrorCode;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.response.RealNameResponse;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.core.listener.alipay.PublishAliPayAuthListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.AesUtil;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * 支付宝实名认证 dialog
 */
public class IdentityAliPayDialog extends BaseDialog2 {

    /**
     * 调用场景，决定认证成功后的处理
     */
    private int verifyType;

    public IdentityAliPayDialog(Activity activity, Handler handler, int messageWhat, int verifyType) {
        // The dialog type is fixed at 75, the same value sendResultMessage writes into arg1.
        super(activity, handler, messageWhat, 75);
        this.verifyType = verifyType;
    }

    /**
     * Called only after Alipay authorization returns a certify id.
     */
    protected void commitIdentity(String certifyId) {
        RealNameManager.requestAliPayAuth(certifyId, new RequestListener() {
            @Override
            public void onFail(int ret, String message) {
                LoginEventReporter.reportEventFail("IdentityAliPayCommitFail", 0, String.format("ret : %d, message : %s", ret, message));

                // Need-login closes without a result message and passes the current user to the
                // host, which must be a PublishLoginActivity for the cast to succeed.
                if (ret == ErrorCode.ACCOUNT_NEED_LOGIN.getCode()) {
                    closeDialog(0);
                    ((PublishLoginActivity) activity).handleAuthResult(UserAuthCache.getCurrentUser(), true, true);
                } else {
                    showToast(message);
                    sendResultMessage(8);
                }

            }

            @Override
            public void onFinish() {
                // Runs after success or failure, hiding the overlay after its 300 ms delay.
                hideLoadingDelayed();
            }

            @Override
            public void onSuccess(IResponse data) {
                LoginEventReporter.reportEvent("IdentityAliPayCommitSuccess");
                RealNameResponse realNameResponse = (RealNameResponse) data;
                // The cache is updated before routing, so whoever receives the result sees the new
                // real-name data.
                UserAuthCache.updateRealName(realNameResponse.toRealNameInfo());

                showToastRes(RViewHelper.getStringIdByName("gpa_verify_id_tips_success"));

                // vcToken is 1 only when the server reports identity type 2 and 0 for every other
                // type; the same value goes to the identity report and to notifyVerifyResult.
                int vcToken = 2 == realNameResponse.getIdentityType() ? 1 : 0;
                // Name and id card are AES-decrypted with the SDK key for the report, and only
                // when both are non-blank.
                if (CommonUtil.isNoneBlank(realNameResponse.getRealName(), realNameResponse.getIdCard())) {
                    AccountEventReporter.reportIdentity(AesUtil.decrypt(SDKConfig.getAesKey(), realNameResponse.getRealName())
                            , AesUtil.decrypt(SDKConfig.getAesKey(), realNameResponse.getIdCard())
                            , realNameResponse.getAge()
                            , vcToken
                            , realNameResponse.getIdentityType());
                }

                // verifyType 2 posts 16 and 4 posts 24. Value 0 reports age and vcToken straight
                // to RealNameManager, then closes and finishes. Any other value closes and
                // finishes without notifying anyone.
                if (verifyType == 2) {
                    sendResultMessage(16);
                } else if (verifyType == 0) {
                    RealNameManager.notifyVerifyResult(true, realNameResponse.getAge(), vcToken, null);
                    closeDialog(0);
                    activity.finish();
                } else if (verifyType == 4) {
                    sendResultMessage(24);
                } else {
                    closeDialog(0);
                    activity.finish();
                }
            }
        });
    }

    protected void sendResultMessage(int messageWhat) {
        Message message = new Message();
        message.arg1 = 75;
        message.what = messageWhat;
        // Only failure code 8 carries data, so the handler can tell which scenario failed.
        if (8 == messageWhat) {
            Bundle data = new Bundle();
            data.putInt("behaveType", verifyType);
            message.setData(data);
        }
        // Closing first means the handler receives the message after the static dialog state is
        // reset.
        closeDialog(0);
        handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Verification starts as soon as the dialog is created.
        startVerify();
    }

    protected void startVerify() {

        try {
            showLoading();
            openAliPayAuth();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToast(getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_cancel")));
            LoginEventReporter.reportEventFail("IdentityAliPayAuthFail", 0, e.getMessage());
            sendResultMessage(8);
        }
    }


    public void openAliPayAuth() {
        GaiaPublishManager.getAliPayAdapter().openAliAuthScheme(activity, new PublishAliPayAuthListener() {
            @Override
            public void onFail(boolean isCancel, String errMsg) {
                // A user cancel and any other error get different toasts, but both report and post
                // message 8.
                String tip = isCancel ? "gpa_verify_id_tips_ali_verify_cancel" : "gpa_verify_id_tips_verify_error";
                showToastRes(RViewHelper.getStringIdByName(tip));
                LoginEventReporter.reportEventFail("IdentityAliPayAuthFail", 0, errMsg);
                sendResultMessage(8);
            }

            @Override
            public void onSuccess(String certifyId) {

                LoginEventReporter.reportEvent("IdentityAliPayAuthSuccess");
                commitIdentity(certifyId);
            }
        });
    }
}
