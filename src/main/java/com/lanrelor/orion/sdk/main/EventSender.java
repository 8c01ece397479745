/*
 * Turns a payload plus extra params into an EventLog stamped with session and device data, then
 * queues it on the send thread.
 */
package com.lanrelor.orion.sdk.main;

import com.lanrelor.orion.hx.event.EventLog;
import com.lanrelor.orion.hx.event.EventPayload;

import org.json.JSONObject;

public class EventSender {


    public static void sendEvent(String eventId, long uptime, EventPayload eventPayload, JSONObject params) {
        JSONObject eventParams = eventPayload.build(params);
        EventLog event = OrionSdk.createEvent(eventId, eventParams, uptime);
        OrionHandlerThreads.postEvent(event);
    }

}
