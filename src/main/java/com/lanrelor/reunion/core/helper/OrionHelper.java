/*
 * Builds analytics events for login, payment, role and dialog flows and sends them through
 * OrionAPI. reportEvent is the route every report helper here uses for custom events. It links
 * each event to the previous one through GaiaPreEventId/GaiaEventId, fills CurrentPage from the
 * open dialog, and prefixes the name with "#pub" and every key with "pub". It then reports the
 * event, or caches it in a pending list while the SDK is not initialised; flushCachedEvents drains
 * that list. A Handler callback takes JSON strings from messages, applies account, identity,
 * mobile and dialog updates for known event names, and reports the rest as custom events.
 */
package com.lanrelor.reunion.core.helper;

import android.os.Handler;
import android.os.Message;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.BaseDialog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
public class OrionHelper {

    /* ---------------------------- Variable ---------------------------- */

    private static final Handler.Callback messageCallback = new Handler.Callback() {
        // Returned by getMessageCallback for a Handler, and msg.obj must be a String holding JSON.
        // A null obj returns false, so the message counts as unhandled. Any other obj returns true
        // even if parsing fails, because handleEventMessage catches its own errors.
        @Override
        public boolean handleMessage(Message msg) {
            Object buffer = msg.obj;
            if (null == buffer) {
                return false;
            }
            handleEventMessage((String) buffer);
            return true;
        }
    };

    /**
     * Null until cacheEvent creates it lazily, and set back to null by flushCachedEvents.
     */
    private static List<CachedEvent> pendingEvents;

    // 默认值 -500，作为首个事件的 GaiaPreEventId
    private static String lastEventId = "-500";
    /**
     * Supplies the sequence part of each event id; nextEventSequence keeps it within 1..10000.
     */
    private static int eventSequence = 0;

    /* ---------------------------- Method ---------------------------- */

    public static Handler.Callback getMessageCallback() {
        return messageCallback;
    }

    /**
     * Returns a new object with every key prefixed, e.g. {"LoginType":5} with "pub" becomes
     * {"pubLoginType":5}. A null or empty buffer, a blank prefix, or a JSONException returns the
     * input object unchanged.
     */
    private static JSONObject addPrefixToKeys(JSONObject buffer, String prefix) {
        if (null == buffer || 0 == buffer.length()) {
            return buffer;
        }
        if (CommonUtil.isBlank(prefix)) {
            return buffer;
        }
        try {
            JSONObject result = new JSONObject();

            Iterator<String> iterator = buffer.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                String modifyKey = String.format("%s%s", prefix, key);
                result.put(modifyKey, buffer.get(key));
            }
            return result;
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        return buffer;
    }

    /**
     * Adds the id and CurrentPage keys to the caller's buffer before copying it under prefixed
     * keys. The caller's object is therefore changed, so a buffer reused for a second report
     * carries the earlier ids.
     */
    public static void reportEvent(String eventName, JSONObject buffer) {

        if (null == buffer) {
            buffer = new JSONObject();
        }

        try {
            // The previous event's id becomes this event's pre id before a new id is built, which
            // chains events in report order. The first event links to "-500".
            buffer.put("GaiaPreEventId", lastEventId);
            lastEventId = buildEventId();
            buffer.put("GaiaEventId", lastEventId);

            // A missing or zero CurrentPage is replaced with the current dialog. Non-zero values,
            // such as the -1 sent by the login flows, are kept.
            if (0 == buffer.optInt("CurrentPage", 0)) {
                buffer.put("CurrentPage", BaseDialog.getCurrentDialog());
            }

            // e.g. "LoginSuccess" is sent as "#pubLoginSuccess" with keys such as pubLoginType and
            // pubGaiaEventId. Prefixing runs last, so the id and CurrentPage keys are prefixed
            // too.
            eventName = String.format("%s%s", "#pub", eventName);
            buffer = addPrefixToKeys(buffer, "pub");
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        // Before init, the event is queued with the timestamp taken now, so a later flush reports
        // the original time rather than the flush time.
        if (!ReunionSDK.isSdkInited()) {
            ReunionLog.debug(String.format("custom event of %s will be report when the SDK of gaia init success !", eventName));
            cacheEvent(eventName, System.currentTimeMillis(), buffer);
        } else {
            OrionAPI.reportCustomEvent(eventName, System.currentTimeMillis(), buffer);
        }
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, null);
    }

