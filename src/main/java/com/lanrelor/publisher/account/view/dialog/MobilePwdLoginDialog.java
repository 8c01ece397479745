/*
 * Shows a password login step for a mobile number passed in by the caller and reports the result
 * to the owning Handler. onCreate inflates the layout, initViews looks up the views and fills in
 * the masked-number tip and the appeal link, and bindListeners then wires the clicks. A login
 * click goes through validation and a network check, hashes the password with MD5 and sends it
 * with the mobile; on success the returned account data is cached and event 16 is posted. Close,
 * back-arrow and switch-link clicks post event 18 through sendMessage2, while the hardware back
 * key uses the base class sendMessage.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.ServiceUrlBuilder;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.Md5Util;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;

/**
 * 密码登录对话框
 */
public class MobilePwdLoginDialog extends BaseDialog2 {
   
    /**
     * Number the dialog was opened for; it is shown masked in the tip and sent with the hashed
     * password and with event-18 messages built by sendMessage2.
     */
    private String mobile;
    private EditText passwordEdit;
    private ImageView eyeButton;
    private Button loginButton;
    private TextView pwdLoginView;
    private TextView appealView;

    public MobilePwdLoginDialog(Activity activity, Handler handler, int dialogType, String mobile) {
        super(activity, handler, dialogType, 74);
        this.mobile = mobile;
    }

    /**
     * Builds the handler message: what is the event, arg1 the same 74 given to the base
     * constructor, and arg2 the result. Only event 18 gets a Bundle holding the login verify type
     * and the mobile. The dialog is closed with dismissWhat before the message is sent.
     */
    private void sendMessage2(int event, int result, int dismissWhat) {
        Message message = new Message();
        message.arg1 = 74;
        message.arg2 = result;
        message.what = event;
        if (event == 18) {
            Bundle bundle = new Bundle();
            bundle.putInt("verifyType", AccountAction.LOGIN.getValue());
            bundle.putString("mobile", mobile);
            message.setData(bundle);
        }
        closeDialog(dismissWhat);
        handler.sendMessage(message);
    }

    private boolean validatePassword(String pwd) {
        // The keyboard is hidden on every submit, valid or not; null is passed when the field
        // can't take focus.
        super.hideKeyboard(passwordEdit.isFocusable() ? passwordEdit : null);
        if (CommonUtil.isBlank(pwd)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_password_tips_pwd_null"));
            return false;
        }
        return true;
    }

    /**
     * Shorthand with result -1 and dismissWhat 0, used for login success (16) and for the switch
     * link (18).
     */
    private void sendMessageWhat(int event) {
        sendMessage2(event, -1, 0);
    }

