/*
 * Landscape web page screen that startWebView launches for LAND orientation.
 */
package com.lanrelor.reunion.view.webview;

public class BaseWebViewLand extends BaseWebView {
}
