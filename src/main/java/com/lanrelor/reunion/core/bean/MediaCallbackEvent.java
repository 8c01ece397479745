/*
 * Carries an event name and a purchase amount for a media callback, built from a JSON object by
 * parse or set directly through the setters.
 */
package com.lanrelor.reunion.core.bean;

import com.lanrelor.reunion.utils.ReunionLog;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <p> 媒体回调事件
 */
public class MediaCallbackEvent implements Serializable {

    private String eventName;

    private int    purchaseAmount;

    public MediaCallbackEvent() {
    }

    public MediaCallbackEvent(String eventName, int purchaseAmount) {
        this.eventName = eventName;
        this.purchaseAmount = purchaseAmount;
    }

    public static MediaCallbackEvent parse(JSONObject callbackEventObj) {
        // A null object is logged as an error and yields null, so callers must check the result
        // before use.
        if (callbackEventObj == null) {
            ReunionLog.error("parseCallbackEvent fail, callbackEventObj is null !");
            return null;
        }

        // Absent keys do not fail: optString gives an empty name and optInt gives 0, so an empty
        // JSON object still produces an event.
        String eventName = callbackEventObj.optString("eventName");
        int purchaseAmount = callbackEventObj.optInt("purchaseAmount");
        return new MediaCallbackEvent(eventName, purchaseAmount);
    }

    public String getEventName() {
        return eventName;
    }

    public int getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPurchaseAmount(int purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }
}
