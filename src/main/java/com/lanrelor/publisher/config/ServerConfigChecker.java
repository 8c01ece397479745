/*
 * Starts a background retry loop that loads the server app configuration until one load succeeds.
 * scheduleConfigCheck returns at once if AppInfoHelper already reports the configuration ready.
 * Otherwise it registers a connectivity receiver and a Timer whose task calls
 * AppInfoHelper.initServerAppConfig. The first successful result stops the timer and unregisters
 * that receiver.
 */
package com.lanrelor.publisher.config;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.receiver.NetworkChangeReceiver;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.BooleanResultListener;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Timer;
import java.util.TimerTask;

public class ServerConfigChecker {

    public static void scheduleConfigCheck(){
        if (AppInfoHelper.isServerConfigReady()) {
            PublishLog.warn("checkServerConfigInit, serverConfig has init !");
            return;
        }

        // Also listens for connectivity changes so the receiver can react when the network comes
        // back. It is registered on the application context of the activity current at call time.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        // Needs a current activity from GaiaPublishManager at call time; only its application
        // context is kept, and the callback below uses it to unregister.
        final Context appContext = GaiaPublishManager.getInstance().getCurrentActivity().getApplicationContext();
        appContext.registerReceiver(networkChangeReceiver, intentFilter);

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                AppInfoHelper.initServerAppConfig(new BooleanResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        // A false result leaves the timer running, so the next period tries again.
                        if (result) {
                            timer.cancel();
                            appContext.unregisterReceiver(networkChangeReceiver);
                        }
                    }
                });
            }
        };
        // The first attempt comes after 15 seconds, then one every 30 seconds until a success
        // cancels the timer.
        timer.schedule(task, 15000L, 30000L);
    }
}
