/*
 * Runs a login flow as a sequence of dialogs inside one activity. onCreate reads the start codes
 * from the Intent and posts the first message; the handler reads each message's what code and
 * calls a show method, which builds one dialog with this activity and the same handler.
 * Authentication follows two paths: code 33 runs doQuickLogin or the account check, and code 16
 * runs handleOpenQuickAuth, which checks real-name state, fetches dialog config and either sends
 * another dialog code or falls through to handleAccountCheck and then the auth dialog. Failures
 * end in handleAuthResult, which picks a re-login dialog from the user's registration type. The
 * steps share the static start codes, the current user in UserAuthCache and the current dialog
 * tracked by BaseDialog2.
 */
package com.lanrelor.publisher.account.view.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.base.BaseActivity;
import com.lanrelor.publisher.account.callback.AddictLimitListener;
import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.core.constant.ErrorCode;
import com.lanrelor.publisher.account.dialog.DialogRate;
import com.lanrelor.publisher.account.ui.LoginHandler;
import com.lanrelor.publisher.account.response.ExtraResponse;
import com.lanrelor.publisher.account.response.RealNameResponse;
import com.lanrelor.publisher.account.message.QuickAuthRequest;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.DialogConfig;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginGate;
import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.TapAccountManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.AccountDeleteNoticeDialog;
import com.lanrelor.publisher.account.view.dialog.AccountDeleteVerifyDialog;
import com.lanrelor.publisher.account.view.dialog.AccountLoginDialog;
import com.lanrelor.publisher.account.view.dialog.AccountManageDialog;
import com.lanrelor.publisher.account.view.dialog.AccountUpgradeDialog;
import com.lanrelor.publisher.account.view.dialog.AccountUpgradeTipDialog;
import com.lanrelor.publisher.account.view.dialog.AddictLogoutDialog;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.account.view.dialog.BindCpUserDialog;
import com.lanrelor.publisher.account.view.dialog.BindMobileDialog;
import com.lanrelor.publisher.account.view.dialog.ChildRestDialog;
import com.lanrelor.publisher.account.view.dialog.ChildVerifyIdDialog;
import com.lanrelor.publisher.account.view.dialog.ClientUpdateDialog;
import com.lanrelor.publisher.account.view.dialog.ConfirmDialog;
import com.lanrelor.publisher.account.view.dialog.DelAccountFinishDialog;
import com.lanrelor.publisher.account.view.dialog.FindPwdDialog;
import com.lanrelor.publisher.account.view.dialog.FinishDialog;
import com.lanrelor.publisher.account.view.dialog.IdentityAliPayDialog;
import com.lanrelor.publisher.account.view.dialog.IdentityVerifyDialog;
import com.lanrelor.publisher.account.view.dialog.InfoConfirmDialog;
import com.lanrelor.publisher.account.view.dialog.LoginAuthDialog;
import com.lanrelor.publisher.account.view.dialog.MobileBindDialog;
import com.lanrelor.publisher.account.view.dialog.MobileLoginDialog;
import com.lanrelor.publisher.account.view.dialog.MobilePwdLoginDialog;
import com.lanrelor.publisher.account.view.dialog.MobileResetPwdDialog;
import com.lanrelor.publisher.account.view.dialog.MobileUpdateConfirmDialog;
import com.lanrelor.publisher.account.view.dialog.MobileUpdateNewDialog;
import com.lanrelor.publisher.account.view.dialog.MobileUpdateOldDialog;
import com.lanrelor.publisher.account.view.dialog.OneKeyLoginDialog;
import com.lanrelor.publisher.account.view.dialog.PersonalCenterDialog;
import com.lanrelor.publisher.account.view.dialog.PrivacyDialog;
import com.lanrelor.publisher.account.view.dialog.ProceedDialog;
import com.lanrelor.publisher.account.view.dialog.RegisterAccountDialog;
import com.lanrelor.publisher.account.view.dialog.ResetMobileDialog;
import com.lanrelor.publisher.account.view.dialog.ResetPasswordDialog;
import com.lanrelor.publisher.account.view.dialog.SelectAccountDialog;
import com.lanrelor.publisher.account.view.dialog.SetMobileDialog;
import com.lanrelor.publisher.account.view.dialog.SetPasswordDialog;
import com.lanrelor.publisher.account.view.dialog.ThirdPartyLoginDialog;
import com.lanrelor.publisher.account.view.dialog.UpdatePwdDialog;
import com.lanrelor.publisher.account.view.dialog.UpgradeConfirmDialog;
import com.lanrelor.publisher.account.view.dialog.VerifyCodeDialog;
import com.lanrelor.publisher.account.view.dialog.VerifyIdDialog;
import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.thirdparty.apiadapter.IQqAdapter;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.NetUtil;
import com.lanrelor.publisher.utils.PublishLog;

/*
══════════════════════════════════════════════════════════
                   Class: PublishLoginActivity
══════════════════════════════════════════════════════════
- 单个页面的生命周期
- 多个 Dialog 的控制流都在这里完成

    ① 根据不同的消息码, 跳转不同的 Dialog

    ② 登录验证, 显示不同 Dialog

    ③ 是否进行实名认证(如果进行, 提交实名信息, 进入后面②流程)

    ④ 是否已登录成功

    ⑤ 是否进行隐私政策展示
 */

