/*
 * Builds one analytics event record and serializes it either to protobuf bytes for upload or to a
 * short JSON summary for logging. The constructor records the name, the event time (given or the
 * current clock), the version and the debug flag, then merges the global super properties into the
 * event JSON. Callers then chain withSession or setLogInfo and the info setters. markFlushTime
 * stamps the send time into the record, and markDeviceFailed changes the device network type after
 * a failed send.
 */
package com.lanrelor.orion.hx.event;

import com.lanrelor.orion.core.proto.EventMsg;
import com.lanrelor.orion.crypto.DigestHelper;
import com.lanrelor.orion.hx.info.AdInfo;
import com.lanrelor.orion.hx.info.CpInfo;
import com.lanrelor.orion.hx.info.DeviceInfo;
import com.lanrelor.orion.hx.info.PublishInfo;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.main.OrionSdk;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.sdk.core.utils.LogHelper;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLog {

    /**
     * Int flag copied into the protobuf; the shorter constructor takes it from
     * OrionConfig.isDataDebugEnabled().
     */
    private int debug;

    private int logRn;

    private long logSessionId;

    /**
     * Stays 0 until markFlushTime stamps the time of the send.
     */
    private long logFlushTime;

    private long eventTime;

    private String logId;

    private String orionVer;

    private String eventName;

    private DeviceInfo device;

    private CpInfo cp;

    private AdInfo ad;

    private PublishInfo publish;

    private JSONObject event;

    public EventLog(String eventName,
                    JSONObject event,
                    String orionVer,
                    int debug,
                    long... eventTime) {
        this.eventName = eventName;
        // Only the first vararg is read: new EventLog("login", json) uses the current time, while
        // passing 1234L stores 1234.
        this.eventTime = eventTime != null && eventTime.length > 0
                ? eventTime[0]
                : System.currentTimeMillis();
        this.orionVer = orionVer;
        this.debug = debug;

        // A null event leaves the field null, so mergeGlobalParams can install the super
        // properties object in its place.
        if (event != null) {
            this.event = event;
        }

        // before post, trying to merge global properties
        mergeGlobalParams();
    }

    /**
     * Short form that fills in a fixed SDK version string and the debug flag from OrionConfig.
     */
    public EventLog(String eventName, JSONObject event, long... eventTime) {
        this(eventName, event, "2.8.2", OrionConfig.isDataDebugEnabled(), eventTime);
    }

    /**
     * Hashes the client id, the current time and a random UUID; if hashing throws, the unhashed
     * time plus UUID is used, so an id is still returned, only in a different format.
     */
    private static String generateLogId() {
        String id;
        try {
            id = DigestHelper.hash(OrionDeviceHelper.getClientId() +
                    System.currentTimeMillis() +
                    UUID.randomUUID().toString());
        } catch (Exception e) {
            id = System.currentTimeMillis() + UUID.randomUUID().toString();
        }
        return id;
    }

    private void mergeGlobalParams() {
        JSONObject superProperties = OrionSdk.getSuperProperties();

        if (superProperties == null) {
            return;
        }

        if (this.event == null) {
            // The object from getSuperProperties is stored as is, without a copy.
            this.event = superProperties;
            return;
        }

        try {
            Iterator it = superProperties.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Values already in the event take priority: a key is filled in only when it is
                // missing or JSON null, so event {"level":3} merged with super
                // {"level":1,"ch":"a"} gives {"level":3,"ch":"a"}.
                if (this.event.isNull(key)) {
                    this.event.put(key, superProperties.opt(key));
                }
            }
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
        }
    }

    /**
     * Gives the event a fresh log id along with the session and round number; calling it again
     * replaces all three.
     */
    public EventLog withSession(long sessionId, int roundNum) {
        setLogInfo(generateLogId(), sessionId, roundNum);
        return this;
    }

    public EventLog setAd(AdInfo ad) {
        this.ad = ad;
        return this;
    }

    public EventLog setCp(CpInfo cp) {
        this.cp = cp;
        return this;
    }

    public EventLog setDevice(DeviceInfo device) {
        this.device = device;
        return this;
    }

    public EventLog setPublish(PublishInfo publish) {
        this.publish = publish;
        return this;
    }

    public EventLog setLogInfo(String logId, long logSessionId, int logRn) {
        this.logId = logId;
        this.logSessionId = logSessionId;
        this.logRn = logRn;
        return this;
    }

    /**
     * Generated protobuf setters reject null strings, so logId, orionVer and eventName must be set
     * before this is called.
     */
    public byte[] toProtoBytes() {
        EventMsg.ProtoEventMsg.Builder builder = EventMsg.ProtoEventMsg.newBuilder();

        builder.setLogId(logId);
        builder.setLogSessionId(logSessionId);
        builder.setLogRn(logRn);
        builder.setLogFlushTime(logFlushTime);
        builder.setOrionVer(orionVer);
        builder.setDebug(debug);
        builder.setEventName(eventName);
        builder.setEventTime(eventTime);

        // Optional parts are set only when present, so a missing part is left out of the message
        // instead of being sent empty.
        if (event != null) {
            builder.setEvent(event.toString());
        }

        if (cp != null) {
            builder.setCp(cp.toProto());
        }

        if (publish != null) {
            builder.setPublish(publish.toProto());
        }

        if (ad != null) {
            builder.setAd(ad.toProto());
        }

        if (device != null) {
            builder.setDevice(device.toProto());
        }

        return builder.build().toByteArray();
    }

    public String getEventName() {
        return eventName;
    }

    public long getEventTime() {
        return eventTime;
    }

    /**
     * Summary for logging only: it leaves out the debug flag, the event JSON and the info objects;
     * if a JSON error occurs it is logged and the partly filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject info = new JSONObject();
        try {
            info.put("logId", logId);
            info.put("logSessionId", logSessionId);
            info.put("logRn", logRn);
            info.put("logFlushTime", logFlushTime);
            info.put("orionVer", orionVer);
            info.put("eventName", eventName);
            info.put("eventTime", eventTime);
        } catch (JSONException e) {
            LogHelper.printStackTrace("get log data JSONException", e);
        }
        return info;
    }

    public EventLog markFlushTime() {
        logFlushTime = System.currentTimeMillis();
        return this;
    }

    public void markDeviceFailed() {
        // Only a non-negative network type is changed to -2, so a value that is already negative,
        // including an earlier -2, stays as it is.
        if (device != null && device.getNetworkType() >= 0) {
            device.setNetworkType(-2);
        }
    }
}
