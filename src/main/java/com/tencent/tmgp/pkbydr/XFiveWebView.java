/*
 * Hosts a full-screen web game page inside a Dialog and links it to the owning PKWebviewActivity
 * in both directions. The page calls the @JavascriptInterface methods through this object,
 * registered as appPay, and most of them forward straight to the activity for payments, logins,
 * reporting and updates. The activity answers through the public setters: each stores its value in
 * a field and posts a javascript: URL to the WebView that calls a page function with the escaped
 * value. InitInfo must set the static URL before the first show(), because onCreate loads strUrl.
 * dismiss() destroys the WebView and nulls it, so every later push is skipped by its null check.
 */
package com.tencent.tmgp.pkbydr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class XFiveWebView extends Dialog {
    private WebView webView;

    /**
     * Fullscreen theme without a title bar, passed to the Dialog constructor. It is static, so
     * every instance uses the same style.
     */
    private static int iWndStyle = android.R.style.Theme_NoTitleBar_Fullscreen;
    /**
     * These statics are shared by all instances and are written only by InitInfo. onCreate reads
     * strUrl for the first page load and prints strNeedRotate.
     */
    protected static String strNeedRotate = "";
    protected static int needWidth = 0;
    protected static int needHeight = 0;
    protected static String strUrl = "";
    protected static String strTitle = "";
    FrameLayout layout_webview;

    public ImageView logo = null;
    /**
     * Set by quiApp. Once true, the back key no longer asks the page to close, and the system UI
     * runnable stops re-posting itself.
     */
    private boolean bQuitReqIsSend = false;
    public boolean bPageIsLoaded = false;
    /**
     * Holds the Referer header filled in onCreate. shouldOverrideUrlLoading sends it only when it
     * reloads the payment hosts inside the WebView.
     */
    public HashMap extraHeaders = new HashMap();
    public Handler handlerMsg = null;
    private PKWebviewActivity mainActivity = null;
    /**
     * Created in onCreate on the thread that runs it. It drives the repeating mHidePart2Runnable.
     */
    private Handler mHanlder = null;
    private String payInfo = "";
    private String extraData = "";
    private String mytextraInfo = "";
    private String gtCID = "";
    private String userInfo = "";
    private String soundinfo;
    /**
     * The JsResult of the page alert currently shown, if any. It is confirmed and cleared when
     * that alert dialog is dismissed, and a new alert overwrites it.
     */
    private JsResult alertResult;

    public XFiveWebView(Context context) {
        super(context, iWndStyle);

        // The context must be a PKWebviewActivity, or this cast throws ClassCastException. Every
        // bridge call relies on this reference.
        mainActivity =(PKWebviewActivity)context;

    }

    /**
     * Must run before the dialog is first shown, since onCreate loads strUrl. Width and height are
     * reset to 0 and the rotate flag is forced to "1".
     */
    public static void InitInfo(String Url, String Title, String menuTitle) {
        strUrl = Url;
        strTitle = Title;
        strNeedRotate = "1";
        needWidth = 0;
        needHeight = 0;
    }

    /**
     * The WebView is destroyed before the Dialog closes and the field is set to null. Runnables
     * already posted, and later setter calls, then see null and skip their work.
     */
    public void dismiss() {
        if (webView != null){
            try {

                webView.destroy();
                webView = null;
            }catch (Exception e){
                e.printStackTrace();
            }
            System.out.println("webview destroy");
        }
        super.dismiss();
    }

    public void show() {
        log("showtime:" + System.currentTimeMillis());
        super.show();
    }

    /**
     * Notifies the activity first, then kills the whole app process, so nothing after the
     * killProcess call runs.
     */
    public void OnClickClose() {
        mainActivity.OnWebviewClose();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The page passes a URL string, not JSON despite the parameter name. It is opened by whatever
     * external app handles ACTION_VIEW.
     */
    @JavascriptInterface
    public void openWebPage(String jsonData){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(jsonData));
        mainActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void ysfCz(String jsonData) {
        mainActivity.ysfPay(jsonData);
    }

    @JavascriptInterface
    public void reunionSdkReport(String eventName, String parameters) {
        mainActivity.sdkReport(eventName, parameters);
    }

    @JavascriptInterface
    public void reportLoginInfo(String jsonData) {
        mainActivity.reportLoginInfo(jsonData);
    }

    @JavascriptInterface
    public void bokeSdkReport(String parameters) {}

    /**
     * The back key never goes to super. Whether or not the WebView has history, the page's
     * closeApp() is asked to handle the exit on the WebView's thread, unless quiApp has already
     * run. false is returned in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                if (!bQuitReqIsSend) {
                    if (webView != null){
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    webView.loadUrl("javascript:closeApp()");
                                }catch (Exception e){

                                }
                            }
                        });
                    }
                }
                return false;
            } else {
                if (!bQuitReqIsSend) {
                    if (webView != null){
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    webView.loadUrl("javascript:closeApp()");
                                }catch (Exception e){

                                }
                            }
                        });
                    }
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void aliPay(String jsonData){
        mainActivity.AliPay(jsonData);
    }

    /**
     * The result is stored before posting, and the runnable reads the field when it runs. On
     * "success" the activity also logs high-user stage 300.
     */
    public void aliPayResult(String result){
        payInfo = result;
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The result is escaped so quotes or control characters cannot end the
                        // single-quoted JS string literal.
                        String postUrl = "javascript:payResult('" + escapeJsString(payInfo) + "')";
                        webView.loadUrl(postUrl);
                    }catch (Exception e){

                    }
                }
            });
        }
        if (result.equals("success")){
            mainActivity.logHighUser(300);
        }
    }

    @JavascriptInterface
    public void qqPay(String jsonData){
        mainActivity.qqPay(jsonData);
    }

    @JavascriptInterface
    public void wechatPay(String jsonData){
        mainActivity.WechatPay(jsonData);
    }

    @JavascriptInterface
    public void openWxMiniProgram(String jsonData){
        log("openWxMiniProgram");
        mainActivity.openWxMiniProgram(jsonData);
    }

    @JavascriptInterface
    public void yibaoCz(String jsonData){
        mainActivity.yibaoCz(jsonData);
    }

    /**
     * Tells the page which payment type to use by calling apkPayType(1). The call is posted
     * because loadUrl must run on the WebView's thread.
     */
    @JavascriptInterface
    public void payInit(){
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl("javascript:apkPayType(1)");
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Two overloads are exposed under one JS name: with no argument it asks the activity to fetch
     * user info, and with a string it hands that string to the activity.
     */
    @JavascriptInterface
    public void userInfoInit(){
        mainActivity.getUserInfo();
    }

    @JavascriptInterface
    public void userInfoInit(String jsonData){
        mainActivity.setUserInfo(jsonData);
    }

    /**
     * The runnable reads the field at run time, not the argument. So setExtraData("a") followed by
     * setExtraData("b") before the first post runs sends "b" twice.
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String postUrl = "javascript:setExtraData('" + escapeJsString(XFiveWebView.this.extraData) + "')";
                        webView.loadUrl(postUrl);
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same store-then-post pattern as setExtraData, calling the page function myExtraDara.
     */
    public void setMyExtraData(String mytextra) {
        mytextraInfo = mytextra;
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String postUrl = "javascript:myExtraDara('" + escapeJsString(mytextraInfo) + "')";
                        webView.loadUrl(postUrl);
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setUseryhxy(String jsonData){
        mainActivity.setUseryhxy(jsonData);
    }

    @JavascriptInterface
    public void initGtCID(){
        mainActivity.initGtCID();
    }

    /**
     * Pushes the id obtained after the page's initGtCID request to the page's setGtCID function.
     */
    public void setGtCID(String GtCID) {
        this.gtCID = GtCID;
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String postUrl = "javascript:setGtCID('" + escapeJsString(gtCID) + "')";
                        webView.loadUrl(postUrl);
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Only the exact string "my" triggers a login. null or any other value does nothing, because
     * the literal is the receiver of equals.
     */
    @JavascriptInterface
    public void ykLogin(String loginType){
        if("my".equals(loginType)){
            mainActivity.myLogin();
        }
    }

    @JavascriptInterface
    public void logHighUser(int stage){
        mainActivity.logHighUser(stage);
    }

    @JavascriptInterface
    public void showNoticeTip() {}

    /**
     * Pushes user info to the page's getUserInfoInit. This is usually the answer to the page's
     * no-argument userInfoInit call.
     */
    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String postUrl = "javascript:getUserInfoInit('" + escapeJsString(XFiveWebView.this.userInfo) + "')";
                        webView.loadUrl(postUrl);
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void forceUpdate(String jsonData){
        mainActivity.DownloadNewApk(jsonData);
    }

    /**
     * Stops the repeating UI runnable and marks the quit as sent before OnClickClose kills the
     * process.
     */
    @JavascriptInterface
    public void quiApp(){
        mHanlder.removeCallbacks(mHidePart2Runnable);
        bQuitReqIsSend = true;
        OnClickClose();
    }

    /**
     * Reads the whole URL as UTF-8 on the calling thread. readLine drops line breaks, so the lines
     * are joined with nothing between them. A bad URL or an I/O error returns whatever text was
     * read so far, possibly "".
     */
    public String getHtmlSource(String UrlString) {
        String inputLine = "";
        StringBuffer bufDownloadedData = new StringBuffer();
        try {
            java.net.URL HPcom = new java.net.URL(UrlString);
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(HPcom.openStream(), "UTF-8"));
            try {
                while ((inputLine = in.readLine()) != null) {
                    bufDownloadedData.append(inputLine);
                }
            } finally {
                in.close();
            }
        } catch (java.net.MalformedURLException e) {
            System.out.println("你输入的URL格式有问题！请仔细输入");
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return (bufDownloadedData.toString());
    }

    /**
     * "tel" starts the phone login and any other value starts the other login. The value is the
     * receiver of equals here, so a null loginType throws.
     */
    @JavascriptInterface
    public void qdLogin(String loginType){
        if(loginType.equals("tel")){
            mainActivity.LoginYSDK();
        }else {
            mainActivity.wxLogin();
        }
        System.out.println("qdLogin!!!!!!!");
    }

    @JavascriptInterface
    public void exchangeAccount(){
        System.out.println("exchangeAccount!!!!!!!");
        mainActivity.exchangeAccount();
    }

    @JavascriptInterface
    public void openApk(){
        mainActivity.openApk();
    }

    /**
     * Joins every <title>...</title> match and then strips the tags. For example,
     * "<title>A</title>x<title>B</title>" gives "AB". "." does not match line breaks, so a title
     * that spans lines is not found.
     */
    public String getTitle(String htmlSourceCode) {
        List<String> list = new ArrayList<String>();
        String regex = "<title>.*?</title>";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(htmlSourceCode);
        while (m.find()) {
            list.add(m.group());
        }
        String return_string = "";
        for (int i = 0; i < list.size(); i++) {
            return_string += list.get(i);
        }
        return (outTag(return_string));
    }

    /**
     * If building or loading the JS call throws, a short toast tells the user instead of failing
     * silently.
     */
    public void setActiveSound(final String soundinfo){
        this.soundinfo = soundinfo;
        if (webView != null){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String postUrl = "javascript:setActiveSound('" + escapeJsString(XFiveWebView.this.soundinfo) + "')";
                        webView.loadUrl(postUrl);
                    }catch (Exception e){
                        Toast.makeText(mainActivity,"\u97f3\u6548\u8bbe\u7f6e\u5931\u8d25",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * The non-greedy pattern removes each tag separately, so "<b>Hi</b>" becomes "Hi" rather than
     * "".
     */
    public String outTag(String Context) {
        String return_string = "";
        String regex = "<.*?>";
        return_string = Context.replaceAll(regex, "");
        return return_string;
    }

    /**
     * The layout must contain a view named txtTitle, or setText throws on null.
     */
    public void ChangeTitle(String strTitle) {
        TextView txtTitle = (TextView) findViewById(RTools.getID("txtTitle"));
        txtTitle.setText(strTitle);
    }

    public void reportInfo(int stage){
        mainActivity.reportAction(stage);
    }

    /**
     * Window flags and cutout mode are set before super.onCreate and setContentView so the first
     * layout is already full screen. On API 28+ content extends into the short-edge cutout; older
     * versions use FLAG_FULLSCREEN.
     */
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            //全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // 设置全屏显示
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        super.onCreate(savedInstanceState);
        System.out.println("MyWebView onCreate,strNeedRotate" + strNeedRotate);
        // The Referer depends on the activity's test flag. It is only sent on in-WebView reloads
        // of the payment hosts.
        if (PKWebviewActivity.isTest){
            extraHeaders.put("Referer", "https://test.game.example");
        }else{
            extraHeaders.put("Referer", "https://game.example");
        }

        // The dialog cannot be cancelled by back or an outside touch, so leaving goes through the
        // page's closeApp and quiApp.
        setCancelable(false);

        setContentView(RTools.getLayout("xfivewebview"));

        logo = (ImageView)findViewById(RTools.getID("logo"));

        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        layout_webview = (FrameLayout)findViewById(RTools.getID("webViewFrameLayout"));

        // Bound to the activity's main looper so all view work in handleMessage runs on the UI
        // thread. what 1 and 2 hide the logo; what 3 shows a page alert natively.
        handlerMsg = new Handler(mainActivity.getMainLooper()) {
            @SuppressWarnings("deprecation")
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    logo.setVisibility(View.INVISIBLE);
                } else if (msg.what == 2) {
                    logo.setVisibility(View.INVISIBLE);

                } else if (msg.what == 3) {
                    // Shows the alert text from onJsAlert. On dismiss the stored JsResult is
                    // confirmed so the page's blocked alert() call returns.
                    new AlertDialog.Builder(mainActivity, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("提示") //设置对话框的标题
                            .setMessage((String) msg.obj) //设置对话框的内容
                            //设置对话框的按钮
                            .setPositiveButton("确定", null)
                            // the page's alert returns when its dialog closes
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (alertResult != null) {
                                        alertResult.confirm();
                                        alertResult = null;
                                    }
                                }
                            })
                            .create()
                            .show();
                }
            }
        };

        webView = (WebView) findViewById(RTools.getID("xfivewebview"));
        WebSettings webSettings = webView.getSettings();
        // The bridge needs JavaScript. File access, DOM storage, databases, geolocation and an
        // unlimited app cache are also enabled for the game page.
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // 设置此属性，可任意比例缩放。
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.requestFocus();
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // getDir with mode 0 (MODE_PRIVATE) creates each storage directory inside the app's
        // private data area.
        webView.getSettings().setAppCachePath(getContext().getDir("appcache", 0).getPath());
        webView.getSettings().setDatabasePath(getContext().getDir("databases", 0).getPath());
        webView.getSettings().setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        // Exposes every @JavascriptInterface method of this dialog to page scripts as
        // appPay.methodName(...).
        webView.addJavascriptInterface(this, "appPay");
        // 配置android与web共享Cookie
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

        mHanlder = new Handler();
        // The first immersive-mode pass runs 300 ms after creation. After that the runnable
        // re-posts itself every 5000 ms.
        mHanlder.postDelayed(mHidePart2Runnable, 300);

        // Only logs whether the extended browser core or the system WebView is in use.
        if (webView.getX5WebViewExtension() != null) {
            log("x5 core");
        } else {
            log("sys core");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("alipays://platformapi")){
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent. ACTION_VIEW, uri);
                        mainActivity.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.contains("weixin://wap/")){
                    try{
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent. ACTION_VIEW, uri);
                        mainActivity.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (url.contains("wx.tenpay.com") || url.contains("paytest.game.example")){
                    // Reloaded here, and not returned false, so extraHeaders (the Referer) travels
                    // with the request.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mainActivity.startActivity(intent);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                // Each new page marks itself as not loaded and hides the logo through message 1.
                bPageIsLoaded = false;
                handlerMsg.sendEmptyMessage(1);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {}

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {//接口拦截，拦截后在移动底层dns请求接口的ip地址替换成解析出来的ip地址
                // Only GET requests for http/https URLs containing "index.html" are fetched here.
                // Returning null for everything else, or after any exception, lets the WebView
                // load the resource itself.
                if (null != request && null != request.getUrl() && request.getMethod().equalsIgnoreCase("get")){
                        String scheme = request.getUrl().getScheme().trim();
                        String url = request.getUrl().toString();
                        if((scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && url.contains("index.html")){
                            try {
                                URL originalUrl = new URL(url);
                                URLConnection originalConnection = originalUrl.openConnection();
                                MSDKDnsResolver resolver = MSDKDnsResolver.getInstance();
                                String result = resolver.getAddrByName(originalUrl.getHost());
                                String[] ipAddrs = result.split(";");
                                if (2 == ipAddrs.length && !"0".equals(ipAddrs[0])){
                                    String ip = "";
                                    ip = ipAddrs[0];
                                    String newUrl = url.replaceFirst(originalUrl.getHost(), ip);
                                    URL newURL = new URL(newUrl);
                                    HttpURLConnection newConnetcion = (HttpURLConnection) newURL.openConnection();
                                    // The Host header keeps the original name, since the URL now
                                    // carries an IP address.
                                    newConnetcion.setRequestProperty("Host", originalUrl.getHost());
                                    if (newConnetcion instanceof HttpsURLConnection) {
                                        final String originalHost = originalUrl.getHost();
                                        ((HttpsURLConnection) newConnetcion).setHostnameVerifier(new HostnameVerifier() {
                                            @Override
                                            public boolean verify(String hostname, SSLSession session) {
                                                // The certificate is checked against the original
                                                // host name instead of the IP in the URL, which
                                                // would not match it.
                                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(originalHost, session);
                                            }
                                        });
                                    }
                                    // The response is always labelled text/html in UTF-8, whatever
                                    // the server sends.
                                    return new WebResourceResponse("text/html", "UTF-8", newConnetcion.getInputStream());
                                }else{
                                    return new WebResourceResponse("text/html", "UTF-8", originalConnection.getInputStream());
                                }
                            }catch (MalformedURLException e){
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                }
                return null;
            }
        });

        // Returning true means the app shows the alert itself. The JsResult is kept for the
        // dialog's dismiss listener, and the text goes to handlerMsg as message 3.
        webView.setWebChromeClient(new WebChromeClient() {
            //Alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = message;
                alertResult = result;
                handlerMsg.sendMessage(msg);
                return true;
            }
        });

        // Downloads are not saved in-app. The URL is handed to an external ACTION_VIEW activity.
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        // Loads whatever InitInfo put in the static strUrl; an empty string if it was never
        // called.
        webView.loadUrl(strUrl);
    }

    /**
     * Re-applies immersive full-screen flags every 5000 ms, since system bars can reappear. It
     * ends once quit is requested or the WebView has been destroyed.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        public void run() {
            if (bQuitReqIsSend) return;
            if (GetWebView() == null) return;
            GetWebView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //每隔5000毫秒反复执行，实现轮询
            mHanlder.postDelayed(this, 5000);
        }
    };

    public void startFunction() {
    }

    /**
     * Returns null after dismiss() has destroyed the view.
     */
    public WebView GetWebView() {
        return webView;
    }

    private static void log(String s) {
        System.out.println("XFiveWebView log " + s);
    }

    private static String escapeJsString(String s) {
        // Sized at the input length plus 16 because escapes grow the output (six characters per
        // escaped char).
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Used as the WebView's download listener; it passes the whole download to the system.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mainActivity.startActivity(intent);
        }
    }
}
