/*
 * Runs two background looper threads: one receives outgoing events, the other handles cached file
 * work, first triggered 20 seconds after start. startThreads must run before postEvent, because
 * sendHandler is null until then.
 */
package com.lanrelor.orion.sdk.main;

import android.os.HandlerThread;
import android.os.Message;

import com.lanrelor.orion.hx.event.EventLog;
import com.lanrelor.orion.hx.handler.CacheFlushHandler;
import com.lanrelor.orion.hx.handler.ReportHandler;

public class OrionHandlerThreads {

    private static HandlerThread sendThread;
    private static ReportHandler sendHandler;
    private static HandlerThread readThread;
    private static CacheFlushHandler readHandler;

    public static void startThreads() {
        sendThread = new HandlerThread("OrionEventSendHandlerThread");
        sendThread.start();
        sendHandler = new ReportHandler(sendThread.getLooper());
        readThread = new HandlerThread("ReadFileHandlerThread");
        readThread.start();
        readHandler = new CacheFlushHandler(readThread.getLooper());
        // Message code 2 is the read handler's first job, delivered after 20000 ms.
        readHandler.sendEmptyMessageDelayed(2, 20000L);
    }

    public static void postEvent(EventLog event) {
        // Message.obtain reuses pooled messages; code 1 carries the EventLog as obj for
        // ReportHandler.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = event;
        sendHandler.sendMessage(msg);

    }

}
