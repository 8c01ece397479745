/*
 * Collects an account name, a password and its confirmation, validates them locally, and registers
 * through one of two requests, each sent only an MD5 of the password. If
 * LoginStateManager.isFloatEnabled() was true at construction, requestCodeLogin updates the cached
 * current user and posts 51. Otherwise requestThirdPartyLogin builds a new UserAuthInfo from the
 * LoginResponse and then calls notifyLoginSuccess when a pending login existed at construction, or
 * posts 16 when none did. Failures are reported through one of three event paths chosen by the
 * same two flags. Results leave through postResult, which closes the dialog and sends the handler
 * a Message whose arg1 is 4.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.account.service.PasswordValidator;
import com.lanrelor.publisher.account.service.PendingLogin;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.response.MobileBindResponse;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.Md5Util;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * 账号快速注册对话框<br/>
 */
public class RegisterAccountDialog extends BaseDialog2 {
    /**
     * 账号EditText
     */
    private EditText accountEdit;
    /**
     * 密码EditText
     */
    private EditText passwordEdit;
    /**
     * 确认密码EditText
     */
    private EditText passwordConfirmEdit;
    /**
     * 查看密码ImageView
     */
    private ImageView passwordEyeView;
    /**
     * 查看确认密码ImageView
     */
    private ImageView passwordConfirmEyeView;
    /**
     * 注册按钮
     */
    private Button registerButton;
    /**
     * 是否存在二次验证授权信息
     * 为true时，表示是二次登录流程
     */
    private boolean hasAuthInfo;
    /**
     * cp用户唯一标识符，用于二次登录
     */
    private int cpUserId;
    /**
     * 认证码，用于二次登录
     */
    private String authCode;
    /**
     * 认证传递的认证信息，用于二次登录
     */
    private String authToken;
    /**
     * 是否是用户类型升级流程
     */
    private boolean isUpgrade;

    /**
     * Pending login arguments are read once here. When present, cpUserId, authCode and authToken
     * come from the args' loginType, account and password getters, and hasAuthInfo becomes true.
     * When absent, the three keep 0, null and null and are still passed to requestThirdPartyLogin.
     */
    public RegisterAccountDialog(Activity context, Handler handler, int message) {
        super(context, handler, message, 4);

        PendingLogin.LoginArgs args = PendingLogin.getPending();
        if (args != null) {
            this.hasAuthInfo = true;
            this.cpUserId = args.getLoginType();
            this.authCode = args.getAccount();
            this.authToken = args.getPassword();
        }
        // isUpgrade is fixed at construction, so a change to the float state while the dialog is
        // open does not switch the flow.
        this.isUpgrade = LoginStateManager.isFloatEnabled();
    }

    /**
     * 检查密码是否一致<br/>
     *
     * @param pwd1 密码
     * @param pwd2 确认密码
     * @return 密码是否一致，如果不一致，显示错误提示
     */
    private boolean checkPasswordMatch(String pwd1, String pwd2) {
        // -1 means no error. The blank check comes first, so an empty confirmation gets its own
        // tip; "abc123" against "abc124" gives the mismatch tip, and the same text twice returns
        // true.
        int tipResId = -1;
        if (CommonUtil.isBlank(pwd2)) tipResId = RViewHelper.getStringIdByName("gpa_password_tips_input_pwd_again");
        else if (!pwd2.equals(pwd1)) tipResId = RViewHelper.getStringIdByName("gpa_password_tips_pwd_different");
        if (tipResId == -1) return true;
        showToastRes(tipResId);
        return false;
    }

