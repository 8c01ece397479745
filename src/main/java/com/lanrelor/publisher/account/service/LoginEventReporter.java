/*
 * Builders for login-flow analytics events, covering login clicks, successes, failures, agreement
 * and privacy checks, and dialog closes. Each method packs its integer flags and reason strings
 * into a payload JSONObject. reportEventWithPayload then stamps the eventName key and forwards the
 * payload to AccountEventReporter.reportCustomEvent, which delivers it through the shared event
 * sink. A JSON put failure is only logged, and the partly filled payload is still sent.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEventReporter {

    public static void reportGameLoginSuccess(int LoginType, int HasMobile) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("LoginType", LoginType);
            payload.put("HasMobile", HasMobile);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        // Sends the payload under the fixed name GameLoginSuccess; the caller supplies no event
        // name here.
        reportEventWithPayload("GameLoginSuccess", payload);
    }

    /**
     * This variant carries the most keys of these builders: LoginType, RegType, AuthType,
     * CurrentPage and HasMobile, all as integers.
     */
    public static void reportLoginSuccess(int LoginType, int RegType, int AuthType, int CurrentPage, int HasMobile) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("LoginType", LoginType);
            payload.put("RegType", RegType);
            payload.put("AuthType", AuthType);
            payload.put("CurrentPage", CurrentPage);
            payload.put("HasMobile", HasMobile);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload("LoginSuccess", payload);
    }


    public static void reportLoginFail(int LoginType, int CurrentPage, int FailReasonType, String FailReason) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("LoginType", LoginType);
            payload.put("CurrentPage", CurrentPage);
            payload.put("FailReasonType", FailReasonType);
            // org.json removes a key when given a null value, so a null FailReason is simply left
            // out of the payload.
            payload.put("FailReason", FailReason);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload("LoginFail", payload);
    }

    /**
     * Same as reportLoginFail except that it omits CurrentPage and sends under the GameLoginFail
     * name.
     */
    public static void reportGameLoginFail(int LoginType, int FailReasonType, String FailReason) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("LoginType", LoginType);
            payload.put("FailReasonType", FailReasonType);
            payload.put("FailReason", FailReason);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload("GameLoginFail", payload);
    }

    /**
     * Sends an event whose payload holds only the eventName key, because the null payload is
     * replaced with an empty object.
     */
    public static void reportEvent(String eventName) {
        LoginEventReporter.reportEventWithPayload(eventName, null);
    }

    /**
     * The event name is chosen by the caller, so this one builder serves several agreement events
     * that differ only in name.
     */
    public static void reportEventAgreement(String eventName, int IsAgree) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("IsAgree", IsAgree);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        reportEventWithPayload(eventName, payload);
    }

    /**
     * Combines the IsFirst flag with a failure reason type and text, under a caller-chosen event
     * name.
     */
    public static void reportEventFirstFail(String eventName, int IsFirst, int FailReasonType, String FailReason) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("IsFirst", IsFirst);
            payload.put("FailReasonType", FailReasonType);
            payload.put("FailReason", FailReason);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload(eventName, payload);
    }

    public static void reportEventFail(String eventName, int FailReasonType, String FailReason) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("FailReasonType", FailReasonType);
            payload.put("FailReason", FailReason);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload(eventName, payload);
    }

    /**
     * A blank eventName is rejected before the payload is touched. The name is then written into
     * the caller's own payload object, so that object is mutated and any eventName already in it
     * is overwritten. For example, reportLoginClick(1, 2) ends up sending keys LoginType 1,
     * CurrentPage 2 and eventName LoginClick.
     */
    public static void reportEventWithPayload(String eventName, JSONObject payload) {
        if (CommonUtil.isBlank(eventName)) {
            PublishLog.error("reportEvent fail, eventName can not be null!");
            return;
        }
        if (payload == null) {
            payload = new JSONObject();
        }
        try {
            payload.put("eventName", eventName);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        AccountEventReporter.reportCustomEvent(payload);
    }

    /**
     * Records which login type was clicked and on which page.
     */
    public static void reportLoginClick(int LoginType, int CurrentPage) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("LoginType", LoginType);
            payload.put("CurrentPage", CurrentPage);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload("LoginClick", payload);
    }

    /**
     * Like reportEventAgreement but with an IsFirst flag instead of IsAgree.
     */
    public static void reportEventFirst(String eventName, int IsFirst) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("IsFirst", IsFirst);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        reportEventWithPayload(eventName, payload);
    }

    /**
     * Sends under the fixed name PrivacyCheckClick.
     */
    public static void reportPrivacyCheck(int IsChecked, int CurrentPage) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("IsChecked", IsChecked);
            payload.put("CurrentPage", CurrentPage);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload("PrivacyCheckClick", payload);
    }

    /**
     * Records how a dialog was closed through CloseType, under a caller-chosen event name.
     */
    public static void reportEventClose(String eventName, int CloseType) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("CloseType", CloseType);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEventWithPayload(eventName, payload);
    }


}