    private void bindListeners() {
        ClickHandler handler = new ClickHandler();
        leftImage.setOnClickListener(handler);
        rightImage.setOnClickListener(handler);
        loginButton.setOnClickListener(handler);
        pwdLoginView.setOnClickListener(handler);
        // The eye button has its own listener, so it skips the double-click guard in ClickHandler.
        eyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(eyeButton, passwordEdit);
            }
        });
    }

    private void initViews() {
        // rightImage takes the back view and leftImage the close view; ClickHandler closes them
        // with dismissWhat 1 and 0 respectively.
        rightImage = (ImageView) findViewByName("gpa_mpl_iv_back");
        leftImage = (ImageView) findViewByName("gpa_mpl_iv_close");
        TextView accountTips = (TextView) findViewByName("gpa_mpl_tv_account_tips");
        // A blank mobile goes into the format string as is; any other value is masked by
        // getShowMobile first, and the result is parsed as HTML.
        accountTips.setText(Html.fromHtml(String.format(activity.getString(RViewHelper.getStringIdByName("gpa_mobile_pwd_login_tips")), CommonUtil.isBlank(mobile) ? mobile : CommonUtil
            .getShowMobile(mobile))));

        passwordEdit = (EditText) findViewByName("gpa_mpl_et_password");
        EditText[] editTexts = new EditText[]{passwordEdit};
        handleEditTexts(editTexts);
        eyeButton = (ImageView) findViewByName("gpa_mpl_iv_password_eye");
        loginButton = (Button) findViewByName("gpa_mpl_btn_login");
        pwdLoginView = (TextView) findViewByName("gpa_mpl_tv_pwd_login");
        appealView = (TextView) findViewByName("gpa_mpl_tv_appeal");
        // Anchor to the customer service URL, rendered through HtmlTextHelper with the gpa_red_E6
        // colour.
        String url = String.format("<a href='%s'>客服申诉</a>", ServiceUrlBuilder.buildCustomerServiceUrl());
        HtmlTextHelper.setHtmlTextWithLinks(activity, appealView, url, "gpa_red_E6", false);
    }

    private void submitLogin() {
        String password = passwordEdit.getText().toString();
        // Each failure report passes 9 and dialogType plus a reason: 5 for an empty password, 1
        // for no network, and 0 for a server error or a thrown exception.
        if (!validatePassword(password)) {
            LoginEventReporter.reportLoginFail(9, dialogType, 5, null);
            // On devices whose manufacturer is huawei, the keyboard is shown again 1000 ms later,
            // after validatePassword has hidden it.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.showKeyboard(activity, passwordEdit);
                    }
                }, 1000);
            }
            return;
        }
        if (!checkNetwork()) {
            LoginEventReporter.reportLoginFail(9, dialogType, 1, null);
            return;
        }
        try {
            showLoading();
            // The MD5 hash replaces the typed text before it is passed to requestPasswordLogin.
            password = Md5Util.encrypt(password);
            LoginHelper2.requestPasswordLogin(mobile, password, new RequestListener() {

                @Override
                public void onFinish() {
                    hideLoadingDelayed();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    showToast(errorMsg);
                    String errorMessage = String.format("ret : %d, message : %s", errorCode, errorMsg);
                    LoginEventReporter.reportLoginFail(9, dialogType, 0, errorMessage);
                }

                @Override
                public void onSuccess(IResponse response) {
                    LoginResponse loginResponse = (LoginResponse) response;
                    // identityType maps to two flags: 0 gives pwdFlag 0 and bindMobileFlag 0; 2
                    // gives 1 and 1; any other value, such as 1, gives 1 and 0.
                    int pwdFlag = loginResponse.getIdentityType() == 0 ? 0 : 1;
                    int bindMobileFlag = loginResponse.getIdentityType() == 2 ? 1 : 0;
                    UserAuthInfo userAuthInfo = new UserAuthInfo(loginResponse.getUserId(), loginResponse.getOpenId(),
                        loginResponse.getOpenToken(),
                        loginResponse.getUserName(), loginResponse.getNickName(), loginResponse.getMobile(), pwdFlag, bindMobileFlag,
                        loginResponse.getAge(), loginResponse.getPwdFlag(), loginResponse.getRegType(),
                        2, new Date(), 0, loginResponse.getRealNameType(), loginResponse.getBindTapFlag());
                    // 保存用户信息
                    UserAuthCache.loginWithType(userAuthInfo, 2);
                    AccountEventReporter.reportChannelLogin();
                    LoginEventReporter.reportLoginSuccess(9, userAuthInfo.getRegType(), 0,
                        dialogType, 1);
                    // Posting 16 also closes the dialog with dismissWhat 0 through
                    // sendMessageWhat.
                    sendMessageWhat(16);
                }
            });
        } catch (Exception e) {
            // Reached when hashing or starting the request throws; the loading view shown above is
            // hidden here and the failure is reported with reason 0.
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));
            LoginEventReporter.reportLoginFail(9, dialogType, 0, e.getMessage());
        }
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of back is acted on and consumed; the down event is returned
                // unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    sendMessage(dialogType, 18, 1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewByName looks views up in it.
        // initViews must run before bindListeners, which uses the fields it fills.
        setContentView(RViewHelper.getLayoutIdByName("gpa_mobile_pwd_login_dialog"));
        initViews();
        bindListeners();
    }

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Repeated clicks on the same view inside ButtonUtils' window are dropped before any
            // branch runs.
            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }
            // Close (leftImage) and back (rightImage) both post 18 and differ only in dismissWhat,
            // 0 versus 1.
            if (viewId == leftImage.getId()) {
                sendMessage2(18, -1, 0);
            } else if (viewId == rightImage.getId()) {
                sendMessage2(18, -1, 1);
            } else if (viewId == loginButton.getId()) {
                LoginEventReporter.reportLoginClick(9, dialogType);
                submitLogin();
            }

            // The switch link reports its own event and then posts 18, which carries the mobile
            // bundle.
            if (viewId == pwdLoginView.getId()) {
                LoginEventReporter.reportEvent("MobilePwdLoginClickVcodeLogin");
                sendMessageWhat(18);
            }
        }
    }
}
