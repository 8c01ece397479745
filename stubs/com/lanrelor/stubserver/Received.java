// Part of the stand-in for the SDK's servers (see SdkServer): the record of one request it received.
package com.lanrelor.stubserver;

import com.lanrelor.orion.core.proto.EventMsg;
import com.lanrelor.reunion.basemsg.RequestProto;

import org.json.JSONObject;

/**
 * Part of the stand-in for the SDK's servers (see SdkServer): one request as the server received
 * it, with the answer it gave.
 */
public final class Received {
    /** "sdk" (a request envelope), "event" (an analytics event), "client" (a client service) or "page". */
    public final String kind;
    public final String path;
    /** The envelope's msgType; 0 for other kinds. */
    public final int msgType;
    /** The request envelope; null for other kinds. */
    public final RequestProto.ProtoRequestMsg envelope;
    /** The analytics event; null for other kinds (and for an event that doesn't parse). */
    public final EventMsg.ProtoEventMsg event;
    /** sdk: the envelope's funcMsgString; event: the event's own JSON (its "event" field); client: the request JSON. */
    public final JSONObject body;
    /** The analytics event's name; null for other kinds. */
    public final String eventName;
    /** The JSON answer ({ret, msg, data}); null for pages. */
    public volatile JSONObject reply;

    Received(String kind, String path, int msgType, RequestProto.ProtoRequestMsg envelope, EventMsg.ProtoEventMsg event,
             JSONObject body, String eventName) {
        this.kind = kind;
        this.path = path;
        this.msgType = msgType;
        this.envelope = envelope;
        this.event = event;
        this.body = body;
        this.eventName = eventName;
    }

    public int ret() {
        return reply == null ? 0 : reply.optInt("ret");
    }

    @Override
    public String toString() {
        return kind + " " + path + (msgType != 0 ? " msgType " + msgType : "") + (eventName != null ? " " + eventName : "")
                + " " + body + " -> " + reply;
    }
}