    /**
     * username is final so the callback can use it, and password arrives already hashed by
     * submitRegister.
     */
    private void registerUpgradeUser(final String username, String password) {
        try {
            showLoading();
            LoginHelper2.requestCodeLogin(username,
                    password, new RequestListener() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    RegisterAccountDialog.this.showToast(errorMsg);
                    LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 0,
                            String.format("ret : %d, message : %s", errorCode, errorMsg));
                }

                @Override
                public void onFinish() {
                    RegisterAccountDialog.this.hideLoadingDelayed();
                }

                @Override
                public void onSuccess(IResponse response) {
                    // The cached current user is updated in place rather than replaced: reg type
                    // and login type both become 2, and the name and user id come from the input
                    // and the response before the object is passed to loginWithType with type 2.
                    MobileBindResponse res = (MobileBindResponse)response;
                    UserAuthInfo userInfo = UserAuthCache.getCurrentUser();
                    userInfo.setRegType(2);
                    userInfo.setLoginType(2);
                    userInfo.setUserName(username);
                    userInfo.setUserId(res.getUserId());

                    UserAuthCache.loginWithType(userInfo, 2);
                    AccountEventReporter.reportChannelLogin();

                    RegisterAccountDialog.this.hideLoadingDelayed();
                    showToastRes(RViewHelper.getStringIdByName("gpa_set_user_pwd_tips_success"));
                    LoginEventReporter.reportEvent("UpgradeUserPwdRegSuccess");
                    // hideLoadingDelayed runs here and again in onFinish; the 51 result carries
                    // nextDialog -1 and close action 0.
                    RegisterAccountDialog.this.postResult(51, -1, 0);
                }
            });
        } catch (Exception ex) {
            // Exceptions thrown inside this try, including those from showLoading and
            // requestCodeLogin, show the set-password failure tip and are reported with code 0.
            PublishLog.printStackTrace(ex);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_set_user_pwd_tips_fail"));
            LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 0, ex.getMessage());
        }
    }

    /**
     * 发送消息至登录Manager
     *
     * @param what          消息类型
     * @param nextDialog    下一个要显示的对话框
     * @param dialogAction  当前对话框动作类型
     */
    private void postResult(int what, int nextDialog, int dialogAction) {
        // arg1 4 repeats the number given to the base constructor, and arg2 carries nextDialog;
        // closeDialog(dialogAction) runs before the message is sent, and every caller here passes
        // -1 for nextDialog.
        Message msg = new Message();
        msg.arg1 = 4;
        msg.arg2 = nextDialog;
        msg.what = what;
        closeDialog(dialogAction);
        handler.sendMessage(msg);
    }

    /**
     * 检查密码<br/>
     *
     * @param pwd 密码
     * @return 密码是否符合规则
     */
    private boolean checkPassword(String pwd) {
        // The keyboard is hidden using the first focusable field in account, password, confirm
        // order, so the account field wins whenever it is focusable; focusView stays null if none
        // is.
        EditText focusView = null;
        if (accountEdit.isFocusable()) focusView = accountEdit;
        else if (passwordEdit.isFocusable()) focusView = passwordEdit;
        else if (passwordConfirmEdit.isFocusable()) focusView = passwordConfirmEdit;
        super.hideKeyboard(focusView);
        int tipResId = -1;
        if (TextUtils.isEmpty(pwd)) {
            tipResId = RViewHelper.getStringIdByName("gpa_password_tips_pwd_null");
        } else {
            // Length is measured on the raw string, spaces included, so 5 or 17 characters give
            // the length tip and only 6 to 16 reach PasswordValidator's format check.
            if (pwd.length() < 6 || pwd.length() > 16) {
                tipResId = RViewHelper.getStringIdByName("gpa_password_tips_pwd_length_error");
            } else {
                if (!PasswordValidator.isValidFormat(pwd))
                    tipResId = RViewHelper.getStringIdByName("gpa_password_tips_pwd_format_error");
            }
        }
        if (tipResId == -1) return true;
        showToastRes(tipResId);
        return false;
    }

    /**
     * 检查用户输入用户名<br/>
     *
     * @param username 用户名
     * @return true：用户名格式正确<br/>false：用户名格式有误    
     */
    private boolean checkAccount(String username) {
        // Blank input also moves focus to the account field, while the later failures leave focus
        // where it is.
        if (CommonUtil.isBlank(username)) {
            showToastRes(RViewHelper.getStringIdByName("gpa_register_account_tips_account_null"));
            accountEdit.requestFocus();
            return false;
        } else {
            // The length check uses the trimmed name but both patterns test the raw one, so "
            // abc123 " passes at length 6 and then fails the last pattern, because spaces are not
            // allowed.
            int length = username.trim().length();
            if (length < 6 || length > 14) {
                showToastRes(RViewHelper.getStringIdByName("gpa_register_account_tips_account_length_error"));
                return false;
            }
            // A name with no letters, such as "1234567", gets the must-have-letter tip before the
            // general rule check runs.
            if (Pattern.compile("^[^a-zA-Z]+$").matcher(username).matches()) {
                showToastRes(RViewHelper.getStringIdByName("gpa_register_account_tips_must_has_alphabet"));
                return false;
            }
            // The lookahead requires a letter, and the class allows only ASCII letters and digits,
            // 6 to 14 of them, so "abc_123" fails here.
            if (!Pattern.compile("^(?=.*[A-Z|a-z].*)[0-9a-zA-Z]{6,14}$").matcher(username).matches()) {
                showToastRes(RViewHelper.getStringIdByName("gpa_register_account_tips_account_rule_error"));
                return false;
            }
        }
        return true;
    }

    /**
     * 设置按钮点击响应
     */
    private void bindClickListeners() {
        // leftImage and rightImage are inherited fields; every listened view must already have
        // been found by initViews, which onCreate ensures by calling it first.
        RegisterClickListener listener = new RegisterClickListener();
        leftImage.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
        registerButton.setOnClickListener(listener);

        PasswordEyeListener eyeListener = new PasswordEyeListener();
        passwordEyeView.setOnClickListener(eyeListener);
        passwordConfirmEyeView.setOnClickListener(eyeListener);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        rightImage = (ImageView) findViewByName("gpa_ra_iv_back");
        // With messageWhat 0 the back image is hidden, which matches the click and back-key
        // handling, where 0 leads to cancelAccountFlow instead of a posted result.
        if (this.messageWhat == 0) {
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
        leftImage = (ImageView) findViewByName("gpa_ra_iv_close");
        accountEdit = (EditText) findViewByName("gpa_ra_et_account");
        passwordEdit = (EditText) findViewByName("gpa_ra_et_password");
        passwordConfirmEdit = (EditText) findViewByName("gpa_ra_et_password_confirm");
        passwordEyeView = (ImageView) findViewByName("gpa_ra_et_password_eye");
        passwordConfirmEyeView = (ImageView) findViewByName("gpa_ra_iv_password_confirm_eye");

        registerButton = (Button) findViewByName("gpa_ra_btn_register");

        // Only the two password fields are handed to handleEditTexts; the account field is left
        // out.
        EditText[] editTexts = new EditText[]{passwordEdit, passwordConfirmEdit};
        this.handleEditTexts(editTexts);
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // 验证账号
        String account = accountEdit.getText().toString();
        // Checks run in the order account, password, confirmation, network and stop at the first
        // failure. Each stage reports its own code (9, 5, 6, 1): to the bind-failure event when
        // hasAuthInfo is set, else to the upgrade-failure event when isUpgrade is set, else
        // through reportLoginFail(2, 3, code, null).
        if (!checkAccount(account)) {
            if (hasAuthInfo) {
                LoginEventReporter.reportEventFail("BindCpUserPwdRegFail", 9, null);
            } else {
                if (isUpgrade) {
                    LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 9, null);
                } else {
                    LoginEventReporter.reportLoginFail(2, 3, 9, null);
                }
            }
            return;
        }
        // 验证密码
        String pwd = passwordEdit.getText().toString();
        if (!checkPassword(pwd)) {
            if (hasAuthInfo) {
                LoginEventReporter.reportEventFail("BindCpUserPwdRegFail", 5, null);
            } else {
                if (isUpgrade) {
                    LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 5, null);
                } else {
                    LoginEventReporter.reportLoginFail(2, 3, 5, null);
                }
            }
            return;
        }
        // 验证确认密码
        if (!checkPasswordMatch(pwd, passwordConfirmEdit.getText().toString())) {
            if (hasAuthInfo) {
                LoginEventReporter.reportEventFail("BindCpUserPwdRegFail", 6, null);
            } else {
                if (isUpgrade) {
                    LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 6, null);
                } else {
                    LoginEventReporter.reportLoginFail(2, 3, 6, null);
                }
            }
            return;
        }

        // 检测网络
        if (!checkNetwork()) {
            if (hasAuthInfo) {
                LoginEventReporter.reportEventFail("BindCpUserPwdRegFail", 1, null);
            } else {
                if (isUpgrade) {
                    LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 1, null);
                } else {
                    LoginEventReporter.reportLoginFail(2, 3, 1, null);
                }
            }
            return;
        }

        try {
            showLoading();
            // The password is hashed once here, and only the hash is passed to either request.
            String pwdMd5 = Md5Util.encrypt(pwd);

            // Here isUpgrade decides the request, while the failure reports above check
            // hasAuthInfo first; with both flags set, failed checks report as bind failures but
            // the upgrade request is the one made.
            if (isUpgrade) {
                registerUpgradeUser(account, pwdMd5);
            } else {
                LoginHelper2.requestThirdPartyLogin(account, pwdMd5, cpUserId, authCode, authToken, new RequestListener() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                        String errMsg = String.format("ret : %d, message : %s", errorCode, errorMsg);
                        if (hasAuthInfo) {
                            LoginEventReporter.reportEventFail("BindCpUserPwdRegFail", 0, errMsg);
                        } else {
                            LoginEventReporter.reportLoginFail(2, 3, 0, errMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDelayed();
                    }

                    @Override
                    public void onSuccess(IResponse response) {
                        LoginResponse gameLoginResponse = (LoginResponse)response;
                        // identityType 0 gives user type 0 and any other value gives 1; the mobile
                        // flag is 1 only for identityType 2, so identityType 1 yields user type 1
                        // with flag 0.
                        int userType = gameLoginResponse.getIdentityType() == 0 ? 0 : 1;
                        boolean validMobile = gameLoginResponse.getIdentityType() == 2;
                        UserAuthInfo userInfo = new UserAuthInfo(gameLoginResponse.getUserId(), gameLoginResponse.getOpenId(),
                                gameLoginResponse.getOpenToken(), gameLoginResponse.getUserName(), gameLoginResponse.getNickName(), gameLoginResponse.getMobile(),
                                userType, validMobile ? 1 : 0, gameLoginResponse.getAge(), 1, 2,
                                2, new Date(), 1, gameLoginResponse.getRealNameType(), gameLoginResponse.getBindTapFlag());

                        UserAuthCache.loginWithType(userInfo, 2);
                        showToastRes(RViewHelper.getStringIdByName("gpa_register_account_tips_register_success"));

                        if (hasAuthInfo) {
                            userInfo.setCpUserId(cpUserId);
                        }

                        AccountEventReporter.reportChannelLogin();
                        if (hasAuthInfo) {
                            LoginEventReporter.reportEvent("BindCpUserPwdRegSuccess");
                        } else {
                            LoginEventReporter.reportLoginSuccess(2, userInfo.getRegType(), 1, 3, 0);
                        }

                        // With pending auth info the login finishes through notifyLoginSuccess and
                        // no result Message is posted; otherwise 16 is posted with nextDialog -1.
                        if (hasAuthInfo) {
                            notifyLoginSuccess();
                        } else {
                            postResult(16, -1, 0);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions thrown inside this try, such as from Md5Util or from starting a request,
            // show the register-error tip and report code 0 through the same three-way choice as
            // the checks.
            PublishLog.printStackTrace(ex);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_register_account_tips_register_error"));
            if (hasAuthInfo) {
                LoginEventReporter.reportEventFail("BindCpUserPwdRegFail", 0, ex.getMessage());
            } else {
                if (isUpgrade) {
                    LoginEventReporter.reportEventFail("UpgradeUserPwdRegFail", 0, ex.getMessage());
                } else {
                    LoginEventReporter.reportLoginFail(2, 3, 0, ex.getMessage());
                }
            }
        }
    }


    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(android.content.DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // what is picked in priority order: with auth info messageWhat is echoed, else
                    // an upgrade sends 50, else messageWhat 0 hands off to cancelAccountFlow with
                    // no Message, else messageWhat is echoed. For example, with no auth info, no
                    // upgrade and messageWhat 7, the handler gets 7 with close action 0.
                    int what;
                    if (hasAuthInfo) {
                        what = messageWhat;
                    } else {
                        if (isUpgrade) {
                            what = 50;
                        } else {
                            if (messageWhat == 0) {
                                cancelAccountFlow();
                                return true;
                            } else {
                                what = messageWhat;
                            }
                        }
                    }
                    postResult(what, -1, 0);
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
        setContentView(RViewHelper.getLayoutIdByName("gpa_register_account_dialog"));
        initViews();
        bindClickListeners();
    }

    /**
     * 事件监听者
     */
    private class RegisterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) return;
            if (id == leftImage.getId() || id == rightImage.getId()) {  //返回或者退出按钮
                // The close image closes with action 0 and the back image with action 1, and the
                // result code is chosen exactly as for the back key.
                int dialogAction = id == leftImage.getId() ? 0 : 1;
                int what;
                if (hasAuthInfo) {
                    what = messageWhat;
                } else {
                    if (isUpgrade) {
                        what = 50;
                    } else {
                        if (messageWhat == 0) {
                            cancelAccountFlow();
                            return;
                        }
                        what = messageWhat;
                    }
                }
                postResult(what, -1, dialogAction);
            } else if (id == registerButton.getId()) {  // 注册按钮
                submitRegister();
            }
        }
    }

    /**
     * 密码栏眼睛事件监听者
     */
    private class PasswordEyeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Unlike RegisterClickListener, the eye toggles have no fast-double-click guard, so
            // each tap flips the visibility of its own password field.
            if (id == passwordEyeView.getId()) {
                togglePasswordVisibility(passwordEyeView, passwordEdit);
            } else if (id == passwordConfirmEyeView.getId()) {
                togglePasswordVisibility(passwordConfirmEyeView, passwordConfirmEdit);
            }
        }
    }
}
