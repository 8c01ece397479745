/*
 * Runs a repeating upload pass over cached event files on the looper's thread; each pass is
 * triggered by message code 2 and sends that message to itself again. A pass takes up to 10 files
 * ending in ".oedat" from the app files directory, turns each back into an EventLog through
 * OrionSdk.parseEvent, queues it with OrionHandlerThreads.postEvent and deletes the file. The next
 * pass runs after 60 s, or after 10 s when files were left over. The loop starts only once a first
 * message 2 arrives from outside this class.
 */
package com.lanrelor.orion.hx.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.orion.hx.event.EventLog;
import com.lanrelor.orion.network.NetworkHelper;
import com.lanrelor.orion.storage.FileStorage;
import com.lanrelor.orion.sdk.main.OrionHandlerThreads;
import com.lanrelor.orion.sdk.main.OrionSdk;

import java.io.File;
import java.io.FilenameFilter;

public class CacheFlushHandler extends Handler {

    public CacheFlushHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 2) {

            // Default delay before the next pass; it drops to 10 s below when files remain.
            long period = 60 * 1000; // period = every 1 min

            if (!NetworkHelper.isNetworkConnected(OrionSdk.getContext())) {
                // if network is not connected, skip immediately.
                sendEmptyMessageDelayed(2, 60000L);
                return;
            }

            File cacheDir = OrionSdk.getContext().getFilesDir();
            // With no usable directory the pass is skipped, but the loop stays scheduled.
            if (cacheDir == null || !cacheDir.isDirectory()) {
                sendEmptyMessageDelayed(2, period);
                return;
            }

            int batchCount = 0;
            File[] eventFiles = cacheDir.listFiles(
                    new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.endsWith(".oedat");
                        }
                    }
            );

            for (File it: eventFiles) {

                // At most 10 files per pass: with 25 cached files, the first pass handles 10,
                // meets the 11th and sets a 10 s delay; the second handles 10 more; the third
                // handles the last 5 and goes back to 60 s. listFiles returns files in no set
                // order.
                if (batchCount < 10) {
                    batchCount++;

                    EventLog eventLog = OrionSdk.parseEvent(
                            FileStorage.readFile(it.getName(), OrionSdk.getContext()));
                    if (eventLog != null) {
                        OrionHandlerThreads.postEvent(eventLog);
                    }

                    // the target file extract to memory, always delete it.
                    it.delete();
                } else {
                    period = 10 * 1000;
                    break;
                }

            }

            // Rescheduling at the end keeps the loop running after every pass that gets this far.
            sendEmptyMessageDelayed(2, period);
        }
    }
}
