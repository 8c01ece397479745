/*
 * Preset headers: cache-control no-cache, plus connection keep-alive on Android API level 8 or
 * higher.
 */
package com.lanrelor.orion.http.header;

import android.os.Build;

public class DefaultHeaders extends HeaderList {
    public DefaultHeaders() {
        if (Build.VERSION.SDK_INT >= 8) {
            this.add(new ConnectionHeader());
        }

        this.add(new CacheControlHeader("no-cache"));
    }
}
