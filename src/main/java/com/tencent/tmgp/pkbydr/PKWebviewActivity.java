package com.tencent.tmgp.pkbydr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanrelor.publisher.thirdparty.apiadapter.AdapterFactory;
import com.lanrelor.publisher.thirdparty.apiadapter.IWxAdapter;
import com.lanrelor.reunion.GaiaCommon;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.config.ServerMode;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionExchangeAccountListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.view.splashscreen.ReunionSplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The program's start: the SDK's splash, the privacy consent, the SDK init, then the H5 game in
 * {@link XFiveWebView}, whose JS bridge calls the methods below.
 */
public class PKWebviewActivity extends ReunionSplashActivity {
    public static boolean isTest = false;

    XFiveWebView webView;
    private String userInfo = "";
    /** The page's login listener is with the SDK: it hears every later login, an account switch's too. */
    private boolean loginAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReunionSDK.onCreate(this);
    }

    @Override
    public void onSplashStop() {
        ReunionSDK.checkPrivacy(this, new CheckPrivacyListener() {
            @Override
            public void hasAgreed() {
                initSdk();
            }

            @Override
            public void onAgree() {
                initSdk();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
    }

    private void initSdk() {
        ReunionSDK.setSdkInitListener(new ReunionCommonListener() {
            @Override
            public void onFinish() {
                runOnUiThread(PKWebviewActivity.this::showGame);
            }
        });
        ReunionSDK.init(this, new ReunionConfig(isTest ? ServerMode.TEST : ServerMode.PROD, isTest, 0));
    }

    private void showGame() {
        XFiveWebView.InitInfo(getString(R.string.game_url), getString(R.string.app_name), "");
        webView = new XFiveWebView(this);
        webView.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ReunionSDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ReunionSDK.onRestart(this, PlayerState.PLAYING, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReunionSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReunionSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ReunionSDK.onStop(this, PlayerState.PLAYING, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReunionSDK.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReunionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    /** The page quits (quiApp): the SDK reports the exit before the process ends. */
    public void OnWebviewClose() {
        ReunionSDK.reportEventAppExit(System.currentTimeMillis(), null);
    }

    /** The back key outside the game page asks the SDK's exit dialog. */
    @Override
    public void onBackPressed() {
        ReunionSDK.exitGame(this, new ReunionExitGameListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void AliPay(String jsonData) {
        pay(jsonData, PayType.ALI_PAY);
    }

    public void WechatPay(String jsonData) {
        pay(jsonData, PayType.WX);
    }

    public void ysfPay(String jsonData) {
        pay(jsonData, PayType.CLOUD_QUICK_PAY);
    }

    /** QQ wallet has no pay type of its own in the SDK: the SDK's pay page lets the player choose. */
    public void qqPay(String jsonData) {
        pay(jsonData, null);
    }

    /** YeePay has no pay type of its own in the SDK: the SDK's pay page lets the player choose. */
    public void yibaoCz(String jsonData) {
        pay(jsonData, null);
    }

    /**
     * The page's order, with the keys of ReunionSDK.pay's parameters; the result goes back to the page's
     * payResult as "success", "dealing", "cancel" or "fail".
     */
    private void pay(String jsonData, PayType payType) {
        JSONObject order;
        try {
            order = new JSONObject(jsonData);
        } catch (JSONException e) {
            webView.aliPayResult("fail");
            return;
        }
        ReunionPayListener listener = new ReunionPayListener() {
            @Override
            public void onSuccess() {
                payResult("success");
            }

            @Override
            public void onError(String msg) {
                payResult("fail");
            }

            @Override
            public void onCancel() {
                payResult("cancel");
            }

            @Override
            public void onDealing() {
                payResult("dealing");
            }

            @Override
            public void onAddictLimit(AddictLimitType limitType) {
                payResult("fail");
            }
        };
        String appOrderId = order.optString("appOrderId");
        int price = order.optInt("price");
        String productId = order.optString("productId");
        String productName = order.optString("productName");
        String productDesc = order.optString("productDesc");
        String gameArea = order.optString("gameArea");
        String gameRole = order.optString("gameRole");
        JSONObject extraInfo = order.optJSONObject("extraInfo");
        String payChannel = order.optString("payChannel");
        String cpOrderId = order.optString("cpOrderId");
        String orderTime = order.optString("orderTime");
        int cpChannelId = order.optInt("cpChannelId", ReunionSDK.getCpChannelId());
        int cpUserId = order.optInt("cpUserId");
        if (payType == null) {
            ReunionSDK.pay(this, listener, appOrderId, price, productId, productName, productDesc, gameArea, gameRole,
                    extraInfo, payChannel, cpOrderId, orderTime, cpChannelId, cpUserId);
        } else {
            ReunionSDK.specifyPay(this, listener, appOrderId, price, productId, productName, productDesc, gameArea,
                    gameRole, extraInfo, payChannel, cpOrderId, orderTime, cpChannelId, cpUserId, payType);
        }
    }

    private void payResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.aliPayResult(result);
            }
        });
    }

    /** The page's {userName, path} of a WeChat mini program, opened through the WeChat adapter. */
    public void openWxMiniProgram(String jsonData) {
        IWxAdapter wx = AdapterFactory.getWxAdapter();
        JSONObject program = parse(jsonData);
        if (wx == null || !wx.openMiniProgram(program.optString("userName"), program.optString("path"))) {
            Toast.makeText(this, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT).show();
        }
    }

    public void sdkReport(String eventName, String params) {
        ReunionSDK.reportEventCustom(eventName, parse(params));
    }

    /** The game's login report: {userId, openId}. */
    public void reportLoginInfo(String jsonData) {
        JSONObject login = parse(jsonData);
        ReunionSDK.reportEventLogin(login.optInt("userId"), login.optString("openId", ReunionSDK.getUserOpenId()),
                System.currentTimeMillis(), login.optJSONObject("configInfo"));
    }

    public void logHighUser(int stage) {
        ReunionSDK.reportEventCustom("logHighUser", stage(stage));
    }

    public void reportAction(int stage) {
        ReunionSDK.reportEventCustom("reportAction", stage(stage));
    }

    private static JSONObject stage(int stage) {
        JSONObject params = new JSONObject();
        try {
            params.put("stage", stage);
        } catch (JSONException e) {
            // a literal key never fails
        }
        return params;
    }

    /** The page asks for the current user: the last login's {authCode, openId}, or "" before a login. */
    public void getUserInfo() {
        webView.setUserInfo(userInfo);
    }

    /** The page hands the user it holds back, e.g. after its own session check. */
    public void setUserInfo(String jsonData) {
        userInfo = jsonData;
    }

    public void LoginYSDK() {
        login();
    }

    /** WeChat login is the WeChat entry of the SDK's login screen. */
    public void wxLogin() {
        login();
    }

    public void myLogin() {
        login();
    }

    private void login() {
        loginAsked = true;
        ReunionSDK.login(this, new ReunionLoginListener() {
            @Override
            public void onSuccess(JSONObject req) {
                userInfo = req.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setUserInfo(userInfo);
                    }
                });
            }

            @Override
            public void onFailed(int code, String err) {
                Toast.makeText(PKWebviewActivity.this, err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAddictLimit(AddictLimitType limitType) {
            }
        });
    }

    /**
     * The account is switched in the SDK's account screen; the page's login listener gets the new user
     * (before any login, this is a login). The user is "" until then.
     */
    public void exchangeAccount() {
        if (!loginAsked) {
            login();
            return;
        }
        ReunionSDK.exchangeAccount(this, new ReunionExchangeAccountListener() {
            @Override
            public void onSuccess() {
                userInfo = "";
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String err) {
                Toast.makeText(PKWebviewActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The user agreement (yhxy) in the SDK's web view. */
    public void setUseryhxy(String jsonData) {
        ReunionSDK.openWebView(this, ReunionSDK.getPrivacyConfig().optString("userAgreement"), null,
                Orientation.PORT.getOrientation(), null);
    }

    public void initGtCID() {
        webView.setGtCID(ReunionSDK.getClientId());
    }

    /** The page's {url} of the new APK: downloaded and installed by the SDK. */
    public void DownloadNewApk(String jsonData) {
        GaiaCommon.installAppByUrl(this, parse(jsonData).optString("url"), new ReunionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String errMsg) {
                Toast.makeText(PKWebviewActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The newest package of this channel, opened by the SDK's update. */
    public void openApk() {
        ReunionSDK.openUpdateInAppStore(this, new ReunionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String errMsg) {
                Toast.makeText(PKWebviewActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
