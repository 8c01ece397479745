/*
 * Opens a URL through a chooser of apps that handle ACTION_VIEW for it, and does nothing when no
 * app can handle it.
 */
package com.lanrelor.reunion.core.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.reunion.utils.ReunionLog;

public class BrowserHelper {
    public static void openUrl(Context context, String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ReunionLog.debug(String.format("componentName : %s", componentName.getClassName()));
            }
            // The chooser makes the user pick an app each time; the resolved default component is
            // only logged.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }
}
