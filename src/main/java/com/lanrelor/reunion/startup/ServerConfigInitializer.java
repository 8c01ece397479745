/*
 * Retries the server app config download on a timer until it succeeds, and keeps a connectivity
 * receiver registered for that period. The first attempt runs 15 seconds after the call and then
 * at 30-second intervals. On success the timer is cancelled and the receiver unregistered. A
 * failure only logs and waits for the next tick.
 */
package com.lanrelor.reunion.startup;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.receiver.ConnectivityReceiver;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * init server config info task.
 */
public class ServerConfigInitializer {

    public static void checkServerConfigInit(final Activity activity) {

        // Returns early when the config is already ready, so neither a timer nor a receiver is
        // created.
        if (AppInfoHelper.isServerConfigReady()) {
            ReunionLog.warn("checkServerConfigInit cancel, serverConfig has init !");
            return;
        }

        // register network listener.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The application context is used both to register and to unregister, so the receiver is
        // not bound to the activity that was passed in.
        final Context appContext = activity.getApplicationContext();
        final ConnectivityReceiver receiver = new ConnectivityReceiver();
        appContext.registerReceiver(receiver, filter);

        // init server config scheduled thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                AppInfoHelper.initServerAppConfig(new FlagListener() {

                    @Override
                    public void onFinish(boolean isSuccess) {
                        if (isSuccess) {
                            timer.cancel();
                            try {
                                // unregisterReceiver throws IllegalArgumentException when the
                                // receiver is no longer registered, and that case is ignored here.
                                appContext.unregisterReceiver(receiver);
                            } catch (IllegalArgumentException e) {
                                // receiver already unregistered.
                            }
                            ReunionLog.i("[ScheduleTask] initServerAppConfig success.");
                        } else {
                            ReunionLog.error("[ScheduleTask] initServerAppConfig fail.");
                        }
                    }
                });
            }
        }, 15 * 1000, 30 * 1000);


    }
}
