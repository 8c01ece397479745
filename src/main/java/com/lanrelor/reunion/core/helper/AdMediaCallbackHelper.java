/*
 * Reports ad events to the media SDK through MediaHelper, after first asking the server which
 * events to forward. callbackAdEvent hands a listener to queryEventMediaCallbackInfo. That method
 * either answers at once or sends an ActionEventMessage request and passes the server's ifCallback
 * flag and event list back. Every failure path answers with true and a null list (no query needed,
 * request failure, thrown exception), so the listener falls back to reporting the triggering event
 * alone. Each event name is matched against the register, login, purchase and game-addiction
 * events and turned into a JSON payload for the matching report call. callbackCustomEvent skips
 * the server query entirely.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.orion.sdk.core.adapter.helper.MediaHelper;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.MediaCallbackEvent;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.listener.MediaQueryListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.ActionEventMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.MediaCallbackInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMediaCallbackHelper {
    /**
     * adAmount serves two purposes: it goes into the server request, and it fills in any purchase
     * amount the server returns at zero or below. actionType goes into the request and also into
     * the game-addiction payload.
     */
    public static void callbackAdEvent(final AdConstant.AdEvent adEvent, String actionType, int actionDepth, final int adAmount, String orderNo, final int iaaChannel, final String ecpm) {
        final AdConstant.AdEvent event = adEvent;
        queryEventMediaCallbackInfo(new MediaQueryListener() {
            @Override
            public void onMediaResult(boolean ifCallback, List<MediaCallbackEvent> callbackEventList) {
                // A false flag from the server means nothing is forwarded to the media SDK for
                // this event.
                if (!ifCallback) {
                    ReunionLog.i(String.format("media callback is cancel, eventName is : %s", event.getAdEvent()));
                    return;
                }
                List<MediaCallbackEvent> callbackList = callbackEventList;
                // ifCallback is true here. A null or empty list, which every failure path of the
                // query produces, falls back to a single event built from the triggering event and
                // adAmount, so the event is still reported when the query fails.
                if (ifCallback && (callbackEventList == null || callbackEventList.size() == 0)) {
                    ReunionLog.error(String.format("query media callback is error, mediaCallbackEventList is not exists, eventName is : %s", event.getAdEvent()));
                    callbackList = new ArrayList<>();
                    callbackList.add(new MediaCallbackEvent(event.getAdEvent(), adAmount));
                }

                for (MediaCallbackEvent mediaEvent : callbackList) {
                    JSONObject callbackMsg = new JSONObject();
                    try {
                        // Names that match none of the four branches build no payload and call no
                        // report method, but the debug line below still logs them with an empty
                        // object.
                        if (mediaEvent.getEventName().equals(AdConstant.AdEvent.REGISTER.getAdEvent())) {
                            callbackMsg.put("regType", 1);
                            MediaHelper.reportRegisterEvent(callbackMsg);
                        } else if (mediaEvent.getEventName().equals(AdConstant.AdEvent.LOGIN.getAdEvent())) {
                            callbackMsg.put("loginType", 1);
                            MediaHelper.reportLoginEvent(callbackMsg);
                        } else if (mediaEvent.getEventName().equals(AdConstant.AdEvent.INFULL_SUCCESS.getAdEvent()) || mediaEvent.getEventName().equals(AdConstant.AdEvent.INFULL_SUCCESS_V2.getAdEvent())) {
                            // A server amount of zero or less is replaced by adAmount. For
                            // example, a server amount of 0 with adAmount 600 gives amount 600,
                            // productName "6.0元礼包" (600 * 1.0 / 100 = 6.0) and productId "600".
                            int amount = mediaEvent.getPurchaseAmount() <= 0 ? adAmount : mediaEvent.getPurchaseAmount();
                            callbackMsg.put("mediaCallbackAmount", amount);
                            callbackMsg.put("amount", amount);
                            callbackMsg.put("productName", (amount * 1.0 / 100) + "元礼包");
                            callbackMsg.put("productId", String.valueOf(amount));
                            callbackMsg.put("count", 1);
                            callbackMsg.put("infullType", "1");
                            callbackMsg.put("currencyType", "1");
                            MediaHelper.reportInfullEvent(callbackMsg);
                        } else if (mediaEvent.getEventName().equals(AdConstant.AdEvent.GAME_AD_ADDITION.getAdEvent())) {
                            // A blank actionType is replaced by a fixed default label, so the
                            // payload always has a non-blank value.
                            callbackMsg.put("actionType", CommonUtil.isBlank(actionType) ? "actionType_default" : actionType);
                            MediaHelper.reportGameAddiction(callbackMsg);
                        }
                        ReunionLog.debug(String.format("callbackEvent is : %s, callbackMsg : %s", mediaEvent.getEventName(), callbackMsg));
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                }
            }
        }, adEvent, actionType, actionDepth, adEvent.getAdEvent(), adAmount, orderNo, iaaChannel, ecpm);
    }

    /**
     * Each path shown ends in a call to listener.onMediaResult. The call is made directly when the
     * event needs no query or the send throws; otherwise it comes from the onFail or onSuccess
     * callback passed to RequestSender.
     */
    private static void queryEventMediaCallbackInfo(final MediaQueryListener listener, AdConstant.AdEvent adEvent, String actionType, int actionDepth, String eventName, int eventAmount, String orderId, int iaaChannel, String ecpm) {
        // Events not flagged for a query are reported without asking the server, by answering true
        // with a null list.
        if (!needsMediaCallbackQuery(adEvent)) {
            ReunionLog.warn(String.format("queryEventMediaCallbackInfo error, this adEvent(%s) cannot need queryEventMediaCallbackInfo .", adEvent.getAdEvent()));
            listener.onMediaResult(true, null);
            return;
        }
        RequestPacket requestPacket = new RequestPacket();
        // The request carries the app package name and ad media id along with every event
        // argument, so the server can choose the events to forward.
        requestPacket.setBaseMessage(new ActionEventMessage(AppInfoHelper.getPackageName(), ReunionSDK.getAdMediaId(), actionType, actionDepth, eventName, eventAmount, orderId, iaaChannel, ecpm));
        try {
            RequestSender.send(requestPacket, new TaskResultListener() {
                @Override
                public void onFail(int ret, String message) {
                    ReunionLog.i(String.format("queryEventMediaCallbackInfo fail, ret : %d, message : %s", ret, message));
                    listener.onMediaResult(true, null);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // The response is cast to MediaCallbackInfo. The listener receives
                    // getCallbackEvents, while the log line prints getCallbackEventList.
                    MediaCallbackInfo eventMediaInfo = (MediaCallbackInfo) baseResponse;
                    ReunionLog.i(String.format("queryEventMediaCallbackInfo success, ifCallback: %b, callbackEvent : %s", eventMediaInfo.getIfCallback(), eventMediaInfo.getCallbackEventList()));
                    listener.onMediaResult(eventMediaInfo.getIfCallback(), eventMediaInfo.getCallbackEvents());
                }
            });
        } catch (Exception e) {
            ReunionLog.error("queryEventMediaCallbackInfo error, would report event to media !");
            ReunionLog.printStackTrace(e);
            listener.onMediaResult(true, null);
        }
    }

    /**
     * customEventName appears only in the debug log; the JSON object is passed to MediaHelper as
     * given.
     */
    public static void callbackCustomEvent(String customEventName, JSONObject jsonObject) {
        ReunionLog.debug(String.format("callback CustomAdAddiction Event is : %s, callbackMsg : %s", customEventName, jsonObject));
        MediaHelper.reportCustomAddiction(jsonObject);
    }

    /**
     * A null event counts as not needing a query.
     */
    private static boolean needsMediaCallbackQuery(AdConstant.AdEvent adEvent) {
        if (adEvent == null) {
            return false;
        }
        return adEvent.isNeedQueryCallback();
    }
}
