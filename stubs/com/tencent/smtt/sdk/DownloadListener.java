/* Stand-in for the X5 web view's download listener (a renderer that can't be had here). */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