public class PublishLoginActivity extends BaseActivity {

    // 首先处理的 Dialog Code
    private static int fromDialog;
    // 目标 Dialog Code
    private static int targetDialog;

    // 根据消息码分发到各个弹框
    private LoginHandler loginHandler = new LoginHandler(this) {
        // Each message's what code selects one show method, and arg1 is usually passed on as the
        // code the new dialog came from; codes with no case fall to default and do nothing.
        // Handler.sendMessage is final and always queues, so sendMessage in this class never shows
        // a dialog synchronously; the dialog appears on a later pass of the handler's looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 快速登录 / 账号校验
                case 33:
                {
                    // Here arg1 chooses the path: 15 or 16 requests quick auth directly with mode
                    // 0, 20 validates the cached user and then runs the account check, and any
                    // other value does nothing.
                    int dialogType = msg.arg1;

                    if (16 == dialogType || 15 == dialogType) {
                        doQuickLogin(0);
                    }
                    else if (20 == dialogType) {
                        // When checkAuthInfo returns false it has already shown a fallback dialog,
                        // so the handler only needs to stop.
                        if (!checkAuthInfo(dialogType)) {
                            return;
                        }
                        // checkAuthInfo just confirmed that this cached user is non-null and has a
                        // non-blank open token, so the getters below can be called without a null
                        // check.
                        UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
                        handleAccountCheck(dialogType, authInfo.getOpenId(), authInfo.getRegType(), authInfo.getShowName());
                    }
                }

                break;
    
                case 1:
                    showCoolDownDialog(msg.arg1);
                    break;
    
                // 手机登录
                case 2:
                {
                    // Message.getData() creates an empty Bundle when none was set, so the null
                    // check always passes and a missing "mobile" key leaves mobileNo null.
                    String mobileNo = null;

                    if (null != msg.getData()) {
                        mobileNo = msg.getData().getString("mobile");
                    }

                    showRetryDialog(msg.arg1, mobileNo);
                }

                    break;
    
                // 帐号登录
                case 3:
                {
                    // The same rule applies here: a missing "userName" key gives null, and
                    // AccountLoginDialog receives that null.
                    String userName = null;
                    Bundle bundle = msg.getData();

                    if (bundle != null) {
                        userName = bundle.getString("userName");
                    }

                    showNameDialog(msg.arg1, userName);
                }
    
                    break;
    
                case 4:
                    showResetDialog(msg.arg1);
                    break;
    
                case 5:
                    showBehaveDialog(msg);
                    break;
    
                case 6:
                    showNeedLoginDialog(msg);
                    break;
    
                case 7:
                    showUserLoginDialog(msg);
                    break;
    
                case 8:
                    showDeviceCheckDialog(msg);
                    break;
                case 75:
                    showCaptchaDialog(msg);
                    break;
    
                // 选择登录类型
                case 9:
                    showReLoginDialog(msg.arg1);
                    break;
    
                // 打开登录鉴权弹框
                case 16:
                    handleOpenQuickAuth(msg);
                    break;
    
                case 17:
                    showBindMobileDialog(msg);
                    break;
    
                // 短信验证码
                case 18:
                    showSmsVerifyDialog(msg);
                    break;
    
                case 21:
                    showWarningDialog(msg.arg1);
                    break;
    
                // 三方账号登录
                case 22:
                {
                    int dialogType = msg.arg1;
                    // loginMsgId stays 0 unless the sender put "thirdLoginMsgType" into the
                    // Bundle; handleAuthResult calls showAccountDialog directly with 260 or 269
                    // rather than going through this case.
                    int loginMsgId = 0;

                    if (msg.getData() != null) {
                        if (msg.getData().containsKey("thirdLoginMsgType")) {
                            loginMsgId = msg.getData().getInt("thirdLoginMsgType");
                        }
                    }

                    showAccountDialog(dialogType, loginMsgId);
                }

                    break;
    
                case 24:
                    showProgressDialog(msg.arg1);
                    break;
    
                case 25:
                {
                    // No key check is made here, so a sender that leaves out "mobile" passes null
                    // on to MobileResetPwdDialog.
                    String mobileNo = msg.getData().getString("mobile");
                    showMobileDialog(mobileNo);
                }
                    break;
    
                case 26:
                    showQuickLoginDialog();
                    break;
    
                case 29:
                    showIdentityDialog();
                    break;
    
                case 30:
                {
                    // As in case 25, a missing "verifyKey" reaches MobileBindDialog as null.
                    String verifyKey = msg.getData().getString("verifyKey");
                    showVerifyKeyDialog(verifyKey);
                }

                    break;
    
                case 31:
                    showLoginTipDialog(msg.arg1);
                    break;
    
                case 67:
                    showReportDialog(msg.arg1);
                    break;
    
                case 50:
                    showRebindDialog(msg.arg1);
                    break;
    
                case 49:
                    showGuideDialog();
                    break;
    
                case 51:
                    showPasswordDialog(msg.arg1);
                    break;
                // 隐私协议
                case 20:
                    // For this code, arg1 becomes PrivacyDialog's behave argument rather than an
                    // origin dialog code.
                    showPrivacyDialog(msg.arg1);
                    break;
                case 52:
                    showBaseDialog(msg.arg1);
                    break;
                case 54:
                    showRiskDialog(msg);
                    break;
                case 56:
                    showAgreementDialog(msg);
                    break;
                case 64:
                    showOfflineDialog(msg);
                    break;
                case 65:
                    showMessageDialog(msg);
                    break;
                case 55:
                    showNoticeDialog(msg);
                    break;
                case 68:
                    showSecurityDialog(msg);
                    break;
                case 69:
                    showRealNameDialog(msg);
                    break;
                case 70:
                    showNetworkDialog(msg);
                    break;
                case 71:
                    showServerErrorDialog(msg);
                    break;
                case 72:
                    showForceLogoutDialog(msg);
                    break;
                case 73:
                    showChangeAccountDialog(msg);
                    break;
                case 74:
                    showMobileVerifyDialog(msg);
                    break;


                default:
                    break;
            }
        }
    };


    /**
     * 三方账号登录
     */
    private void showAccountDialog(int dialogCode, int loginMessage) {
        // Used for the third-party route; loginMessage is 0 when it comes from handler code 22
        // without an extra, and 260 or 269 when it comes from handleAuthResult.
        ThirdPartyLoginDialog dialog = new ThirdPartyLoginDialog(this, loginHandler, dialogCode, loginMessage);
        dialog.show();
    }

    /**
     * 统一构造并发送消息
     */
    private void sendMessage(int from, int target, int count, Bundle data) {
        // Sets the field layout used throughout the class: arg1 is the origin code, what is the
        // target code, and arg2 is a count or rate. For example, onCreate with the defaults 0 and
        // 2 sends what 2, arg1 0 and arg2 1, so case 2 shows MobileLoginDialog with code 0 and no
        // mobile.
        Message msg = new Message();
        msg.arg1 = from;
        msg.what = target;
        msg.arg2 = count;
        // Leaving data null does not make getData() return null later; receivers still see an
        // empty Bundle.
        if (data != null) {
            msg.setData(data);
        }

        loginHandler.sendMessage(msg);
    }

    private void openQuickAuthDialog(final int fromDialog, int regType, final String showName, String openId) {
        // Only registration type 6 is checked for a pending token. When verifyPendingToken accepts
        // the openId, no auth dialog is shown.
        if (6 == regType) {
            if (UserAuthCache.verifyPendingToken(openId)) {
                String tips = String.format(
                        "openQuickAuthDialog cancel, random user : %s", showName);
                PublishLog.debug(tips);

                // This sends what 33 with arg1 15, which case 33 routes to doQuickLogin(0), so the
                // request goes out without the user confirming in LoginAuthDialog.
                sendMessage(15, 33, 2, null);

                return;
            }
        }

        // The format string is looked up by resource name at run time, and its %s is filled with
        // showName.
        String message = String.format(getResources().getString(RViewHelper.getStringIdByName("gpa_login_quick_msg_logging_in")), showName);
        // 显示登录授权弹框
        final LoginAuthDialog dialog = new LoginAuthDialog(this, loginHandler, fromDialog, regType, message);

        Window window = dialog.getWindow();
        // The dialog is shown only when getWindow returns a window. Transparent background, top
        // gravity and the quick-login animation style are applied before show so that the first
        // frame uses them.
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(RViewHelper.getStyleIdByName("gpa_style_quick_login_dialog"));// 动画也是在这里设置的
            dialog.show();
        }
    }

    /**
     * 判断是否需要实名, 如果需要提交实名信息
     *
     * @param checkType 登录校验类型
     * @param data      消息附带参数
     * @param submitFail 提交后重新处理的登录鉴权消息
     */
    private void submitRealNameInfo(int checkType, Bundle data, final Message submitFail) {
        // With no cached real-name info, the code checkType from checkLoginVerify is sent as the
        // next target code. arg1 is the static fromDialog rather than submitFail.arg1, and data
        // carries behaveType 2.
        final RealNameInfo realNameInfo = RealNameManager.getCachedRealNameInfo();
        if (realNameInfo == null) {
            sendMessage(fromDialog, checkType, 2, data);
            return;
        }
        // With cached info, the commit request runs, and both onSuccess and onFail re-enter
        // handleOpenQuickAuth with the same message. The flow therefore continues whether or not
        // the commit worked.
        RealNameManager.commitRealName(realNameInfo, new RequestListener() {
            @Override
            public void onSuccess(IResponse data) {
                PublishLog.error("submit cache realName info success .");
                LoginEventReporter.reportEvent("IdentityRealNameCommitSuccess");
                RealNameResponse response = (RealNameResponse) data;
                // The cache is updated with the server's real-name result before the event is
                // reported and before the flow re-enters handleOpenQuickAuth.
                UserAuthCache.updateRealName(response.toRealNameInfo());
                // Only identity type 2 gives flag 1; for example, type 2 reports flag 1, and types
                // 0 or 1 report flag 0.
                int realNameFlag = (2 == response.getIdentityType()) ? 1 : 0;
                AccountEventReporter.reportIdentity(realNameInfo.getDecRealName(), realNameInfo.getDecIdCard(), response.getAge(),
                        realNameFlag, response.getIdentityType());

                handleOpenQuickAuth(submitFail);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed commit is only logged; it does not show the user an error.
                PublishLog.error(String.format("submit cache realName info fail, errCode : %d, errMsg : %s", code, msg));

                handleOpenQuickAuth(submitFail);
            }

            @Override
            public void onFinish() {
                // The cached info is cleared in onFinish, so it is discarded whichever of
                // onSuccess or onFail ran.
                RealNameManager.clearCachedRealNameInfo();
            }
        });
    }

    /**
     * 普通用户登录
     */
    private void showNameDialog(int dialogCode, String userName) {
        // Also used by handleAuthResult with code 0 and the stored user name for registration type
        // 2.
        AccountLoginDialog dialog = new AccountLoginDialog(this, loginHandler, dialogCode, userName);
        dialog.show();
    }

    /**
     * @param openId 当前用户的openid
     * @param regType 当前用户的注册渠道
     * @param userName 显示的名字
     */
    private void handleAccountCheck(final int dialogCode, String openId, int regType, String userName) {

        // The status from DialogConfig and LoginGate.isAllowOnline together choose among four
        // outcomes. Status 0 with online allowed shows ChildRestDialog. Status 0 without it ends
        // the activity and reports OTHER. A positive status with online allowed shows
        // ChildVerifyIdDialog first. A negative status, or a positive one while online is blocked,
        // goes straight to the auth dialog.
        int payGamePlat = DialogConfig.getDialogStatus(openId);

        if (0 == payGamePlat) {
            if (LoginGate.isAllowOnline()) {
                showErrorDialog(dialogCode);
            }
            else {
                // finish only schedules the end of the activity, so the token reset and the
                // listener callback below still run in this call.
                finish();
                //重置登录票据
                UserAuthCache.resetOpenToken();

                // 回调防沉迷限制
                AddictLimitListener listener = AccountManager.getInstance().getLoginListener();
                // The listener is null-checked here, which lets this branch finish without a
                // registered listener.
                if (listener != null) {
                    listener.onLimit(AddictLimitType.OTHER);
                }
            }
        }
        else if (payGamePlat > 0 && LoginGate.isAllowOnline()) {
            // The value 27 marks that ChildVerifyIdDialog has already been shown. For example,
            // status 3, online allowed and code 16 shows ChildVerifyIdDialog with 27; when code 27
            // comes back, the flow opens the auth dialog instead of looping.
            if (dialogCode != 27) {
                showConfirmDialog(27);
            }
            else {
                // 最后展示登录弹框
                openQuickAuthDialog(dialogCode, regType, userName, openId);
            }
        }
        else {
            // 最后展示登录弹框
            openQuickAuthDialog(dialogCode, regType, userName, openId);
        }
    }

    /**
     * 登录验证流程
     */
    private void handleOpenQuickAuth(Message submitFail) {

        // 消息码
        final int dialogCode = submitFail.arg1;

        if (!checkAuthInfo(dialogCode)) {
            return;
        }

        PublishLog.i("PublishLoginActivity handleOpenQuickAuth .");
        Bundle data = new Bundle();
        // behaveType 2 is attached to every message this method sends, so the next dialog can read
        // it from its Bundle.
        data.putInt("behaveType", 2);

        final UserAuthInfo authInfo = UserAuthCache.getCurrentUser();

        // 登录校验类型
        int authType = RealNameManager.checkLoginVerify(authInfo, this);

        //需要实名认证
        if (authType != 0) {
            // A nonzero verification type stops this pass before the config fetch; the flow
            // resumes either through the code sent by submitRealNameInfo or by re-entering here.
            submitRealNameInfo(authType, data, submitFail);
            return;
        }

        // When the return popup applies, code 67 is sent, which the handler turns into
        // AccountUpgradeTipDialog with this dialogCode.
        if (LoginStateManager.isEligibleForReturnPopup(authInfo)) {
            sendMessage(dialogCode, 67, 2, data);
            return;
        }

        // The config request is asynchronous. Both callbacks use the authInfo captured before the
        // request, not a fresh read of the cache.
        DialogConfig.fetchDialogConfig(authInfo.getOpenId(), new RequestListener() {

            @Override
            public void onFail(int errCode, String msg) {

                showToastMessage(msg);

                // Only the ACCOUNT_NEED_LOGIN error clears the last login and picks a dialog by
                // registration type; any other failure leads to SelectAccountDialog.
                boolean cleanLast = (ErrorCode.ACCOUNT_NEED_LOGIN.getCode() == errCode);
                handleAuthResult(authInfo, cleanLast, false);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                DialogRate dialogRate = DialogConfig.pickDialogRate(authInfo.getOpenId(), dialogCode);
                int currentDialog = dialogCode;
                // A dialog type of 0 means no configured dialog, and the flow falls through to
                // handleAccountCheck.
                if (dialogRate.getDialogType() != 0) {
                    int dialogStyle = DialogConfig.toDialogCode(dialogRate.getDialogType());

                    // When the mapped code is 8 and ID verification at login is off, what 16 is
                    // sent with arg1 8. That runs this method again with dialogCode 8 instead of
                    // showing VerifyIdDialog.
                    if (8 == dialogStyle) {
                        if (!AppInfoHelper.checkVerifyIdAtLogin()) {
                            sendMessage(8, 16, dialogRate.getDialogRate(), data);
                            return;
                        }
                    }
                    // For example, dialogCode 16 with mapped code 5 and rate 3 sends what 5, arg1
                    // 16, arg2 3, which shows SetPasswordDialog(16, 3, behaveType 2). When the
                    // code is already 27, the configured dialog is skipped and handleAccountCheck
                    // runs.
                    if (27 != currentDialog) {
                        sendMessage(currentDialog, dialogStyle, dialogRate.getDialogRate(), data);
                        return;
                    }
                }

                handleAccountCheck(dialogCode, authInfo.getOpenId(), authInfo.getRegType(), authInfo.getShowName());
            }
        });
    }

    //取消冷静期弹框
    private void showCancelCoolDownDialog() {
        // Retrying calls doQuickLogin with mode 1, while the other calls in this class use mode 0.
        // Cancelling logs the user out and returns to SelectAccountDialog with code 0.
        CancelCallback callback = new CancelCallback() {
            @Override
            public void onRetry() {
                doQuickLogin(1);
            }

            @Override
            public void onCancel() {
                UserAuthCache.logout();
                showReLoginDialog(0);
            }
        };

        // Any currently showing dialog is closed with 0 before the confirm dialog is built.
        if (BaseDialog2.getCurrentDialog() != null && BaseDialog2.getCurrentDialog().isShowing()) {
            BaseDialog2.getCurrentDialog().closeDialog(0);
            PublishLog.debug(String.format("cancelCoolDownConfirm close current dialog(%d).", BaseDialog2.getDialogType()));
        }

        ConfirmDialog dialog = new ConfirmDialog(this, callback,
                "注意：您帐号目前处于注销中状态，如您在冷静期内继续登录，则视为主动放弃账号注销，请确认是否继续登录操作。");
        dialog.show();
    }

    /**
     * 手机用户登录
     */
    private void showRetryDialog(int dialogCode, String mobile) {
        // Acts as the common fallback: checkAuthInfo, doQuickLogin and handleAuthResult call it
        // with code 0 or the caller's code and a null or stored mobile.
        MobileLoginDialog dialog = new MobileLoginDialog(
                this, loginHandler, dialogCode,
                mobile);
        dialog.show();
    }

    private void showNoticeDialog(Message msg) {
        // Handles code 55 and forwards arg1 unchanged.
        AccountManageDialog dialog = new AccountManageDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    // 验证条件
    private boolean checkAuthInfo(int dialogCode) {
        // Returns true only when a current user exists and has a non-blank open token. A missing
        // user shows MobileLoginDialog; a blank token calls handleAuthResult with cleanLast and
        // unbind both true, which shows the login-disabled toast, revokes the token and picks a
        // dialog by registration type.
        final UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
        if (authInfo == null) {
            // 强校验, 必须的参数为空
            showRetryDialog(dialogCode, null);
            return false;
        }

        if (CommonUtil.isBlank(authInfo.getOpenToken())) {
            handleAuthResult(authInfo, true, true);
            return false;
        }
        return true;
    }

    /**
     * 输入验证
     */
    private void showQuickLoginDialog() {
        // Handles code 26 with no arguments besides the handler.
        UpdatePwdDialog dialog = new UpdatePwdDialog(this, loginHandler);
        dialog.show();
    }

    // 鉴权
    private void doQuickLogin(int liginMode) {

        // The request is skipped while the current dialog type is 9; the same check is repeated
        // when the response arrives.
        if (9 == BaseDialog2.getDialogType()) {
            PublishLog.debug("EXCHANGE_ACCOUNT has open, doQuickLogin.");
            return;
        }

        final UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
        // Without a cached user no request is sent; the failure is reported with reason 0 and
        // MobileLoginDialog is shown.
        if (authInfo == null) {
            String message = "登录状态失效(authInfo is null)";
            LoginEventReporter.reportGameLoginFail(UserAuthCache.getLoginType(), 0, message);

            showRetryDialog(0, null);
            return;
        }

        // 拿到openid用于回调时判断异步请求期间是否又切换用户登录
        final String openId = authInfo.getOpenId();

        // When offline, the failure is reported with reason 1 and the flow goes through
        // handleAuthResult(false, false), which shows SelectAccountDialog with code 0.
        if (!NetUtil.isNetworkConnected(this)) {
            showToast(RViewHelper.getStringIdByName("gpa_result_tips_network_error"));
            LoginEventReporter.reportGameLoginFail(UserAuthCache.getLoginType(), 1, null);
            // No request is sent; the user gets the same fallback as a failed request.
            handleAuthResult(authInfo, false, false);
            return;
        }

        RequestMsg requestMessage = new RequestMsg();

        // The type returned by takeLoginType is used for the request and for both the success and
        // failure reports, while loginWithType below reads getLoginType again.
        final int loginType = UserAuthCache.takeLoginType();
        QuickAuthRequest message = new QuickAuthRequest(loginType, liginMode);
        requestMessage.setFuncMsg(message);
        RequestSender.request(requestMessage, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {

                // The response is dropped if dialog type 9 opened, the user logged out, or the
                // current openId no longer equals the one captured before the request. This stops
                // a late reply from logging in a user who switched accounts in the meantime.
                if (9 == BaseDialog2.getDialogType() || UserAuthCache.getCurrentUser() == null
                        || !openId.equals(UserAuthCache.getCurrentUser().getOpenId())) {
                    PublishLog.error("EXCHANGE_ACCOUNT has open, doQuickAuth callback cancel.");
                    return;
                }

                ExtraResponse extraResponse = (ExtraResponse) response;

                // User status 1 shows only the cool-down confirm dialog; the cache is not updated
                // and no listener is called.
                if (1 == extraResponse.getUserStatus()) {
                    //进入冷静期
                    showCancelCoolDownDialog();
                    return;
                }

                // The binding is cleared only for users whose registration type is not 8 and whose
                // bind flag is 0.
                if (8 != authInfo.getRegType() && 0 == extraResponse.getBindTapFlag()) {
                    UserAuthCache.clearTapBinding();
                }
                

                //登录成功后更新缓存记录
                UserAuthCache.loginWithType(authInfo, UserAuthCache.getLoginType());
                // The cache records the login and the auth date before the success report and
                // before the external and platform listeners run.
                UserAuthCache.updateLastAuthDate();
                // 是否绑定手机
                boolean isBindMobile = !CommonUtil.isBlank(authInfo.getMobile());

                // 成功时上报游戏数据事件
                LoginEventReporter.reportGameLoginSuccess(loginType, isBindMobile ? 1 : 0);
                // 外部对登录的监听
                AccountManager.getInstance().getLoginListener().onSuccessWithInfo(extraResponse.getAuthCode(), authInfo, extraResponse.getUnreadNum());
                // 平台对登录的监听
                TapAccountManager.switchToAccount(authInfo, null);

                // The activity stays open when the current dialog is type 16; otherwise it
                // finishes through the overridden finish with the fade transition.
                String tips;
                // 登录成功
                if (BaseDialog2.getCurrentDialog() != null && 16 == BaseDialog2.getDialogType()) {
                    tips = "current dialog is QUICK_AUTH, would not finish activity !";
                }
                else {
                    finish();
                    tips = "current dialog not exists or is not QUICK_AUTH, has finish activity !";
                }

                PublishLog.debug(tips);

            }

            @Override
            public void onFail(int errCode, String msg) {
                String logMessage = String.format("[ret : %d, msg : %s]", errCode, msg);
                PublishLog.error(logMessage);

                // The failure report uses the type captured in loginType, reason 0 and the
                // formatted code and message.
                LoginEventReporter.reportGameLoginFail(loginType, 0, logMessage);

                showToastMessage(msg);

                // 过期的 token, 需要清除最近登录记录
                boolean cleanLast = (ErrorCode.ACCOUNT_NEED_LOGIN.getCode() == errCode);
                handleAuthResult(authInfo, cleanLast, false);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showBindMobileDialog(Message msg) {


        // mobile defaults to "" and behaveType to 0; arg2 passes through unchanged as the dialog's
        // count.
        int dialogCode = msg.arg1;
        String mobile = "";
        int behaveType = 0;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("mobile")) {
                mobile = msg.getData().getString("mobile");
            }
            if (msg.getData().containsKey("behaveType")) {
                behaveType = msg.getData().getInt("behaveType");
            }
        }
        BindMobileDialog dialog = new BindMobileDialog(this, loginHandler, dialogCode, msg.arg2, mobile, behaveType);
        dialog.show();
    }

    /**
     * 确认重置密码
     */
    private void showMobileDialog(final String mobile) {
        // The code 24 is fixed here, whatever arg1 the sender used; mobile may be null if case
        // 25's sender left it out.
        MobileResetPwdDialog dialog = new MobileResetPwdDialog(this, loginHandler,
                24, mobile);
        dialog.show();
    }

    /**
     * 引导手机绑定
     */
    private void showGuideDialog() {
        // Handles code 49 and passes no origin code.
        SetMobileDialog dialog = new SetMobileDialog(this, loginHandler);
        dialog.show();
    }

    private void showBaseDialog(int code) {
        // Handles code 52 with arg1 as the code.
        AddictLogoutDialog dialog = new AddictLogoutDialog(this, loginHandler,
                code);
        dialog.show();
    }

    private void showMessageDialog(Message msg) {
        DelAccountFinishDialog dialog = new DelAccountFinishDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    /**
     * 手机绑定弹框
     */
    private void showVerifyKeyDialog(String verifyKey) {
        // verifyKey comes straight from case 30 and can be null.
        MobileBindDialog dialog = new MobileBindDialog(this, loginHandler, verifyKey);
        dialog.show();
    }

    private void showIdentityDialog() {
        ResetMobileDialog dialog = new ResetMobileDialog(this, loginHandler);
        dialog.show();
    }

    private void showLoginTipDialog(int dialogCode) {
        BindCpUserDialog dialog = new BindCpUserDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showAgreementDialog(Message msg) {
        AccountDeleteNoticeDialog dialog = new AccountDeleteNoticeDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    /**
     * 无法登录
     */
    private void showErrorDialog(int dialogCode) {
        // Reached from handleAccountCheck when the status is 0 and online play is allowed.
        ChildRestDialog dialog = new ChildRestDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showOfflineDialog(Message msg) {
        AccountDeleteVerifyDialog dialog = new AccountDeleteVerifyDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    private void showConfirmDialog(int dialogCode) {
        // Always called with 27 from handleAccountCheck, which is what lets the next pass skip
        // this dialog.
        ChildVerifyIdDialog dialog = new ChildVerifyIdDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showNeedLoginDialog(Message msg) {

        // userName defaults to "" and the flag to 1. needRequestMobile is true only when arg1 is
        // nonzero and the flag is 1; for example, arg1 0 gives false, and arg1 16 with no flag
        // gives true.
        String userName = "";
        int behaveType = 1;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("userName")) {
                userName = msg.getData().getString("userName", "");
            }

            if (msg.getData().containsKey("needLoginFlag")) {
                behaveType = msg.getData().getInt("needLoginFlag", 1);
            }
        }

        boolean needRequestMobile = false;
        if (msg.arg1 != 0 && behaveType == 1) {
            needRequestMobile = true;
        }
        FindPwdDialog dialog = new FindPwdDialog(this, loginHandler, msg.arg1, userName, needRequestMobile);
        dialog.show();
    }

    private void showWarningDialog(int dialogCode) {
        ClientUpdateDialog dialog = new ClientUpdateDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showMobileVerifyDialog(Message msg) {
        // An absent Bundle key leaves mobile as "" rather than null.
        String mobile = "";
        if (msg.getData() != null && msg.getData().containsKey("mobile")) {
            mobile = msg.getData().getString("mobile");
        }
        MobilePwdLoginDialog dialog = new MobilePwdLoginDialog(this, loginHandler, msg.arg1, mobile);
        dialog.show();
    }

    private void showCoolDownDialog(int dialogCode) {
        OneKeyLoginDialog dialog = new OneKeyLoginDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showServerErrorDialog(Message msg) {
        MobileUpdateNewDialog dialog = new MobileUpdateNewDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    private void showProgressDialog(int dialogCode) {
        PersonalCenterDialog dialog = new PersonalCenterDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showNetworkDialog(Message msg) {
        MobileUpdateOldDialog dialog = new MobileUpdateOldDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    /**
     * 隐私政策
     */
    private void showPrivacyDialog(int behave) {
        PrivacyDialog dialog = new PrivacyDialog(this, loginHandler, behave);
        dialog.show();
    }

    private void showSecurityDialog(Message msg) {
        MobileUpdateConfirmDialog dialog = new MobileUpdateConfirmDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }

    private void showPasswordDialog(int dialogCode) {
        UpgradeConfirmDialog dialog = new UpgradeConfirmDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showForceLogoutDialog(Message msg) {
        FinishDialog dialog = new FinishDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }
    private void showRebindDialog(int dialogCode) {
        AccountUpgradeDialog dialog = new AccountUpgradeDialog(this, loginHandler, dialogCode);
        dialog.show();
    }
    /**
     * 实名信息确认
     */
    private void showRealNameDialog(Message msg) {
        InfoConfirmDialog dialog = new InfoConfirmDialog(this, loginHandler, msg.arg1);
        dialog.show();
    }
    private void showReportDialog(int dialogCode) {
        AccountUpgradeTipDialog dialog = new AccountUpgradeTipDialog(this, loginHandler, dialogCode);
        dialog.show();
    }
    private void showChangeAccountDialog(Message message) {
        ProceedDialog dialog = new ProceedDialog(this, loginHandler, message.arg1);
        dialog.show();
    }

    private void showResetDialog(int dialogCode) {
        RegisterAccountDialog dialog = new RegisterAccountDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showUserLoginDialog(Message msg) {

        // No key checks are made here, so absent keys give null. The "userName" extra goes to tips
        // and "showName" to userName, the code is fixed at 6, and the flag defaults to 1, which
        // passes true.
        String tips = msg.getData().getString("userName");
        String userName = msg.getData().getString("showName");
        int behaveType = msg.getData().getInt("needLoginFlag", 1);

        BaseDialog2 dialog = null;

        dialog = new ResetPasswordDialog(this, loginHandler,
                6, tips, userName, (1 == behaveType));
        dialog.show();
    }

    /**
     * 重新登录
     */
    private void showReLoginDialog(int dialogCode) {
        SelectAccountDialog dialog = new SelectAccountDialog(this, loginHandler, dialogCode);
        dialog.show();
    }

    private void showBehaveDialog(Message msg) {
        // arg2 carries the rate chosen by pickDialogRate when this comes from handleOpenQuickAuth,
        // or 1 when it is the first message from onCreate.
        int dialogCode = msg.arg1;
        int dialogRate = msg.arg2;
        int behaveType = 0;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("behaveType")) {
                behaveType = msg.getData().getInt("behaveType");
            }
        }
        SetPasswordDialog dialog = new SetPasswordDialog(this, loginHandler, dialogCode, dialogRate, behaveType);
        dialog.show();
    }

    private void showCaptchaDialog(Message msg) {
        // Handles code 75 with behaveType defaulting to 0.
        int dialogCode = msg.arg1;
        int behaveType = 0;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("behaveType")) {
                behaveType = msg.getData().getInt("behaveType");
            }
        }
        IdentityAliPayDialog dialog = new IdentityAliPayDialog(this, loginHandler, dialogCode, behaveType);
        dialog.show();
    }

    private void showDeviceCheckDialog(Message msg) {
        // Handles code 8 with behaveType defaulting to 0.
        int dialogCode = msg.arg1;
        int behaveType = 0;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("behaveType")) {
                behaveType = msg.getData().getInt("behaveType");
            }
        }
        VerifyIdDialog dialog = new VerifyIdDialog(this, loginHandler, dialogCode, behaveType);
        dialog.show();
    }

    /**
     * 短信验证码输入页
     */
    private void showSmsVerifyDialog(Message msg) {
        int dialogCode = msg.arg1;
        // verifyType defaults to the LOGIN action value, mobile to "" and behaveType to 0; arg2
        // passes through as the count.
        int verifyType = AccountAction.LOGIN.getValue();
        String mobile = "";
        int behaveType = 0;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("verifyType")) {
                verifyType = msg.getData().getInt("verifyType");
            }
            if (msg.getData().containsKey("mobile")) {
                mobile = msg.getData().getString("mobile");
            }
            if (msg.getData().containsKey("behaveType")) {
                behaveType = msg.getData().getInt("behaveType");
            }
        }
        VerifyCodeDialog dialog = new VerifyCodeDialog(this, loginHandler, dialogCode, msg.arg2, verifyType, mobile, behaveType);
        dialog.show();
    }

    private void showRiskDialog(Message msg) {
        // Handles code 54 with behaveType defaulting to 0.
        int dialogCode = msg.arg1;
        int behaveType = 0;
        Bundle data = msg.getData();
        if (null != data) {
            if (msg.getData().containsKey("behaveType")) {
                behaveType = msg.getData().getInt("behaveType");
            }
        }
        IdentityVerifyDialog dialog = new IdentityVerifyDialog(this, loginHandler, dialogCode, behaveType);
        dialog.show();
    }

    /**
     * unbind only adds a toast. cleanLast revokes the token and chooses by registration type: 1
     * shows MobileLoginDialog with the stored mobile, 2 shows AccountLoginDialog with the user
     * name, 3 and 4 show ThirdPartyLoginDialog with 260 and 269, and any other type or a null user
     * shows a blank MobileLoginDialog. Without cleanLast, SelectAccountDialog with code 0 is
     * shown.
     */
    public void handleAuthResult(UserAuthInfo userAuthInfo, boolean cleanLast, boolean unbind) {

        if (unbind) {
            // 登录不可用提示
            showToast(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));
        }

        if (cleanLast) {
            // 清除历史登录信息
            UserAuthCache.onTokenRevoked(1);

            if (null != userAuthInfo) {
                int regType = userAuthInfo.getRegType();

                if (1 == regType) {
                    showRetryDialog(0, userAuthInfo.getMobile());
                }
                else if (2 == regType) {
                    showNameDialog(0, userAuthInfo.getUserName());
                }
                else if (3 == regType) {
                    showAccountDialog(0, 260);
                }
                else if (4 == regType) {
                    showAccountDialog(0, 269);
                }
                else {
                    showRetryDialog(0, null);
                }
            }
            else {
                showRetryDialog(0, null);
            }
        }
        else {
            // 跳转登录选择页
            showReLoginDialog(0);
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition is called right after super.finish so that the fade animations
        // replace the default exit transition.
        super.finish();

        overridePendingTransition(RViewHelper.getAnimIdByName("gpa_anim_fade_in"), RViewHelper.getAnimIdByName("gpa_anim_fade_out"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is offered to the QQ adapter first, when one is registered, and then passed
        // to the base class.
        IQqAdapter qqAdapter = GaiaPublishManager.getQqAdapter();
        if (qqAdapter != null) {
            qqAdapter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls the base class.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The requested orientation is saved into BaseActivity.sCounter before the layout is set.
        super.onCreate(savedInstanceState);
        //保存用户系统设置的方向状态
        BaseActivity.sCounter = this.getRequestedOrientation();

        setContentView(RViewHelper.getLayoutIdByName("gpa_login_activity"));

        // These codes are static, so a later launch overwrites them for every instance;
        // submitRealNameInfo reads fromDialog as the origin code. The Intent defaults are 0 and 2,
        // which show MobileLoginDialog.
        fromDialog = getIntent().getIntExtra("fromDialog", 0);
        targetDialog = getIntent().getIntExtra("targetDialog", 2);
        PublishLog.i(String.format("PublishLoginActivity onCreate, fromDialog : %d, targetDialog : %d.",
                fromDialog, targetDialog));

        // The first message uses count 1, while the flow steps in this class send 2.
        sendMessage(fromDialog, targetDialog, 1, null);
    }


    @Override
    protected void onDestroy() {
        // Queued messages are removed so that none builds a dialog on this destroyed activity,
        // which Android would reject when adding its window.
        super.onDestroy();

        // 清除未处理的消息
        loginHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast assumes that dialog type 22 is always a ThirdPartyLoginDialog. Its login is
        // cancelled each time the activity resumes while that dialog is current.
        if (22 == BaseDialog2.getDialogType()) {
            ThirdPartyLoginDialog dialog = (ThirdPartyLoginDialog) BaseDialog2.getCurrentDialog();
            if (dialog != null) {
                dialog.cancelLogin();
            }
        }
    }
}
