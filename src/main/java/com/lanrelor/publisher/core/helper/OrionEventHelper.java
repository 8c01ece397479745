/*
 * Turns events into JSON strings and hands them to one registered Handler.Callback by calling
 * handleMessage directly on the calling thread. Without a callback, events are dropped.
 */
package com.lanrelor.publisher.core.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于发送自定义事件数据
 */
public class OrionEventHelper {
    /**
     * 上报刷新弹窗事件；
     */
    public static void reportEventRefreshDialog(int currentPage, int prePage, int closeType){
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", "key_refresh_dialog");
            json.put("CurrentPage", currentPage);
            json.put("PrePage", prePage);
            json.put("CloseType", closeType);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        dispatchEvent(json.toString());
    }

    private static Handler.Callback eventCallback;

    public static void setEventCallback(Handler.Callback callback){
        eventCallback = callback;
    }

    private static void dispatchEvent(String eventJsonStr){
        if(TextUtils.isEmpty(eventJsonStr)){
            return;
        }
        if(eventCallback == null){
            return;
        }
        // The message is created directly and passed to handleMessage, not posted to a queue, so
        // delivery is synchronous.
        Message msg = new Message();
        msg.obj = eventJsonStr;
        eventCallback.handleMessage(msg);
    }

    /**
     * The event is sent as given; unlike ReportHelper.reportEvent, no eventName is added here.
     */
    public static void reportEventCustom(JSONObject event){
        if(event == null){
            PublishLog.error("reportEventCustom fail, event can not be null!");
            return;
        }

        dispatchEvent(event.toString());
    }

    public static Handler.Callback getEventCallback() {
        return eventCallback;
    }
}
