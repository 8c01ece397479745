package com.lanrelor.publisher.account.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.publisher.utils.PublishLog;

/**
 * Whether the Alipay app can take the identity (real-name) authorisation on this device.
 */
public class AliPayHelper {

    private static final String ALIPAY_SCHEME = "alipays://platformapi/startApp";

    public static boolean isAliPaySupported(Context context) {
        if (context == null) {
            return false;
        }
        // The Alipay app is the one that answers its own scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ALIPAY_SCHEME));
        boolean supported = intent.resolveActivity(context.getPackageManager()) != null;
        if (!supported) {
            PublishLog.warn("alipay is not installed, identity auth by alipay is not supported .");
        }
        return supported;
    }
}
