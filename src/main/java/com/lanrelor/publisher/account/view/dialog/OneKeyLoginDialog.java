/*
 * Runs one-key phone-number login through PhoneNumberAuthHelper and reports the outcome to the
 * caller's handler. The constructor sets up the SDK and page configurator only when one-key login
 * is supported. onCreate then asks for a login token, and the SDK answers through the token
 * listener and UI click listener built here. loginWithToken exchanges the token with the server,
 * stores the user in UserAuthCache and sends result 16. Failures end in result 2, in result 9 when
 * the cache has history, or in cancelAccountFlow. The needFallback flag is shared by these
 * callbacks and decides which failure path runs.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lanrelor.publisher.account.authpage.AuthPageConfigurator;
import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.publisher.account.core.constant.AuthTypeMapper;
import com.lanrelor.publisher.account.core.constant.CarrierType;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginDialog extends BaseDialog2 {

    /**
     * Created in initAuthHelper. It stays null when the constructor finds one-key login
     * unsupported.
     */
    private PhoneNumberAuthHelper authHelper;
    private AuthPageConfigurator oneKeyManager;
    private int screenOrientation;
    /**
     * Set by onTokenSuccess on code 600001, and cleared by failure code 700000 or by the Back key.
     * While it is set, a later token failure reports an error and sends result 2.
     */
    private boolean needFallback;

    public OneKeyLoginDialog(Activity activity, Handler handler, int messageWhat) {
        super(activity, handler, messageWhat, 1);

        // When unsupported, authHelper and oneKeyManager are left null. onCreate repeats the same
        // check and returns before using them.
        if (!LoginHelper2.isOneKeyLoginSupported()) {
            PublishLog.i("OneKeyLoginDialog new, not support MobileOneKeyLogin !");
            return;
        }

        long startTime = System.currentTimeMillis();

        initAuthHelper(AppInfoHelper.getAppPckConfig().getMobileOneKeyAuthSecret());

        // 设置页面方向
        screenOrientation = AuthTypeMapper.mapLoginType(AppInfoHelper.getAppPckConfig().getScreenOrientation());
        // Must follow initAuthHelper, because the configurator receives the authHelper created
        // there.
        oneKeyManager = AuthPageConfigurator.createConfigurator(this.screenOrientation, activity, handler, authHelper);

        long endTime = System.currentTimeMillis();
        PublishLog.debug("OneKeyLoginDialog init cost time(ms) : " + (endTime - startTime));
    }

    /**
     * Uses arg1 1, the type this dialog passes to BaseDialog2.
     */
    private void sendResultCode(int resultCode) {
        sendResultMessage(resultCode, 1);
    }

    /**
     * The result code becomes what and the source becomes arg1. For example, sendResultMessage(2,
     * 5) posts what 2 with arg1 5. The dialog is closed before the message is queued.
     */
    private void sendResultMessage(int resultCode, int fromMessageWhat) {
        Message message = new Message();
        message.arg1 = fromMessageWhat;
        message.what = resultCode;
        // 关闭窗口后通过handler发送结果消息
        closeDialog(0);
        handler.sendMessage(message);
    }

    /**
     * Wraps the caller's callback so that both outcomes first report event (dialogType, 11, 0).
     * Opening the confirm dialog reports (0, dialogType, 4) and passes the carrier parsed from the
     * SDK's current carrier name.
     */
    private void showPrivacyConfirm(CancelCallback callback) {
        CancelCallback tmpCallback = new CancelCallback() {
            @Override
            public void onRetry() {
                AccountEventReporter.reportRefreshDialog(dialogType, 11, 0);
                callback.onRetry();
            }

            @Override
            public void onCancel() {
                AccountEventReporter.reportRefreshDialog(dialogType, 11, 0);
                callback.onCancel();
            }
        };
        // 跳转到隐私确认页面
        AccountEventReporter.reportRefreshDialog(0, dialogType, 4);
        CarrierType sp = CarrierType.fromCode(authHelper.getCurrentCarrierName());
        new PrivacyConfirmDialog(activity, tmpCallback, dialogType, sp).show();
    }


    /**
     * Stores the privacy checkbox state, reapplies the page configuration and asks the SDK for a
     * token with a 3000 ms timeout. The answer arrives in the token listener.
     */
    private void requestLoginToken(boolean isChecked) {
        PublishLog.debug("oneKeyLogin getLoginToken start time : " + System.currentTimeMillis());
        if (isChecked) {
            AuthPageConfigurator.setPrivacyState2(true);
        } else {
            AuthPageConfigurator.setPrivacyState2(false);
        }
        oneKeyManager.configure();
        authHelper.getLoginToken(activity, 3000);
        showLoading();
    }

    private void loginWithToken(String token) {
        // Without network only a failure event is reported, and no result message is sent.
        if (!checkNetwork()) {
            LoginEventReporter.reportLoginFail(1, 1, 1, null);
            return;
        }

        try {
            showLoading();
            LoginHelper2.requestTokenBind(token, new RequestListener() {
                @Override
                public void onFail(int retCode, String retMsg) {
                    showToast(retMsg);
                    // Server failures toast the message, report the code and text, and end with
                    // result 2.
                    LoginEventReporter.reportLoginFail(1, 1, 0, String.format("ret : %d, message : %s", retCode, retMsg));
                    sendResultCode(2);
                }

                @Override
                public void onFinish() {
                    hideLoadingDelayed();
                }

                @Override
                public void onSuccess(IResponse response) {
                    LoginResponse tmpResp = (LoginResponse)response;
                    // A behave type of 2 maps to registration type 0, and any other value maps to 1.
                    int regType = 2 == tmpResp.getBehaveType() ? 0 : 1;
                    // This value is 1 when the response carries a non-blank mobile and 0
                    // otherwise; it is used only in the success report.
                    int hasMobileBind = !CommonUtil.isBlank(tmpResp.getMobile()) ? 1 : 0;
                    // 创建授权信息并存入缓存
                    UserAuthInfo authInfo = new UserAuthInfo(tmpResp.getUserId(), tmpResp.getOpenId(), tmpResp.getOpenToken(), tmpResp.getUserName(), tmpResp.getNickName(),
                            tmpResp.getMobile(),
                            tmpResp.getIdentityType() == 0 ? 0 : 1, tmpResp.getIdentityType() == 2 ? 1 : 0,
                            tmpResp.getAge(),
                            tmpResp.getPwdFlag(), tmpResp.getRegType(), 1, new Date(),
                            regType, tmpResp.getRealNameType(), tmpResp.getBindTapFlag());
                    // Identity type maps to two flags: 0 gives (0, 0), 1 gives (1, 0) and 2 gives
                    // (1, 1). The user is cached with login type 1 before the success events are
                    // reported.
                    UserAuthCache.loginWithType(authInfo, 1);
                    // 上报登录成功事件
                    AccountEventReporter.reportChannelLogin();
                    LoginEventReporter.reportLoginSuccess(1, authInfo.getRegType(),
                            regType, 1, hasMobileBind);
                    // 登录成功，关闭当前登录页面
                    sendResultMessage(16, -1);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously by requestTokenBind and handles them like a
            // server failure, but with a fixed toast.
            PublishLog.printStackTrace(e);
            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));
            LoginEventReporter.reportLoginFail(1, 1, 0, e.getMessage());
            sendResultCode(2);
        }
    }

    /**
     * Code 700002 reports a login click and 700003 reports a privacy-check change, both using the
     * checkbox state from the JSON payload. A 700002 click with the box unchecked closes the SDK
     * page and shows the privacy confirm dialog. Retry then restarts token retrieval with the box
     * checked, and cancel restarts it unchecked. Invalid JSON is only logged.
     */
    private AuthUIControlClickListener createUiControlListener(){
        return new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                PublishLog.debug("OnUIControlClick:code=" + code + ", jsonObj=" + jsonObj);
                try {
                    JSONObject ret = new JSONObject(jsonObj);
                    // optBoolean returns false when the key is absent, so a payload without
                    // isChecked counts as unchecked.
                    boolean isChecked = ret.optBoolean("isChecked");

                    switch (code) {
                        case "700002": {
                            LoginEventReporter.reportLoginClick(1, dialogType);
                        }
                        break;
                        case "700003":
                            LoginEventReporter.reportPrivacyCheck(isChecked ? 1 : 0, dialogType);
                            break;
                    }
                    if ("700002".equals(code) && !isChecked) {
                        authHelper.quitLoginPage();
                        // 展示隐私协议框
                        showPrivacyConfirm(new CancelCallback() {
                            @Override
                            public void onRetry() {
                                requestLoginToken(true);
                            }

                            @Override
                            public void onCancel() {
                                requestLoginToken(false);
                            }
                        });
                    }
                } catch (JSONException e) {
                    PublishLog.printStackTrace(e);
                }
            }
        };
    }

    private TokenResultListener createTokenListener() {
        return new TokenResultListener() {
            @Override
            public void onTokenFailed(String data) {
                // 移除监听
                authHelper.setAuthListener(null);

                authHelper.quitLoginPage();

                PublishLog.error(String.format("获取token失败:%s", data));

                hideLoadingDelayed();

                try {
                    // Failure codes are checked in order. Code 700000 clears needFallback and
                    // sends result 9 if the cache has history, otherwise it falls through to
                    // cancelAccountFlow. Next, a set needFallback reports and sends result 2. A
                    // messageWhat other than 2 gets result 2 with that messageWhat as arg1.
                    // Otherwise, history gives result 9, and no history leads to
                    // cancelAccountFlow.
                    TokenRet ret = TokenRet.fromJson(data);

                    if ("700000".equals(ret.getCode())) {
                        needFallback = false;
                        if(UserAuthCache.getHistoryCount() != 0) {
                            sendResultCode(9);
                            return;
                        }
                    } else if (needFallback) {
                        LoginEventReporter.reportEventFail("OneKeyLoginCallSdkFail", 0, ret.getMsg());
                        showToastRes(RViewHelper.getStringIdByName("gpa_one_key_tips_login_fail"));
                        sendResultCode(2);
                        return;
                    } else if (2 != messageWhat) {
                        sendResultMessage(2, messageWhat);
                        return;
                    } else if(UserAuthCache.getHistoryCount() != 0) {
                        sendResultCode(9);
                        return;
                    }
                    cancelAccountFlow();
                } catch (Exception e) {
                    PublishLog.printStackTrace(e);
                    // An unparsable failure payload ends with result 2.
                    sendResultCode(2);
                }
            }

            @Override
            public void onTokenSuccess(String data) {
                PublishLog.debug("oneKeyLogin getLoginToken end time : " + System.currentTimeMillis());
                hideLoadingDelayed();

                try {
                    TokenRet ret = TokenRet.fromJson(data);
                    // Code 600001 only arms needFallback and does not log in. Only 600000 closes
                    // the SDK page and exchanges the token, and any other code is ignored.
                    if ("600001".equals(ret.getCode())) {
                        needFallback = true;
                    }
                    if ("600000".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                        LoginEventReporter.reportEvent("OneKeyLoginCallSdkSuccess");
                        loginWithToken(ret.getToken());
                    }
                } catch (Exception e) {
                    PublishLog.printStackTrace(e);
                    sendResultCode(2);
                }
            }
        };
    }

    /**
     * Gets the SDK instance bound to this dialog's token listener, enables SDK logging, sets the
     * secret and installs the UI click listener. The constructor calls it before creating the page
     * configurator.
     */
    public void initAuthHelper(String authSecret) {
        // 初始化sdk
        this.authHelper = PhoneNumberAuthHelper.getInstance(activity, createTokenListener());
        authHelper.getReporter().setLoggerEnable(true);

        // 设置认证秘钥
        {
            authHelper.setAuthSDKInfo(authSecret);
        }

        AuthUIControlClickListener uiControlClickListener = createUiControlListener();

        authHelper.setUIClickListener(uiControlClickListener);
    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Releasing Back clears needFallback, then sends result 9 when the cache has
                    // history or starts cancelAccountFlow otherwise. Every other key event returns
                    // false.
                    needFallback = false;
                    if(UserAuthCache.getHistoryCount() != 0) {
                        sendResultCode(9);
                    } else {
                        cancelAccountFlow();
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When unsupported, the dialog resolves at once without touching the SDK. A caller with
        // messageWhat 2 gets result 9 or cancelAccountFlow depending on cache history, and any
        // other caller gets result 2 with its messageWhat as arg1.
        if (!LoginHelper2.isOneKeyLoginSupported()) {
            PublishLog.i("OneKeyLoginDialog create, not support MobileOneKeyLogin !");

            if (2 == messageWhat) {
                if(UserAuthCache.getHistoryCount() != 0) {
                    sendResultCode(9);
                } else {
                    cancelAccountFlow();
                }
            } else {
                sendResultMessage(2, messageWhat);
            }

            return;
        }

        // 请求token
        requestLoginToken(false);
    }
}
