/*
 * Hosts one web page in an activity. onCreate reads the URL and JavaScript flag from the launching
 * intent, and initViews sets up a WebView whose clients keep http and https navigation inside the
 * view, hand other schemes to the system, and copy each page title into the toolbar. A file input
 * on the page starts a system chooser under request code 100. onActivityResult then turns the
 * picked content into a file URI for the stored callback, or releases the callback with null.
 * Leaving through the toolbar back button or the last back press finishes the activity and calls
 * onBack on the listener held by HtmlTextHelper.
 */
package com.lanrelor.reunion.view.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.FileUtils;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.BaseActivity;

import java.io.File;

public class BaseWebView extends BaseActivity {

    private Button backButton;

    private TextView titleView;

    private Button refreshButton;

    private WebView webView;

    private String url;

    private boolean enableJs;

    /**
     * Callback from the page's file input, kept between onShowFileChooser and onActivityResult;
     * each path that answers it sets it to null so it is not answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private ValueCallback<Uri> legacyFilePathCallback;

    /**
     * Fallback source in onActivityResult when the chooser returns no URI; it is used only if a
     * file exists at this path.
     */
    private String cameraFilePath;

    /**
     * Answers any pending callback with null so the page sees a cancelled pick and can open the
     * chooser again, then drops the reference.
     */
    private void releaseFileCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (legacyFilePathCallback != null) {
            legacyFilePathCallback.onReceiveValue(null);
            legacyFilePathCallback = null;
        }
    }

    private void bindListeners() {
        ToolbarClickListener clickListener = new ToolbarClickListener();
        backButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
    }

    private class ToolbarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            // Returns early when ButtonUtils reports a fast repeat for this view id, so a quick
            // second tap does not finish or reload again.
            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }

            if (backButton.getId() == viewId) {
                // The activity finishes first; the listener's onBack then receives the extras
                // saved by the last openWebView call.
                finish();
                if (HtmlTextHelper.getWebViewListener() != null) {
                    HtmlTextHelper.getWebViewListener().onBack(HtmlTextHelper.getExtras());
                }
            } else if (refreshButton.getId() == viewId) {
                webView.reload();
            }
        }
    }

    private void initViews() {
        backButton = (Button) findViewByName("rn_custom_btn_back");
        titleView = (TextView) findViewByName("rn_custom_title");
        refreshButton = (Button) findViewByName("rn_custom_btn_refresh");

        webView = (WebView) findViewByName("rn_custom_wView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a blank URL itself.
                if (CommonUtil.isBlank(url)) {
                    return false;
                }

                // Web schemes load in this same view and true is returned, so web links never
                // leave the activity.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Other schemes, such as tel:, go to whatever app handles ACTION_VIEW; if
                        // none does, the exception is logged and false hands the URL back to the
                        // WebView.
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(viewIntent);
                        return true;
                    } catch (Exception e) {
                        ReunionLog.printStackTrace(e);
                        return false;
                    }
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // The page's callback is stored for onActivityResult; returning true tells the
                // WebView that this activity handles the chooser.
                BaseWebView.this.filePathCallback = filePathCallback;
                BaseWebView.this.openFileChooser();
                return true;
            }

        });

        // JavaScript is on only when the launcher passed webViewEnableJs as true; the intent
        // default is false.
        HtmlTextHelper.setJavaScriptEnabled2(enableJs, webView);

        // A blank or missing URL leaves the view empty.
        if (!CommonUtil.isBlank(url)) {
            webView.loadUrl(url);
        }

        // 开启DOM存储
        webView.getSettings().setDomStorageEnabled(true);

    }

    private void openFileChooser() {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted, and only openable content is offered.
        contentSelectionIntent.setType("*/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "上传图片");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);

        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(chooserIntent, 100);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            Uri resultUri = null;
            // A cancelled pick or missing data leaves resultUri null.
            if (data != null && resultCode == RESULT_OK) {
                resultUri = data.getData();
            }

            // With no picked URI, an existing file at cameraFilePath is used instead and announced
            // to the media scanner.
            if (resultUri == null && !TextUtils.isEmpty(cameraFilePath)) {
                File file = new File(cameraFilePath);
                if (file.exists()) {
                    resultUri = Uri.fromFile(file);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                }
            }

            String path = null;
            if (resultUri != null) {
                // The content URI is resolved to a filesystem path so that the page receives a
                // file URI.
                path = FileUtils.getPathFromUri(this, resultUri);
            }

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    Uri imageUri = Uri.fromFile(file);
                    // API 21 and up answer the array callback; older versions answer the
                    // single-URI one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (filePathCallback != null && imageUri != null) {
                            Uri[] uris = new Uri[]{imageUri};
                            filePathCallback.onReceiveValue(uris);
                            filePathCallback = null;
                            return;
                        }

                    } else {
                        if (legacyFilePathCallback != null && imageUri != null) {
                            legacyFilePathCallback.onReceiveValue(imageUri);
                            legacyFilePathCallback = null;
                            return;
                        }
                    }
                }
            }
            // Any earlier failure (no URI, no path, a missing file or no matching callback) ends
            // here, and the page gets null.
            releaseFileCallbacks();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at its start does it close and notify, the same
        // as the toolbar back button.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
            if (HtmlTextHelper.getWebViewListener() != null) {
                HtmlTextHelper.getWebViewListener().onBack(HtmlTextHelper.getExtras());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(RViewHelper.getLayoutIdByName("rn_custom_activity"));

        // These keys match the extras that startWebView in HtmlTextHelper writes.
        url = getIntent().getStringExtra("webViewUrl");
        enableJs = getIntent().getBooleanExtra("webViewEnableJs", false);

        // initViews must run before bindListeners, which uses the buttons that initViews finds.
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
