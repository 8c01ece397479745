/*
 * Sends each EventLog posted with message code 1 to the server, or caches it on disk when it can't
 * be sent. dispatch chooses between saving and sending. sendEvent stamps the flush time,
 * serializes the event to protobuf, Zlib-compresses it and posts it with appId and eventName
 * headers. On failure it marks the device and writes the event to a file with the ".oedat" suffix
 * that CacheFlushHandler scans for. The file name comes from nextFileTime.
 */
package com.lanrelor.orion.hx.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.CompressorFactory;
import com.lanrelor.orion.compress.config.CompressType;
import com.lanrelor.orion.hx.event.EventLog;
import com.lanrelor.orion.hx.event.EventType2;
import com.lanrelor.orion.http.header.Header;
import com.lanrelor.orion.http.callback.HttpCallback2;
import com.lanrelor.orion.http.callback.HttpClient;
import com.lanrelor.orion.network.NetworkHelper;
import com.lanrelor.orion.storage.FileStorage;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.data.global.AppInfo;
import com.lanrelor.orion.sdk.main.OrionSdk;
import com.lanrelor.sdk.core.utils.LogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportHandler extends Handler {

    // default ZLIB compressor
    private static final Compressor cipher = CompressorFactory.create(CompressType.Zlib);

    // last millisecond value used as a cache file name in this process
    private static long lastFileTime;

    public ReportHandler(Looper looper) {
        super(looper);
    }

    private void dispatch(final Message msg) {
        // handleMessage calls this only with what 1 and a non-null obj, which must be an EventLog
        // or this cast throws ClassCastException.
        final EventLog eventLog = (EventLog) msg.obj;

        // 条件一：无网络
        // 条件二：非心跳事件
        // 条件三：消息类型为 1
        if (!NetworkHelper.isNetworkConnected(OrionSdk.getContext())
                && !EventType2.isHeartbeat(eventLog.getEventName())
                && msg.what == 1) {
            // save to file first
            saveToFile(eventLog);
        } else {
            // With a connection, and for heartbeats even without one, the event goes straight to
            // the HTTP path; a failed "#heartbeat" is then dropped in onFailure.
            sendEvent(OrionConfig.getServerUrl(), AppInfo.getAppId(), eventLog);
        }
    }

    private static void sendEvent(final String url, final String appId, final EventLog eventLog) {
        final String eventName = eventLog.getEventName();

        List<Header> headers = new ArrayList<>();
        headers.add(new Header("appId", appId));
        headers.add(new Header("eventName", eventLog.getEventName()));

        // Stamped before serialization so the flush time goes into the uploaded bytes, and into
        // the cached copy if the send fails.
        eventLog.markFlushTime();

        // compress the message body
        byte[] data = eventLog.toProtoBytes();
        try {
            // If compression throws, the uncompressed protobuf bytes are posted instead.
            data = cipher.compress(data);
        } catch (IOException e) {
            LogHelper.printStackTrace(e);
        }

        LogHelper.debug(eventLog.toJson().toString());

        HttpClient.post(url, data, new HttpCallback2() {
            @Override
            public void onSuccess(String response) {
                // server response succeed. reset main fail count here.
                OrionConfig.resetMainFailCount(url);
                LogHelper.debug(String.format(Locale.getDefault(),
                        "[report event: %s succeed, server response: %s]",
                        eventName,
                        response));
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed "#heartbeat" is dropped without a log entry, a fail count or a cache
                // file.
                if (eventName.equals(EventType2.HEARTBEAT.getHashedValue())) {
                    return;
                }
                LogHelper.error(String.format(Locale.getDefault(),
                        "[report event: %s failed, server response code: %d]",
                        eventName,
                        responseCode));

                // Only response code -1 raises the main fail count; events that fail with other
                // codes are still cached.
                if (responseCode == -1) {
                    OrionConfig.incrementMainFailCount();
                }
                // Runs before saveToFile so the cached bytes hold the changed network type.
                eventLog.markDeviceFailed();

                saveToFile(eventLog);
            }
        }, headers);
    }

    /**
     * The file name is the event time in milliseconds, moved forward by one millisecond at a time
     * when that value was already used, so events with the same time keep separate files.
     */
    private static void saveToFile(EventLog event) {
        FileStorage.writeFile(
                String.format(Locale.getDefault(),"%s.oedat",
                nextFileTime(event.getEventTime())),
                event.toProtoBytes(),
                OrionSdk.getContext()
        );
    }

    /**
     * synchronized so concurrent callers each get a distinct value: three events at time 1000 get
     * 1000, 1001 and 1002, a following event at 1001 gets 1003, and one at 5000 gets 5000.
     */
    private static synchronized long nextFileTime(long eventTime) {
        lastFileTime = Math.max(eventTime, lastFileTime + 1);
        return lastFileTime;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Messages without an object are ignored, and of the rest only what 1 is handled.
        if (msg.obj == null) {
            return;
        }

        if (msg.what == 1) {
            dispatch(msg);
        }
    }
}
