/*
 * Portrait web page screen that startWebView launches for all non-LAND orientations.
 */
package com.lanrelor.reunion.view.webview;

public class BaseWebViewPort extends BaseWebView {
}
