/*
 * Parses a callback flag and, only when it is true, a list of callback events from a response's
 * "data" object. parseJson stores the raw array, then calls parseCallbackEvents, which turns each
 * entry into a MediaCallbackEvent. toJson writes back the flag and the raw array, not the parsed
 * list.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.core.bean.MediaCallbackEvent;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media Callback Info.
 */
public class MediaCallbackInfo extends BaseResponse {

    private JSONArray callbackEventList;
    private List<MediaCallbackEvent> callbackEvents;
    private boolean ifCallback;

    /**
     * Builds a fresh list on each call and drops entries for which MediaCallbackEvent.parse
     * returns null. For example, three entries with one unparsable give a list of two.
     */
    private void parseCallbackEvents() {
        // A missing or empty array logs an error and leaves callbackEvents as it was (null on a
        // fresh instance), so getCallbackEvents can return null.
        if (this.callbackEventList == null || this.callbackEventList.length() == 0) {
            ReunionLog.error("parseCallbackEventList fail, callbackEventList is not exists !");
            return;
        }
        this.callbackEvents = new ArrayList<>();
        for (int i = 0; i < this.callbackEventList.length(); i++) {
            MediaCallbackEvent mediaCallbackEvent = MediaCallbackEvent
                    .parse(this.callbackEventList.optJSONObject(i));
            if (mediaCallbackEvent != null) {
                this.callbackEvents.add(mediaCallbackEvent);
            }
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            JSONObject jsonObject = json.getJSONObject("data");
            this.ifCallback = jsonObject.optBoolean("ifCallback");
            // When the flag is false, the event fields are not touched, so a reused instance keeps
            // the events from an earlier parse.
            if (this.ifCallback) {
                this.callbackEventList = jsonObject.optJSONArray("callbackEventList");
                parseCallbackEvents();
            }
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("ifCallback", this.ifCallback);
            // A null array is left out of the output by org.json rather than written as null.
            json.put("callbackEventList", this.callbackEventList);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public JSONArray getCallbackEventList() {
        return this.callbackEventList;
    }

    public List<MediaCallbackEvent> getCallbackEvents() {
        return this.callbackEvents;
    }

    public boolean getIfCallback() {
        return this.ifCallback;
    }
}
