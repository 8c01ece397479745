package com.tencent.tmgp.pkbydr;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The program's start: shows the H5 game in {@link XFiveWebView} and answers its JS bridge.
 */
public class PKWebviewActivity extends AppCompatActivity {
    public static boolean isTest = false;

    XFiveWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XFiveWebView.InitInfo(getString(R.string.game_url), getString(R.string.app_name), "");
        webView = new XFiveWebView(this);
        webView.show();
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
