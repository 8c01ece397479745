/* Stand-in for the X5 resource request (a renderer that can't be had here): the members the app reads. */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    String getMethod();
}
