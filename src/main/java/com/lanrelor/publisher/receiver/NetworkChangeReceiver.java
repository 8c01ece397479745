package com.lanrelor.publisher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.utils.NetUtil;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * Registered by ServerConfigChecker while the server app config is missing: when the network
 * comes back, the config is requested at once instead of waiting for the next timer run.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppInfoHelper.isServerConfigReady() || !NetUtil.isNetworkConnected(context)) {
            return;
        }
        PublishLog.debug("network connected, request server app config.");
        AppInfoHelper.initServerAppConfig(null);
    }
}
