package com.tencent.tmgp.pkbydr;

import android.content.Intent;
import android.os.Bundle;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.config.ServerMode;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.view.splashscreen.ReunionSplashActivity;

/**
 * The program's start: the SDK's splash, the privacy consent, the SDK init, then the H5 game in
 * {@link XFiveWebView}, whose JS bridge calls the methods below.
 */
public class PKWebviewActivity extends ReunionSplashActivity {
    public static boolean isTest = false;

    XFiveWebView webView;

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

    public void OnWebviewClose() {
    }

    public void ysfPay(String jsonData) {
    }

    public void sdkReport(String eventName, String params) {
    }

    public void reportLoginInfo(String jsonData) {
    }

    public void AliPay(String jsonData) {
    }

    public void logHighUser(int stage) {
    }

    public void qqPay(String jsonData) {
    }

    public void WechatPay(String jsonData) {
    }

    public void openWxMiniProgram(String jsonData) {
    }

    public void yibaoCz(String jsonData) {
    }

    public void getUserInfo() {
    }

    public void setUserInfo(String jsonData) {
    }

    public void setUseryhxy(String jsonData) {
    }

    public void initGtCID() {
    }

    public void myLogin() {
    }

    public void DownloadNewApk(String jsonData) {
    }

    public void LoginYSDK() {
    }

    public void wxLogin() {
    }

    public void exchangeAccount() {
    }

    public void openApk() {
    }

    public void reportAction(int stage) {
    }
}
