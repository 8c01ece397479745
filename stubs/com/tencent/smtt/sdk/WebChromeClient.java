/* Stand-in for the X5 web view's chrome client (a renderer that can't be had here): the callback the app overrides. */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