    /**
     * currentPage is kept unless it is 0, in which case reportEvent substitutes the current
     * dialog.
     */
    public static void reportLoginClick(int loginType, int currentPage) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("LoginType", loginType);
            buffer.put("CurrentPage", currentPage);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("LoginClick", buffer);
    }

    public static void reportLoginSuccess(int loginType, int authType, int currentPage, int hasMobile) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("LoginType", loginType);
            buffer.put("AuthType", authType);
            buffer.put("CurrentPage", currentPage);
            buffer.put("HasMobile", hasMobile);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("LoginSuccess", buffer);
    }

    public static void reportLoginFail(int loginType, int currentPage, int reasonType, String reason) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("LoginType", loginType);
            buffer.put("CurrentPage", currentPage);
            buffer.put("FailReasonType", reasonType);
            buffer.put("FailReason", reason);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("LoginFail", buffer);
    }

    public static void reportFailEvent(String eventName, int reasonType, String reason) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("FailReasonType", reasonType);
            buffer.put("FailReason", reason);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent(eventName, buffer);
    }

    /**
     * No CurrentPage is set here, so reportEvent always fills it from the current dialog.
     */
    public static void reportGameLoginSuccess(int loginType, int hasMobile) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("LoginType", loginType);
            buffer.put("HasMobile", hasMobile);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("GameLoginSuccess", buffer);
    }

    public static void reportGameLoginFail(int loginType, int reasonType, String reason) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("LoginType", loginType);
            buffer.put("FailReasonType", reasonType);
            buffer.put("FailReason", reason);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("GameLoginFail", buffer);
    }

    public static void reportChannelLoginSuccess(JSONObject buffer) {
        // A null buffer becomes an empty object; reportEvent would also create one for null.
        OrionHelper.reportEvent("ChannelLoginSuccess", buffer == null ? new JSONObject() : buffer);
    }

    /**
     * Writes the failure fields into the caller's buffer, overwriting any FailReasonType or
     * FailReason already there.
     */
    public static void reportChannelLoginFail(int reasonType, String reason, JSONObject buffer) {
        if (null == buffer) {
            buffer = new JSONObject();
        }
        try {
            buffer.put("FailReasonType", reasonType);
            buffer.put("FailReason", reason);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("ChannelLoginFail", buffer);
    }

    public static void reportChannelLoginCallSdk(JSONObject buffer) {
        OrionHelper.reportEvent("ChannelLoginCallSdk", buffer == null ? new JSONObject() : buffer);
    }

    public static void reportChannelLoginSubmitAuthCodeSuccess() {
        OrionHelper.reportEvent("ChannelLoginSubmitAuthCodeSuccess");
    }

    public static void reportChannelLoginSubmitAuthCodeFail(int reasonType, String reason) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("FailReasonType", reasonType);
            buffer.put("FailReason", reason);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("ChannelLoginSubmitAuthCodeFail", buffer);
    }

    public static void reportChannelLoginAuthCodeVerifySuccess() {
        OrionHelper.reportEvent("ChannelLoginAuthCodeVerifySuccess");
    }

    /**
     * Reported under the name ChannelLoginAuthCodeVerifyFail, paired with
     * reportChannelLoginAuthCodeVerifySuccess.
     */
    public static void reportAuthCodeVerifyFail(int reasonType, String reason) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("FailReasonType", reasonType);
            buffer.put("FailReason", reason);
        } catch (JSONException exception) {
            ReunionLog.printStackTrace(exception);
        }
        OrionHelper.reportEvent("ChannelLoginAuthCodeVerifyFail", buffer);
    }

    /**
     * Method: reportInfullEvent
     * Description : Infull 打点事件<br>
     *
     * @param eventName    eventName
     * @param infullType   The Infull Type
     * @param productType  The Product Type
     * @param productName  The Product Name
     * @param productId    The Product Id
     * @param productCount The Product count
     * @param amount       The Product amount
     * @param currencyType The product currencyType
     * @param gamePrePage  gamePrePage
     * @param prevPage     The last Page
     * @param reasonType   reasonType, only reported for InfullFail
     * @param errMsg       failReason, only reported for InfullFail
     */
    public static void reportInfullEvent(String eventName, int infullType, String productType, String productName,
                                         String productId, int productCount, int amount, int currencyType,
                                         String gamePrePage, int prevPage, int reasonType, String errMsg) {
        JSONObject buffer = new JSONObject();
        try {
            buffer.put("InfullType", infullType);
            buffer.put("ProductType", productType);
            buffer.put("ProductName", productName);
            buffer.put("ProductId", productId);
            buffer.put("ProductCount", productCount);
            buffer.put("Amount", amount);
            buffer.put("CurrencyType", currencyType);
            buffer.put("GamePrePage", gamePrePage);
            buffer.put("PrePage", prevPage);
            // The name is compared exactly and case-sensitively. Any other name ignores reasonType
            // and errMsg.
            if ("InfullFail".equals(eventName)) {
                buffer.put("FailReasonType", reasonType);
                buffer.put("FailReason", errMsg);
            }
            reportEvent(eventName, buffer);
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * Method: reportRoleEvent
     * Description : 角色事件上报<br>
     *
     * @param roleEvent        roleEvent
     * @param roleId           roleId
     * @param roleName         roleName
     * @param roleLevel        roleLevel
     * @param serverId         serverId
     * @param serverName       serverName
     * @param stage            stage
     * @param roleEventTime    roleEventTime
     * @param fightingCapacity fightingCapacity
     * @param vipLevel         vipLevel
     * @param buffer           buffer
     */
    public static void reportRoleEvent(RoleEvent roleEvent, String roleId, String roleName, int roleLevel,
                                       String serverId, String serverName, String stage,
                                       long roleEventTime, long fightingCapacity, int vipLevel, JSONObject buffer) {
        try {
            if (null == buffer) {
                buffer = new JSONObject();
            }
            // A null roleEvent throws here and, like any other error in this block, is logged and
            // swallowed, so nothing is reported.
            buffer.put("RoleEvent", roleEvent.getEventName());
            buffer.put("RoleId", roleId);
            buffer.put("RoleName", roleName);
            buffer.put("RoleLevel", roleLevel);
            buffer.put("ServerId", serverId);
            buffer.put("ServerName", serverName);
            buffer.put("Stage", stage);
            buffer.put("RoleEventTime", roleEventTime);
            buffer.put("FightingCapacity", fightingCapacity);
            buffer.put("VipLevel", vipLevel);
            // CREATE_ROLE, LOGIN, LOGOUT and LEVEL_UP go to dedicated OrionAPI calls with the
            // unprefixed buffer and no event-id chain, and are never cached. Any other RoleEvent
            // goes through reportEvent as "#pubRoleEvent".
            if (RoleEvent.CREATE_ROLE == roleEvent) {
                OrionAPI.reportCreateRoleEvent(roleId, roleName, roleEventTime, buffer);
            } else if (RoleEvent.LOGIN == roleEvent) {
                OrionAPI.reportRoleLoginEvent(roleId, roleName, roleEventTime, buffer);
            } else if (RoleEvent.LOGOUT == roleEvent) {
                OrionAPI.reportRoleLogoutEvent(roleEventTime, buffer);
            } else if (RoleEvent.LEVEL_UP == roleEvent) {
                OrionAPI.reportRoleSetEvent(roleEventTime, buffer);
            } else {
                OrionHelper.reportEvent("RoleEvent", buffer);
            }
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    // 处理消息中的事件：部分事件名有专门处理，其余作为自定义事件上报
    private static void handleEventMessage(String message) {
        try {
            // The whole message object, including its eventName key, is what gets reported for
            // unmatched names.
            JSONObject buffer = new JSONObject(message);
            String eventName = buffer.optString("eventName");
            int eventType = -1;
            // The name is first mapped to a small code and then dispatched on that code. Unlisted
            // names keep -1 and fall through to reportEvent.
            switch (eventName) {
                case "ChannelLoginSuccess": {
                    eventType = 0;
                    break;
                }
                case "ChannelLogout": {
                    eventType = 1;
                    break;
                }
                case "Logout": {
                    eventType = 2;
                    break;
                }
                case "identity": {
                    eventType = 3;
                    break;
                }
                case "bindMobile": {
                    eventType = 4;
                    break;
                }
                case "key_refresh_dialog": {
                    eventType = 5;
                    break;
                }
                default: {
                    break;
                }
            }
            switch (eventType) {
                case 0: {
                    // Sets the platform and CP user ids. Missing keys become an empty string or 0
                    // through optString and optInt.
                    OrionAPI.setPublishPlatformUserInfo(
                            buffer.optString("openId"),
                            buffer.optInt("platformUserId"));
                    OrionAPI.setCpUserId(buffer.optInt("cpUserId"));
                    break;
                }
                case 1: {
                    // Clears both ids by passing null and 0.
                    OrionAPI.setPublishPlatformUserInfo(null, 0);
                    OrionAPI.setCpUserId(0);
                    break;
                }
                case 2: {
                    // Reports logout only while a valid stored record exists, so after the first
                    // Logout clears it, repeated Logout messages report nothing.
                    if (null != UserAuthHelper.getValidUserAuthInfo()) {
                        UserAuthHelper.clearUserAuthInfo();
                        OrionAPI.reportLogoutEvent(System.currentTimeMillis(), null);
                    }
                    break;
                }
                case 3: {
                    // The stored identity is updated only when extraInfo is present, but the
                    // identity event is reported either way, with null extraInfo if it is absent.
                    JSONObject extraInfo = buffer.optJSONObject("extraInfo");
                    if (null != extraInfo) {
                        UserAuthHelper.updateIdentity(extraInfo.optInt("adult"), extraInfo.optInt("age"));
                    }
                    OrionAPI.reportIdentityEvent(
                            buffer.optString("idCard"),
                            buffer.optLong("identityTime"),
                            buffer.optJSONObject("extraInfo"));
                    break;
                }
                case 4: {
                    // A missing mobile key stores and reports an empty string. The bind listener
                    // is notified only after the event has been reported.
                    UserAuthHelper.updateMobile(buffer.optString("mobile"));

                    OrionAPI.reportMobileBindEvent(
                            buffer.optString("mobile"),
                            buffer.optLong("bindTime"),
                            buffer.optJSONObject("extraInfo"));

                    if (null != ReunionSDK.getBindMobileListener()) {
                        ReunionSDK.getBindMobileListener().onFinish();
                    }
                    break;
                }
                case 5: {
                    int currentPage = buffer.optInt("CurrentPage", 0);
                    int prevPage = buffer.optInt("PrePage", 0);
                    int resetType = buffer.optInt("CloseType", 0);
                    // A CurrentPage of 0 resets the current dialog using CloseType (default 0). A
                    // non-zero page is reported as shown, with PrePage as the page before it.
                    if (0 == currentPage) {
                        BaseDialog.resetCurrentDialog(resetType);
                    } else {
                        BaseDialog.reportDialogShow(currentPage, prevPage);
                    }
                    break;
                }
                case -1:
                default: {
                    // Unmatched names, including an empty name when eventName is absent, are
                    // reported as custom events named "#pub" plus that name.
                    reportEvent(eventName, buffer);
                }
            }
        } catch (Exception exception) {
            // Malformed JSON or any handler error is logged and the message is dropped.
            ReunionLog.printStackTrace(exception);
        }
    }

    public static boolean hasCachedEvents() {
        return null != pendingEvents && 0 != pendingEvents.size();
    }

    public static void cacheEvent(String eventName, long timestamp, JSONObject buffer) {
        if (null == pendingEvents) {
            pendingEvents = new LinkedList<>();
        }
        pendingEvents.add(new CachedEvent(eventName, timestamp, buffer));
    }

    public static void flushCachedEvents() {
        if (null == pendingEvents || 0 == pendingEvents.size()) {
            return;
        }
        // The list is copied and the field cleared before reporting, so events cached during the
        // loop go into a fresh list instead of the one being iterated. Each event is sent with its
        // original timestamp and its already-prefixed name and data.
        List<CachedEvent> buffer = new LinkedList<>(pendingEvents);
        pendingEvents = null;

        for (CachedEvent item : buffer) {
            OrionAPI.reportCustomEvent(item.getName(), item.getTimestamp(), item.getData());
        }
    }

    private static int nextEventSequence() {
        // Keeps the value within 1..10000. At 10000 the modulo gives 0 and the increment returns
        // 1; at 9999 the call returns 10000.
        if (10000 <= eventSequence) {
            eventSequence %= 10000;
        }
        eventSequence += 1;
        return eventSequence;
    }

    private static String buildEventId() {
        // Formats ids as appId-channelId-sequence-millis, e.g. appId A, channel 7 and sequence 42
        // give "A-7-42-" followed by the current milliseconds.
        return String.format("%s-%d-%d-%d",
                ReunionSDK.getAppId(),
                ReunionSDK.getChannelId(),
                nextEventSequence(),
                System.currentTimeMillis());
    }

    /* ---------------------------- Inner ---------------------------- */

    public static class CachedEvent {

        /**
         * Name and data are stored exactly as reportEvent passed them, already prefixed, so
         * flushing sends them unchanged.
         */
        private String name;
        private long timestamp;
        private JSONObject data;

        public CachedEvent(String name, long timestamp, JSONObject data) {
            this.name = name;
            this.timestamp = timestamp;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public JSONObject getData() {
            return data;
        }
    }
}
