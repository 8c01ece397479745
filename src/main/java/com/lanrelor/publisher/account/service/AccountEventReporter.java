/*
 * Builds JSON event objects for account actions and hands each one, as a string, to a single
 * Handler.Callback sink. The actions are channel login and logout, logout, identity, mobile
 * binding, refresh dialogs and caller-built custom events. Every report method funnels into
 * sendEvent, which delivers the string through Message.obj. sendEvent calls the callback directly
 * on the current thread rather than posting it to a Handler. The sink can be set through
 * setEventCallback; if none is set, it is fetched lazily from OrionEventHelper and then kept. JSON
 * or delivery errors are only logged, so callers never see a failure.
 */
package com.lanrelor.publisher.account.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.OrionEventHelper;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountEventReporter {
    /**
     * Sink shared by every report method. Once it is filled, whether by the setter or by the lazy
     * fallback in sendEvent, it is reused until setEventCallback replaces it.
     */
    private static Handler.Callback eventCallback;

    /**
     * Identifiers come from the cached current user. With no cached user, the event is dropped and
     * only an error is logged.
     */
    public static void reportChannelLogin() {
        try {
            UserAuthInfo userAuthInfo = UserAuthCache.getCurrentUser();
            if (userAuthInfo == null) {
                PublishLog.error("reportEventChannelLogin fail, userAuthInfo is null!");
                return;
            }
            JSONObject eventJson = new JSONObject();
            eventJson.put("eventName", "ChannelLoginSuccess");
            eventJson.put("openId", userAuthInfo.getOpenId());
            eventJson.put("platformUserId", userAuthInfo.getUserId());
            eventJson.put("cpUserId", userAuthInfo.getCpUserId());
            sendEvent(eventJson.toString());
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * Unlike the other builders, this one still sends after a JSON put failure, carrying whatever
     * keys were added before the failure.
     */
    public static void reportRefreshDialog(int currentPage, int prePage, int closeType) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("eventName", "key_refresh_dialog");
            eventJson.put("CurrentPage", currentPage);
            eventJson.put("PrePage", prePage);
            eventJson.put("CloseType", closeType);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        sendEvent(eventJson.toString());
    }

    public static void setEventCallback(Handler.Callback eventCallback) {
        AccountEventReporter.eventCallback = eventCallback;
    }

    /**
     * Rejects the event when no sink can be found or the string is empty. Otherwise it wraps the
     * string in a Message whose obj is the JSON text.
     */
    private static void sendEvent(String event) {
        if (eventCallback == null) {
            eventCallback = OrionEventHelper.getEventCallback();
        }
        if (eventCallback == null) {
            PublishLog.error("reportEvent fail, mEventCallback is null !");
            return;
        }
        if (TextUtils.isEmpty(event)) {
            PublishLog.error("reportEvent fail, event is null !");
            return;
        }
        // handleMessage is invoked synchronously, so the sink runs on the caller's thread, and its
        // boolean return value is ignored.
        Message message = new Message();
        message.obj = event;
        eventCallback.handleMessage(message);
    }

    /**
     * identityTime is the epoch-millisecond time of this call. The adult, age and card type values
     * are nested under an extraInfo object rather than placed at the top level.
     */
    public static void reportIdentity(String realName, String idCard, int age, int isAdult, int cardType) {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("eventName", "identity");
            eventJson.put("identityTime", System.currentTimeMillis());
            eventJson.put("realName", realName);
            eventJson.put("idCard", idCard);

            JSONObject extraInfo = new JSONObject();
            extraInfo.put("adult", isAdult);
            extraInfo.put("age", age);
            extraInfo.put("identityType", cardType);
            eventJson.put("extraInfo", extraInfo);
            sendEvent(eventJson.toString());
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * Serves as the common sink entry for LoginEventReporter. The object is sent exactly as given,
     * with no eventName check, and a null object is logged and dropped.
     */
    public static void reportCustomEvent(JSONObject event) {
        if (event == null) {
            PublishLog.error("reportEventCustom fail, event can not be null!");
            return;
        }
        sendEvent(event.toString());
    }

    public static void reportChannelLogout() {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("eventName", "ChannelLogout");
            sendEvent(eventJson.toString());
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * bindTime is taken when the report is built, in epoch milliseconds.
     */
    public static void reportBindMobile(String mobile) {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("eventName", "bindMobile");
            eventJson.put("bindTime", System.currentTimeMillis());
            eventJson.put("mobile", mobile);
            sendEvent(eventJson.toString());
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * Sends an event whose only key is eventName, as reportChannelLogout does.
     */
    public static void reportLogout() {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("eventName",  "Logout");
            sendEvent(eventJson.toString());
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }
}
