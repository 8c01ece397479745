/*
 * Shows a dialog that offers two ways to verify a user's identity: an Alipay authorization flow,
 * or a hand-off to a separate real-name path. onCreate inflates the layout, fills in the views,
 * and then attaches one shared click listener. If the user picks Alipay, verifyIdentity checks the
 * network and shows loading, openAliPayAuth obtains an auth code, and commitIdentity submits it
 * and updates the cached real-name data. Every outcome is routed by verifyType in one of two ways:
 * a Handler message built by sendResult, or closing the dialog and finishing the host activity.
 * The back key and the close icon use the same routing.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.core.constant.ErrorCode;
import com.lanrelor.publisher.account.response.RealNameResponse;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.core.listener.alipay.PublishAliPayAuthListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.AesUtil;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

public class IdentityVerifyDialog extends BaseDialog2 {
    protected LinearLayout aliPayLayout;
    protected LinearLayout realNameLayout;
    /**
     * Chooses how outcomes are delivered. Types 2 and 4 report through the handler, and type 0
     * also notifies RealNameManager before finishing. Any other value just closes the dialog and
     * finishes the activity.
     */
    private int verifyType;

    /**
     * str and the fixed value 8 go to BaseDialog2 unchanged; type is used only for result routing
     * in this class.
     */
    public IdentityVerifyDialog(Activity activity, Handler handler, int str, int type) {
        super(activity, handler, str, 8);
        verifyType = type;
    }

    private void bindViews() {
        // leftImage is inherited and acts as the close button. bindClickListeners dereferences it
        // without a null check, so this view must exist.
        leftImage = (ImageView) findViewByName("gpa_vis_iv_close");

        TextView tvBind = (TextView) findViewByName("gpa_vis_tv_id_card_tips");
        Resources resources = getContext().getResources();
        tvBind.setText(Html.fromHtml(resources.getString(RViewHelper.getStringIdByName("gpa_verify_id_msg_description"))));

        UserAuthInfo user = UserAuthCache.getCurrentUser();
        // Show the generated account credentials only for this registration type with a pending random password
        boolean isSDKRegister = user != null && user.getRegType() == 6 && !CommonUtil.isBlank(user.getRandomPwd());

        // One visibility value drives both credential lines, so they are always shown or hidden
        // together.
        int show = isSDKRegister ? View.VISIBLE : View.GONE;
        TextView tvUserName = (TextView) findViewByName("gpa_verify_id_select_tv_user_name");
        if (isSDKRegister) {
            tvUserName.setText(Html.fromHtml(String.format(resources.getString(RViewHelper.getStringIdByName("gpa_verify_id_tips_user_name")), user.getUserName(), user.getRandomPwd())));
        }
        tvUserName.setVisibility(show);

        TextView tvPassword = (TextView) findViewByName("gpa_verify_id_select_tv_pwd");
        if (isSDKRegister) {
            tvPassword.setText(Html.fromHtml(String.format(resources.getString(RViewHelper.getStringIdByName("gpa_verify_id_tips_pwd")), user.getRandomPwd())));
            // Clearing the random password after both texts have read it means a later bindViews
            // finds it blank and hides the credentials. The password is therefore displayed only
            // once.
            user.setRandomPwd(null);
        }
        tvPassword.setVisibility(show);

        aliPayLayout = (LinearLayout) findViewByName("gpa_vis_ll_ali");
        realNameLayout = (LinearLayout) findViewByName("gpa_vis_ll_gaia");
    }

    protected void commitIdentity(String authCode) {
        RealNameManager.requestAliPayAuth(authCode, new RequestListener() {
            @Override
            public void onFail(int ret, String message) {
                LoginEventReporter.reportEventFail("IdentityAliPayCommitFail", 0, String.format("ret : %d, message : %s", ret, message));
                // When the server says a login is needed, control goes back to the host activity's
                // auth handling. The activity must be a PublishLoginActivity here, or the cast
                // throws ClassCastException.
                if (ret == ErrorCode.ACCOUNT_NEED_LOGIN.getCode()) {
                    closeDialog(0);
                    ((PublishLoginActivity) activity).handleAuthResult(UserAuthCache.getCurrentUser(), true, true);
                } else {
                    showToast(message);
                    // Any other failure shows the server message and sends what 8, which carries
                    // verifyType in its bundle.
                    sendResult(8);
                }
            }

            @Override
            public void onSuccess(IResponse rsp) {
                LoginEventReporter.reportEvent("IdentityAliPayCommitSuccess");
                RealNameResponse response = (RealNameResponse) rsp;
                UserAuthCache.updateRealName(response.toRealNameInfo());
                showToastRes(RViewHelper.getStringIdByName("gpa_verify_id_tips_success"));

                // The status is 1 only when identityType is 2. For example, identityType 1 gives
                // 0.
                int realNameAuthStatus = response.getIdentityType() == 2 ? 1 : 0;

                // The identity is reported only when both encrypted fields are non-blank. Each
                // field is decrypted with the SDK AES key before reporting.
                if (CommonUtil.isNoneBlank(response.getRealName(), response.getIdCard())) {
                    AccountEventReporter.reportIdentity(AesUtil.decrypt(SDKConfig.getAesKey(), response.getRealName()),
                            AesUtil.decrypt(SDKConfig.getAesKey(), response.getIdCard()),
                            response.getAge(), realNameAuthStatus, response.getIdentityType());
                }

                // Routing on success: type 2 sends what 16, type 4 sends what 24, and type 0
                // reports success with age and status and then closes and finishes. Every other
                // type just closes and finishes.
                if (verifyType != 2) {
                    if (verifyType == 0) {
                        RealNameManager.notifyVerifyResult(true, response.getAge(), realNameAuthStatus, null);
                        closeDialog(0);
                        activity.finish();
                    } else if (verifyType == 4) {
                        sendResult(24);
                    } else {
                        closeDialog(0);
                        activity.finish();
                    }
                } else {
                    sendResult(16);
                }
            }

            @Override
            public void onFinish() {
                // Runs after either callback, so the loading shown in verifyIdentity is hidden
                // whatever the result.
                hideLoadingDelayed();
            }
        });
    }

    /**
     * Every message carries arg1 54 and the given what. Only what 8 adds a behaveType extra
     * holding verifyType. The dialog is closed before the message is queued.
     */
    protected void sendResult(int what) {
        Message msg = new Message();
        msg.arg1 = 54;
        msg.what = what;
        if (8 == what) {
            Bundle data = new Bundle();
            data.putInt("behaveType", verifyType);
            msg.setData(data);
        }
        closeDialog(0);
        handler.sendMessage(msg);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Acting only on ACTION_UP stops one press from firing twice. Other keys and the
                // down event return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // The branches mirror the close icon: type 2 clears the open token and sends
                    // what 9, and type 4 sends what 24.
                    if (verifyType == 2) {
                        UserAuthCache.resetOpenToken();
                        sendResult(9);
                        return true;
                    } else if (verifyType == 4) {
                        sendResult(24);
                        return true;
                    } else if (verifyType == 0) {
                        // Type 0 reports a cancellation, then falls through to the shared
                        // close-and-finish below.
                        RealNameManager.notifyVerifyResult(false, 0, 0, getContext().getResources().getString(RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_cancel")));
                    }
                    closeDialog(0);
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before bindViews looks up views, and bindViews
        // must set leftImage before bindClickListeners uses it.
        setContentView(RViewHelper.getLayoutIdByName("gpa_verify_id_select_dialog"));
        bindViews();
        bindClickListeners();
    }

    protected void verifyIdentity() {
        // When offline, the failure is reported with code 1 and the method returns before any
        // loading is shown.
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("IdentityAliPayAuthFail", 1, null);
            showToastRes(RViewHelper.getStringIdByName("gpa_result_tips_network_error"));
            return;
        }

        // Only exceptions thrown synchronously while opening the Alipay flow land here. They undo
        // the loading indicator and are reported with code 0.
        try {
            showLoading();
            openAliPayAuth();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_error"));
            LoginEventReporter.reportEventFail("IdentityAliPayAuthFail", 0, e.getMessage());
        }
    }

    /**
     * The two option layouts may be absent from the layout, so each is bound only when found.
     */
    protected void bindClickListeners() {
        ButtonClickListener clickListener = new ButtonClickListener();
        leftImage.setOnClickListener(clickListener);
        if (aliPayLayout != null) {
            aliPayLayout.setOnClickListener(clickListener);
        }
        if (realNameLayout != null) {
            realNameLayout.setOnClickListener(clickListener);
        }
    }

    public void openAliPayAuth() {
        // On success the auth code goes straight to commitIdentity. On failure, a user cancel and
        // other errors get different toasts, and both send what 8.
        GaiaPublishManager.getAliPayAdapter().openAliAuthScheme(activity, new PublishAliPayAuthListener() {
            @Override
            public void onSuccess(String authCode) {
                LoginEventReporter.reportEvent("IdentityAliPayAuthSuccess");
                commitIdentity(authCode);
            }

            @Override
            public void onFail(boolean isUserCanceled, String info) {
                String res = isUserCanceled ? "gpa_verify_id_tips_ali_verify_cancel" : "gpa_verify_id_tips_verify_error";
                showToastRes(RViewHelper.getStringIdByName(res));
                LoginEventReporter.reportEventFail("IdentityAliPayAuthFail", 0, info);
                sendResult(8);
            }
        });
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Repeated taps on the same view id within the debounce window are ignored.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (aliPayLayout != null && id == aliPayLayout.getId()) {
                LoginEventReporter.reportEvent("IdentityClickAliPay");
                verifyIdentity();
            } else if (realNameLayout != null && id == realNameLayout.getId()) {
                LoginEventReporter.reportEvent("IdentityClickRealName");
                // The real-name option does no work in this dialog. It sends what 8 with
                // verifyType and leaves the next step to the handler.
                sendResult(8);
            } else if (id == leftImage.getId()) {
                leftImage.getId();
                // The close icon applies the same per-type routing as the back key.
                if (verifyType == 2) {
                    UserAuthCache.resetOpenToken();
                    sendResult(9);
                } else if (verifyType == 4) {
                    sendResult(24);
                } else {
                    if (verifyType == 0) {
                        RealNameManager.notifyVerifyResult(false, 0, 0, getContext().getResources()
                                .getString(RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_cancel")));
                    }
                    closeDialog(0);
                    activity.finish();
                }
            }
        }
    }
}
