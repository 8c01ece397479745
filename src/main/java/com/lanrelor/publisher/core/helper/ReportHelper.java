/*
 * Builds named events and passes them to OrionEventHelper, which hands them to the registered
 * event callback.
 */
package com.lanrelor.publisher.core.helper;

import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * report helper
 */
public class ReportHelper {
     public static void reportEvent(String eventName, JSONObject key) {
        // Blank names are logged and the event is not sent.
        if (CommonUtil.isBlank(eventName)) {
            PublishLog.error("reportEvent fail, eventName can not be null!");
            return;
        }

        // The given object is used as is, so the eventName added below also appears in the
        // caller's object.
        if(key == null){
            key = new JSONObject();
        }

        try{
            // Overwrites any eventName already in the object.
            key.put("eventName", eventName);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        OrionEventHelper.reportEventCustom(key);
    }

    /**
     * 浮层确认事件上报
     *
     * @param infullType 浮层类型
     */
    public static void reportInfullConfirm(int infullType) {
        // For example, infullType 3 is sent as {"InfullType":3,"eventName":"InfullConfirm"}.
        JSONObject key = new JSONObject();
        try {
            key.put("InfullType", infullType);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        reportEvent("InfullConfirm", key);
    }
}
