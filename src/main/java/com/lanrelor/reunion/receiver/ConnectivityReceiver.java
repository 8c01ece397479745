/*
 * Asks AppInfoHelper for the server app config again each time a broadcast arrives while the
 * config is still missing and a network is connected.
 */
package com.lanrelor.reunion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.orion.network.NetworkHelper;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * Retries the server config init when the network comes back, until the config is ready.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // There is nothing to do once the config is ready, and no request is sent while offline.
        if (AppInfoHelper.isServerConfigReady() || !NetworkHelper.isNetworkConnected(context)) {
            return;
        }
        // The callback only logs. A failed request leaves the config not ready, so the next
        // broadcast that finds a connection tries again.
        AppInfoHelper.initServerAppConfig(new FlagListener() {
            @Override
            public void onFinish(boolean isSuccess) {
                ReunionLog.i(String.format("[ConnectivityReceiver] initServerAppConfig result : %b", isSuccess));
            }
        });
    }
}
