/*
 * Static entry points that a game calls to report analytics events (login, register, role,
 * payment, ad and custom events) and to load and show reward ads. Nearly every public method first
 * asks ReunionSDK.checkSdkInited under its own name and returns without effect when that fails,
 * then checks its arguments, logging and returning on the first bad one. Valid calls go to
 * OrionAPI for the event itself and, for most ad, login, register and payment events, then to
 * AdMediaCallbackHelper; role events go to the user adapter from ReunionSDK.getAdapterFactory and
 * to OrionHelper. Reward ad calls resolve an ad position id, prefer the GroMore adapter over the
 * plain ad adapter, and wrap the caller's listener so each callback is reported before it is
 * passed on. The signed-in user's auth record, read and rewritten through UserAuthHelper, is the
 * state that the login and register paths share.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.apiadapter.AdapterHelper;
import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.config.DefaultConfig;
import com.lanrelor.reunion.core.constant.AdConstant.AdChannel;
import com.lanrelor.reunion.core.constant.AdConstant.AdEvent;
import com.lanrelor.reunion.core.constant.EventType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.helper.AdMediaCallbackHelper;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.OrderCache;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.ReportHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GaiaReport {
    /**
     * Stores the game's own user id on the signed-in user's auth record and pushes it to OrionAPI,
     * ReunionSDK.setBuglyUserId, a game-user-info report and the user adapter. It stops early,
     * doing none of these, when the id is zero or negative, when no valid auth record exists, or
     * when the record already holds this same id; so two calls with id 42 run the side effects
     * only once. registerStatus is 1 from the register path and 0 from the login path.
     */
    private static void reportLoginCpUserId(int cpUserId, int registerStatus, long cpRegisterTime, long cpLoginTime) {
        if (!ReunionSDK.checkSdkInited("setLoginCpUserId")) {
            return;
        }
        if (cpUserId <= 0) {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(cpUserId);
            ReunionLog.error(String.format("setLoginCpUserId fail, cpUserId is less than or equal to 0, cpUserId : %d", objArr));
            return;
        }
        UserAuthInfo userAuthInfo = UserAuthHelper.getValidUserAuthInfo();
        if (userAuthInfo == null) {
            ReunionLog.error("setLoginCpUserId fail, user has not login!");
            return;
        }
        if (userAuthInfo.getCpUserId() == cpUserId) {
            ReunionLog.debug("setLoginCpUserId fail, user has set!");
            return;
        }
        // The record is rebuilt field by field from the current one with only cpUserId replaced,
        // so every other field keeps its stored value; if UserAuthInfo gains a field, this
        // constructor call has to pass it along too.
        UserAuthHelper.save(new UserAuthInfo(userAuthInfo.getUserId(), userAuthInfo.getOpenId(), userAuthInfo.getOpenToken(), userAuthInfo.getUserName(), userAuthInfo.getNickName(), userAuthInfo.getMobile(), userAuthInfo.getIdentityFlag(), userAuthInfo.getAdultFlag(), userAuthInfo.getAge(), userAuthInfo.getPwdFlag(), userAuthInfo.getRegType(), userAuthInfo.getLoginType(), userAuthInfo.getLastAuthDate(), userAuthInfo.getAuthType(), userAuthInfo.getChannelUserInfo(), cpUserId, userAuthInfo.getRealNameType()), 0);
        // These calls run only after the save, and reportEventLogin and reportEventRegister read
        // the auth record again after this method returns to pick up the saved id.
        OrionAPI.setCpUserId(cpUserId);
        ReunionSDK.setBuglyUserId(cpUserId);
        ReportHelper.reportGameUserInfo(cpUserId, AppInfoHelper.getAppInfo().getAppId(), registerStatus, cpRegisterTime, cpLoginTime);
        ReunionSDK.getAdapterFactory().adtUser().setLoginCpUserId(cpUserId);
    }

    /**
     * Common path for the four public role reporters. Checks run in a fixed order and only the
     * first failing one is reported through notifyRoleFailure; nothing is forwarded in that case.
     * On success the event goes first to the user adapter together with the listener, then to
     * OrionHelper, which is the only receiver of extraInfo.
     */
    private static void reportRoleEvent(Activity activity, ReunionGameRoleListener reunionGameRoleListener, RoleEvent roleEvent, String gameRoleId, String gameRoleName, int gameRolelevel, String gameRoleVip, String gameGroupId, String gameGroupName, long roleEventTime, long gameRoleCtime, int eventReportType, JSONObject extraInfo) {
        String APIHead = "reportGameRoleInfo";
        if (!ReunionSDK.checkSdkInited(APIHead)) {
            return;
        }
        // A null listener is replaced with a logging-only one, so the adapter always receives a
        // non-null listener.
        if (reunionGameRoleListener == null) {
            reunionGameRoleListener = createRoleEventListener(APIHead);
        }
        if (activity == null) {
            notifyRoleFailure("activity is null!", reunionGameRoleListener);
        } else if (roleEvent == null) {
            notifyRoleFailure("roleEvent is null!", reunionGameRoleListener);
        } else if (CommonUtil.isBlank(gameRoleId)) {
            notifyRoleFailure("roleId is null!", reunionGameRoleListener);
        } else if (CommonUtil.isBlank(gameRoleName)) {
            notifyRoleFailure("roleName is null!", reunionGameRoleListener);
        } else if (0 >= roleEventTime) {
            notifyRoleFailure("roleEventTime can not be less than or equal to 0, when report a event of createRole!", reunionGameRoleListener);
        } else {
            ReunionSDK.getAdapterFactory().adtUser().reportGameRoleInfo(activity, reunionGameRoleListener, roleEvent, gameRoleId, gameRoleName, gameRolelevel, gameRoleVip, gameGroupId, gameGroupName, roleEventTime, gameRoleCtime, eventReportType);
            OrionHelper.reportRoleEvent(roleEvent, gameRoleId, gameRoleName, gameRolelevel, gameRoleVip, gameGroupId, gameGroupName, roleEventTime, gameRoleCtime, eventReportType, extraInfo);
        }
    }

    /**
     * Builds "reportGameRoleInfo fail, <reason>", logs it as an error and passes the same text to
     * the listener's onFailed when a listener is given; for "activity is null!" the listener
     * receives "reportGameRoleInfo fail, activity is null!".
     */
    private static void notifyRoleFailure(String errorMsg, ReunionGameRoleListener reunionGameRoleListener) {
        String failureMsg = String.format("reportGameRoleInfo fail, %s", new Object[]{errorMsg});
        ReunionLog.error(failureMsg);
        if (reunionGameRoleListener != null) {
            reunionGameRoleListener.onFailed(failureMsg);
        }
    }

    /**
     * Default payload used whenever an ad callback arrives without data: adType is fixed to
     * "AWARD", adUnitId is the resolved position id, and adChannel is GRO_MORE when a GroMore
     * adapter exists, else CHANNEL, which matches the adapter that loadRewardAd and showRewardAd
     * pick. A JSONException is only logged, so the object may come back with fewer keys.
     */
    private static JSONObject buildRewardAdObject(String adUnitId) {
        JSONObject rewardAdObj = new JSONObject();
        try {
            rewardAdObj.put("adType", "AWARD");
            rewardAdObj.put("adChannel", AdapterHelper.getGroMoreAdapter() != null ? AdChannel.GRO_MORE : AdChannel.CHANNEL);
            rewardAdObj.put("adUnitId", adUnitId);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return rewardAdObj;
    }

    /**
     * Listener that only writes debug log lines tagged with the calling API name; each public role
     * reporter passes one of these, so game code gets no role result callback from those methods.
     */
    private static ReunionGameRoleListener createRoleEventListener(final String eventName) {
        return new ReunionGameRoleListener() {
            @Override
            public void onSuccess() {
                ReunionLog.debug(String.format("report event of ReunionGameRole sucess, event： %s", new Object[]{eventName}));
            }

            @Override
            public void onFailed(String msg) {
                ReunionLog.debug(String.format("report event of ReunionGameRole fail, event： %s, errorMsg : %s", new Object[]{eventName, msg}));
            }
        };
    }

    /**
     * Clears the game-level property set held by OrionAPI; does nothing before SDK init.
     */
    public static void clearSuperProperties() {
        if (ReunionSDK.checkSdkInited("clearSuperProperties")) {
            OrionAPI.clearGameProperties();
        }
    }

    /**
     * Returns null rather than an empty object when the SDK is not initialized, so callers must
     * null-check the result.
     */
    public static JSONObject getDefaultProperties() {
        if (!ReunionSDK.checkSdkInited("getDefaultProperties")) {
            return null;
        }
        return OrionAPI.getDefaultProperties();
    }

    /**
     * Reads the game-level property set from OrionAPI; like getDefaultProperties it returns null
     * before SDK init.
     */
    public static JSONObject getSuperProperties() {
        if (!ReunionSDK.checkSdkInited("getSuperProperties")) {
            return null;
        }
        return OrionAPI.getGameProperties();
    }

    /**
     * Loads a reward ad without any SDK init check, after making sure an ad adapter exists and
     * that activity and listener are non-null; each failing check only logs. An AD_LOAD event is
     * reported before the adapter is asked, and the caller's listener is reached only through the
     * wrapper, which reports the matching load result first.
     */
    public static void loadRewardAd(final Activity activity, final String rewardAdPosId, final GaiaLoadRewardAdListener listener) {
        if (AdapterHelper.getAdAdapter() == null && AdapterHelper.getGroMoreAdapter() == null) {
            ReunionLog.error("loadRewardAd fail, current app's config is not support function of rewardAd, please check app's config !");
        } else if (activity == null) {
            ReunionLog.error("loadRewardAd fail, activity can not be null !");
        } else if (listener == null) {
            ReunionLog.error("loadRewardAd fail, loadRewardAdListener can not be null !");
        } else {
            String realRewardPosId;
            String funcId = rewardAdPosId;
            // Resolve the position: a blank id falls back to DefaultConfig.getDefaultValue(), then
            // the id is treated as a function id and looked up via AppInfoHelper.getRewardAdId;
            // when no mapping is found the function id itself is used as the ad id. Example:
            // "level_end" mapped to "9001" loads "9001", while an unmapped "9002" loads "9002".
            if (CommonUtil.isBlank(funcId)) {
                funcId = DefaultConfig.getDefaultValue();
                ReunionLog.warn(String.format("rewardFuncId is null, would use default funcId : %s !", new Object[]{funcId}));
            }
            if (CommonUtil.isBlank(AppInfoHelper.getRewardAdId(funcId))) {
                // realRewardPosId is assigned exactly once on each branch, which keeps it
                // effectively final so the anonymous listener below can capture it.
                realRewardPosId = funcId;
                ReunionLog.debug(String.format("rewardFuncId(%s) is not exists, this rewardFuncId would be used as rewardAdId !", new Object[]{funcId}));
            } else {
                realRewardPosId = AppInfoHelper.getRewardAdId(funcId);
                ReunionLog.debug(String.format("rewardFuncId(%s) is exists, this rewardAdId is : %s !", new Object[]{funcId, realRewardPosId}));
            }
            OrionAPI.reportCustomEvent(AdEvent.AD_LOAD.getAdEvent(), System.currentTimeMillis(), buildRewardAdObject(realRewardPosId));
            final GaiaLoadRewardAdListener gaiaLoadRewardAdListener = listener;
            // Each callback replaces missing data with buildRewardAdObject, reports the matching
            // AdEvent stamped with the current time, then hands the same object to the caller's
            // listener, so the caller sees exactly what was reported.
            GaiaLoadRewardAdListener myLoadRewardAdCallback = new GaiaLoadRewardAdListener() {
                @Override
                public void onLoadSuccess(JSONObject data) {
                    ReunionLog.i("loadRewardAd success !");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_LOAD_SUCCESS.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaLoadRewardAdListener.onLoadSuccess(data);
                }

                @Override
                public void onLoadCached(JSONObject data) {
                    ReunionLog.i("loadRewardAd cached !");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_LOAD_CACHE.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaLoadRewardAdListener.onLoadCached(data);
                }

                @Override
                public void onLoadFail(int errorCode, String errorMsg, JSONObject data) {
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(errorCode);
                    objArr[1] = errorMsg;
                    ReunionLog.error(String.format("loadRewardAd fail, errodCode : %d, errorMsg : %s .", objArr));
                    // FailReasonType 0 and a FailReason text are added before reporting, changing
                    // the adapter's data object in place. For errorCode 3 and errorMsg "timeout",
                    // FailReason becomes "errorCode : 3, errorMsg : timeout".
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    try {
                        data.put(EventType.toPubParamName("FailReasonType"), 0);
                        data.put(EventType.toPubParamName("FailReason"), String.format("errorCode : %d, errorMsg : %s", new Object[]{Integer.valueOf(errorCode), errorMsg}));
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_LOAD_FAIL.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaLoadRewardAdListener.onLoadFail(errorCode, errorMsg, data);
                }
            };
            // GroMore wins when both adapters exist; the final else is reached only if both
            // getters return null here even though the first check saw one of them.
            if (AdapterHelper.getGroMoreAdapter() != null) {
                AdapterHelper.getGroMoreAdapter().loadRewardAd(activity, realRewardPosId, myLoadRewardAdCallback);
            } else if (AdapterHelper.getAdAdapter() != null) {
                AdapterHelper.getAdAdapter().loadRewardAd(activity, realRewardPosId, myLoadRewardAdCallback);
            } else {
                ReunionLog.error("loadRewardAd fail, AdAdapter or GroMoreAdapter is not exists !");
            }
        }
    }

    /**
     * Reports an ad event supplied by the game. illegalArgsPrintFmt holds the message of the check
     * being run, so the shared error log at the end prints whichever check fell through to it. A
     * null adEvent is logged before any init check; a failed init check returns silently; a blank
     * adType or adUnitId logs and returns.
     */
    public static void reportAdEvent(AdEvent adEvent, int adChannel, String adType, String adUnitId, String ecpmInfo, long eventDate, JSONObject extInfo) {
        String illegalArgsPrintFmt;
        if (adEvent == null) {
            illegalArgsPrintFmt = "reportAdEvent fail, adEvent can not be null!";
        } else if (ReunionSDK.checkSdkInited(String.format("reportAdEvent-%s", new Object[]{adEvent.getAdEvent()}))) {
            illegalArgsPrintFmt = String.format("reportAdEvent-%s fail, adType can not be null!", new Object[]{adEvent.getAdEvent()});
            if (CommonUtil.isBlank(adType)) {
                ReunionLog.error(illegalArgsPrintFmt);
                return;
            }
            illegalArgsPrintFmt = String.format("reportAdEvent-%s fail, adUnitId can not be null!", new Object[]{adEvent.getAdEvent()});
            if (CommonUtil.isBlank(adUnitId)) {
                ReunionLog.error(illegalArgsPrintFmt);
                return;
            }
            boolean isAdShowEvent;
            // Load-success, load-cache and show events count as show events and need a non-blank
            // ecpmInfo; for example AD_SHOW with an empty ecpmInfo skips the report and logs
            // "reportAdEvent-<event> fail, ecpmInfo can not be null!" at the end. Other events
            // skip this check and never carry ecpmInfo.
            if (AdEvent.AD_LOAD_CACHE == adEvent || AdEvent.AD_LOAD_SUCCESS == adEvent || AdEvent.AD_SHOW == adEvent) {
                isAdShowEvent = true;
            } else {
                isAdShowEvent = false;
            }
            if (!isAdShowEvent || !CommonUtil.isBlank(ecpmInfo)) {
                String realAdType;
                // A reward-complete event is always reported with adType "AWARD", whatever adType
                // the caller passed.
                if (AdEvent.AD_REWARD_COMPLETE == adEvent) {
                    realAdType = "AWARD";
                } else {
                    realAdType = adType;
                }
                JSONObject eventExtInfo;
                // A non-null extInfo is filled in place, so the caller's object gains adChannel,
                // adType, adUnitId and, for show events, ecpmInfo.
                if (extInfo == null) {
                    eventExtInfo = new JSONObject();
                } else {
                    eventExtInfo = extInfo;
                }
                try {
                    eventExtInfo.put("adChannel", adChannel);
                    eventExtInfo.put("adType", realAdType);
                    eventExtInfo.put("adUnitId", adUnitId);
                    if (isAdShowEvent) {
                        eventExtInfo.put("ecpmInfo", ecpmInfo);
                    }
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
                OrionAPI.reportCustomEvent(adEvent.getAdEvent(), eventDate, eventExtInfo);
                // Of all ad events only AD_SHOW is forwarded to AdMediaCallbackHelper; both paths
                // return so the error log at the end is never hit after a successful report.
                if (AdEvent.AD_SHOW == adEvent) {
                    AdMediaCallbackHelper.callbackAdEvent(adEvent, null, 0, 0, ecpmInfo, adChannel, realAdType);
                    return;
                }
                return;
            }
            // Reached only for a show-type event with a blank ecpmInfo; the message is logged
            // after the if chain.
            illegalArgsPrintFmt = String.format("reportAdEvent-%s fail, ecpmInfo can not be null!", new Object[]{adEvent.getAdEvent()});
        } else {
            return;
        }
        ReunionLog.error(illegalArgsPrintFmt);
    }

    /**
     * Reports role creation by mapping to RoleEvent.CREATE_ROLE and delegating to reportRoleEvent
     * with a logging-only listener, so the outcome shows up only in the log.
     */
    public static void reportEventCreateRole(Activity activity, String gameRoleId, String gameRoleName, int gameLevel, String gameRoleVip, String gameGroupId, String gameGroupName, long roleEventTime, long gameRoleCtime, int eventReportType, JSONObject pInfo) {
        String APIHead = "reportEventCreateRole";
        if (!ReunionSDK.checkSdkInited(APIHead)) {
            return;
        }
        reportRoleEvent(activity, createRoleEventListener(APIHead), RoleEvent.CREATE_ROLE, gameRoleId, gameRoleName, gameLevel, gameRoleVip, gameGroupId, gameGroupName, roleEventTime, gameRoleCtime, eventReportType, pInfo);
    }

    /**
     * Unlike the other reporters this one does not call checkSdkInited and does not drop the
     * event: with the SDK initialized it goes straight to OrionAPI, otherwise it is handed to
     * OrionHelper.cacheEvent. eventName and pInfo are not validated.
     */
    public static void reportEventCustom(String eventName, long eventTime, JSONObject pInfo) {
        if (ReunionSDK.isSdkInited()) {
            OrionAPI.reportCustomEvent(eventName, eventTime, pInfo);
            return;
        }
        ReunionLog.debug(String.format("custom event of %s will be report when the SDK of gaia init success !", new Object[]{eventName}));
        OrionHelper.cacheEvent(eventName, eventTime, pInfo);
    }

    /**
     * Reports a custom event named specialLogName with eventName also written into its data, then
     * passes name and data to AdMediaCallbackHelper.callbackCustomEvent; a non-null addData is
     * modified in place.
     */
    public static void reportEventCustomAdAddition(String specialLogName, long eventDate, JSONObject addData) {
        String eventAPI = "reportEventCustomAdAddition";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            if (CommonUtil.isBlank(specialLogName)) {
                ReunionLog.error("reportEventCustomAdAddition fail, eventName can not be null!");
                return;
            }
            JSONObject eventExtInfo;
            if (addData == null) {
                eventExtInfo = new JSONObject();
            } else {
                eventExtInfo = addData;
            }
            try {
                eventExtInfo.put("eventName", specialLogName);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            OrionAPI.reportCustomEvent(specialLogName, eventDate, eventExtInfo);
            AdMediaCallbackHelper.callbackCustomEvent(specialLogName, eventExtInfo);
        }
    }

    /**
     * Reports GAME_AD_ADDITION with actionType and actionDepth written into the data and forwards
     * both values to the media callback; a blank actionType stops both.
     */
    public static void reportEventGameAdAddition(String actionType, int actionDepth, long eventDate, JSONObject addData) {
        String eventAPI = "reportEventGameAdAddition";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            if (CommonUtil.isBlank(actionType)) {
                ReunionLog.error("reportEventGameAdAddition fail, actionType can not be null!");
                return;
            }
            JSONObject eventExtInfo;
            if (addData == null) {
                eventExtInfo = new JSONObject();
            } else {
                eventExtInfo = addData;
            }
            try {
                eventExtInfo.put("actionType", actionType);
                eventExtInfo.put("actionDepth", actionDepth);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            OrionAPI.reportCustomEvent(AdEvent.GAME_AD_ADDITION.getAdEvent(), eventDate, eventExtInfo);
            AdMediaCallbackHelper.callbackAdEvent(AdEvent.GAME_AD_ADDITION, actionType, actionDepth, 0, null, 0, null);
        }
    }

    /**
     * Payment success report for callers that supply infull type and currency type themselves.
     * cpOrderNo must be non-blank, and when OrderCache.recordReportedOrder returns true the order
     * is treated as already reported and nothing is sent. OrionAPI gets the fixed values 0 and 1
     * in two argument slots, and AdMediaCallbackHelper receives infullCurrencyType as its fourth
     * argument.
     */
    public static void reportEventInfullSuccess(String cpOrderNo, long eventDate, String productIdentifier, String productName, int infullType, int infullCurrencyType, String channelPayType, JSONObject addData) {
        String eventAPI = "reportEventInfullSuccess";
        String illegalArgsPrintFmt;
        if (!ReunionSDK.checkSdkInited(eventAPI)) {
            return;
        }
        if (CommonUtil.isBlank(cpOrderNo)) {
            illegalArgsPrintFmt = "reportEventInfullSuccess fail, cpOrderNo can not be null !";
        } else if (OrderCache.recordReportedOrder(cpOrderNo)) {
            ReunionLog.error(String.format("reportEventInfullSuccess fail, this order has report event of infullSuccess, cpOrderNo is : %s !", new Object[]{cpOrderNo}));
            return;
        } else {
            try {
                JSONObject eventExtInfo;
                if (addData == null) {
                    eventExtInfo = new JSONObject();
                } else {
                    eventExtInfo = addData;
                }
                // channelPayType is written only when non-blank, so an empty value leaves any
                // channelPayType already in addData untouched.
                if (!CommonUtil.isBlank(channelPayType)) {
                    eventExtInfo.put("channelPayType", channelPayType);
                }
                OrionAPI.reportInfullSuccessEvent(cpOrderNo, eventDate, productIdentifier, productName, 0, 1, infullType, infullCurrencyType, eventExtInfo);
                AdMediaCallbackHelper.callbackAdEvent(AdEvent.INFULL_SUCCESS, null, 0, infullCurrencyType, null, 0, null);
                return;
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
                return;
            }
        }
        ReunionLog.error(illegalArgsPrintFmt);
    }

    /**
     * Payment success report driven by amount: checks run in the order cpOrderNo,
     * productIdentifier, productName, amount greater than 0, then the duplicate-order check, so a
     * call rejected for bad arguments never reaches OrderCache.recordReportedOrder. Infull type,
     * currency type and count come from the OrderInfo cached for this order, not from the caller;
     * an amount of 0 logs "amount is error" and stops.
     */
    public static void reportEventInfullSuccess(String cpOrderNo, long eventDate, String productIdentifier, String productName, int amount, String channelPayType, JSONObject addData, boolean isRMB) {
        String eventAPI = "reportEventInfullSuccess";
        String illegalArgsPrintFmt;
        if (!ReunionSDK.checkSdkInited(eventAPI)) {
            return;
        }
        if (CommonUtil.isBlank(cpOrderNo)) {
            illegalArgsPrintFmt = "reportEventInfullSuccess fail, cpOrderNo can not be null !";
        } else if (CommonUtil.isBlank(productIdentifier)) {
            ReunionLog.error("reportEventInfullSuccess fail, productId can not be null !");
            return;
        } else if (CommonUtil.isBlank(productName)) {
            ReunionLog.error("reportEventInfullSuccess fail, productId can not be null !");
            return;
        } else if (amount <= 0) {
            illegalArgsPrintFmt = "reportEventInfullSuccess fail, amount is error !";
        } else if (OrderCache.recordReportedOrder(cpOrderNo)) {
            ReunionLog.error(String.format("reportEventInfullSuccess fail, this order has report event of infullSuccess, cpOrderNo is : %s !", new Object[]{cpOrderNo}));
            return;
        } else {
            try {
                JSONObject eventExtInfo;
                if (addData == null) {
                    eventExtInfo = new JSONObject();
                } else {
                    eventExtInfo = addData;
                }
                if (!CommonUtil.isBlank(channelPayType)) {
                    eventExtInfo.put("channelPayType", channelPayType);
                }
                // removeOrder takes the cached order out; when none is found an error is logged
                // and a fresh OrderInfo supplies whatever platform order number, type, currency
                // and count it holds, so the event is still reported.
                OrderInfo orderInfo = OrderCache.removeOrder(cpOrderNo);
                if (orderInfo == null) {
                    ReunionLog.error(String.format("successOrder not found, cpOrderNo : %s", new Object[]{cpOrderNo}));
                    orderInfo = new OrderInfo();
                }
                eventExtInfo.put("platformOrderNo", orderInfo.getPlatformOrderNo());
                OrionAPI.reportInfullSuccessEvent(cpOrderNo, eventDate, productIdentifier, productName, orderInfo.getInfullType(), orderInfo.getCurrencyType(), orderInfo.getCount(), amount, eventExtInfo);
                AdMediaCallbackHelper.callbackAdEvent(AdEvent.INFULL_SUCCESS, null, 0, amount, null, 0, null);
                return;
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
                return;
            }
        }
        ReunionLog.error(illegalArgsPrintFmt);
    }

    /**
     * V2 payment report whose only argument check is a non-blank cpOrderNo: there is no
     * duplicate-order check and no product or amount validation, and OrionAPI gets the fixed
     * values 0, 1 and 1 before amount.
     */
    public static void reportEventInfullSuccessV2(String cpOrderNo, long eventDate, String productIdentifier, String productName, int amount, JSONObject addData) {
        String eventAPI = "reportEventInfullSuccessV2";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            if (CommonUtil.isBlank(cpOrderNo)) {
                ReunionLog.error("reportEventInfullSuccessV2 fail, cpOrderNo can not be null !");
                return;
            }
            JSONObject eventExtInfo;
            if (addData == null) {
                eventExtInfo = new JSONObject();
            } else {
                eventExtInfo = addData;
            }
            OrionAPI.reportInfullSuccessV2Event(cpOrderNo, eventDate, productIdentifier, productName, 0, 1, 1, amount, eventExtInfo);
            AdMediaCallbackHelper.callbackAdEvent(AdEvent.INFULL_SUCCESS_V2, null, 0, amount, null, 0, null);
        }
    }

    /**
     * Login report that does not consult the stored auth record: "-500" and the literals 0, true,
     * true and 18 are passed to OrionAPI as they stand, alongside the caller's ids and times.
     */
    public static void reportEventLogin(int cpUserId, long loginDate, long cpRegisterTime, long cpLoginTime, JSONObject loginInfo) {
        String eventAPI = "reportEventLogin";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            OrionAPI.reportGameLoginEvent(cpUserId, "-500", 0, loginDate, true, true, 18, cpRegisterTime, cpLoginTime, loginInfo);
            AdMediaCallbackHelper.callbackAdEvent(AdEvent.LOGIN, null, 0, 0, null, 0, null);
        }
    }

    /**
     * Login report tied to the signed-in account: it requires a valid auth record and an openId
     * equal to UserAuthHelper.getUserOpenId(), then stores cpUserId through reportLoginCpUserId
     * with registerStatus 0.
     */
    public static void reportEventLogin(int cpUserId, String openId, long loginDate, long cpRegisterTime, long cpLoginTime, JSONObject loginInfo) {
        String eventAPI = "reportEventLogin";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            if (UserAuthHelper.getValidUserAuthInfo() == null) {
                ReunionLog.error("reportEventLogin fail, user has not login!");
                return;
            }
            if (CommonUtil.isBlank(openId) || !openId.equals(UserAuthHelper.getUserOpenId())) {
                ReunionLog.error("reportEventLogin fail, param openId is null or not equals to current openId!");
                return;
            }
            reportLoginCpUserId(cpUserId, 0, cpRegisterTime, cpLoginTime);
            // The record is read again after reportLoginCpUserId so the event carries the saved
            // cpUserId; if that method rejected the id (for example 0), the event still goes out
            // with the id already stored. Identity and adult flags become booleans by comparing
            // with 1.
            UserAuthInfo userAuthInfo = UserAuthHelper.getValidUserAuthInfo();
            OrionAPI.reportGaiaLoginEvent(userAuthInfo.getCpUserId(), userAuthInfo.getOpenId(), userAuthInfo.getUserId(), userAuthInfo.getUserName(), userAuthInfo.getLoginType(), loginDate, 1 == userAuthInfo.getIdentityFlag(), 1 == userAuthInfo.getAdultFlag(), userAuthInfo.getAge(), cpRegisterTime, cpLoginTime, loginInfo);
            AdMediaCallbackHelper.callbackAdEvent(AdEvent.LOGIN, null, 0, 0, null, 0, null);
        }
    }

    /**
     * Sends MEDIA_CALLBACK_APP_START through reportEventCustom; a non-blank key is stored as
     * callbackNodeName, creating the data object if needed, while a blank key passes eventExtInfo
     * on unchanged, possibly null.
     */
    public static void reportEventMediaAppStart(long eventDate, String key, JSONObject eventExtInfo) {
        if (ReunionSDK.checkSdkInited("reportAdEvent-MediaAppStart")) {
            JSONObject mEventExtInfo = eventExtInfo;
            if (CommonUtil.isNotBlank(key)) {
                if (mEventExtInfo == null) {
                    mEventExtInfo = new JSONObject();
                }
                try {
                    mEventExtInfo.put("callbackNodeName", key);
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
            reportEventCustom(AdEvent.MEDIA_CALLBACK_APP_START.getAdEvent(), eventDate, mEventExtInfo);
        }
    }

    /**
     * Register report that does not consult the stored auth record, passing "-500" and 0 as
     * literal values next to the caller's cpUserId and time.
     */
    public static void reportEventRegister(int cpUserId, long cpRegisterTime, JSONObject customEventInfo) {
        String eventAPI = "reportEventRegister";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            OrionAPI.reportGameRegisterEvent(cpUserId, "-500", 0, cpRegisterTime, customEventInfo);
            AdMediaCallbackHelper.callbackAdEvent(AdEvent.REGISTER, null, 0, 0, null, 0, null);
        }
    }

    /**
     * Register report tied to the signed-in account: openId must match the stored one, cpUserId is
     * stored via reportLoginCpUserId with registerStatus 1 and cpRegisterTime used as both
     * register and login time, then the event is built from the re-read auth record.
     */
    public static void reportEventRegister(int cpUserId, String openId, long cpRegisterTime, JSONObject customEventInfo) {
        String eventAPI = "reportEventRegister";
        if (ReunionSDK.checkSdkInited(eventAPI)) {
            if (CommonUtil.isBlank(openId) || !openId.equals(UserAuthHelper.getUserOpenId())) {
                ReunionLog.error("reportEventRegister fail, param openId is null or not equals to current openId!");
                return;
            }
            reportLoginCpUserId(cpUserId, 1, cpRegisterTime, cpRegisterTime);
            UserAuthInfo userAuthInfo = UserAuthHelper.getValidUserAuthInfo();
            // This check comes after reportLoginCpUserId, which itself returns without saving when
            // no valid record exists, so nothing is stored in that case either.
            if (userAuthInfo == null) {
                ReunionLog.error("reportEventRegister fail, user has not login!");
                return;
            }
            OrionAPI.reportGaiaRegisterEvent(userAuthInfo.getCpUserId(), userAuthInfo.getOpenId(), userAuthInfo.getUserId(), userAuthInfo.getUserName(), userAuthInfo.getRegType(), cpRegisterTime, customEventInfo);
            AdMediaCallbackHelper.callbackAdEvent(AdEvent.REGISTER, null, 0, 0, null, 0, null);
        }
    }

    /**
     * Reports a role login as RoleEvent.LOGIN through reportRoleEvent with a logging-only
     * listener.
     */
    public static void reportEventRoleLogin(Activity activity, String gameRoleId, String gameRoleName, int gameLevel, String gameRoleVip, String gameGroupId, String gameGroupName, long roleEventTime, long gameRoleCtime, int eventReportType, JSONObject pInfo) {
        String APIHead = "reportEventRoleLogin";
        if (!ReunionSDK.checkSdkInited(APIHead)) {
            return;
        }
        reportRoleEvent(activity, createRoleEventListener(APIHead), RoleEvent.LOGIN, gameRoleId, gameRoleName, gameLevel, gameRoleVip, gameGroupId, gameGroupName, roleEventTime, gameRoleCtime, eventReportType, pInfo);
    }

    /**
     * Reports a role logout as RoleEvent.LOGOUT through reportRoleEvent with a logging-only
     * listener.
     */
    public static void reportEventRoleLogout(Activity activity, String gameRoleId, String gameRoleName, int gameLevel, String gameRoleVip, String gameGroupId, String gameGroupName, long roleEventTime, long gameRoleCtime, int eventReportType, JSONObject pInfo) {
        String APIHead = "reportEventRoleLogout";
        if (!ReunionSDK.checkSdkInited(APIHead)) {
            return;
        }
        reportRoleEvent(activity, createRoleEventListener(APIHead), RoleEvent.LOGOUT, gameRoleId, gameRoleName, gameLevel, gameRoleVip, gameGroupId, gameGroupName, roleEventTime, gameRoleCtime, eventReportType, pInfo);
    }

    /**
     * A role "set" is reported as RoleEvent.LEVEL_UP through reportRoleEvent.
     */
    public static void reportEventRoleSet(Activity activity, String gameRoleId, String gameRoleName, int gameLevel, String gameRoleVip, String gameGroupId, String gameGroupName, long roleEventTime, long gameRoleCtime, int eventReportType, JSONObject pInfo) {
        String APIHead = "reportEventRoleSet";
        if (!ReunionSDK.checkSdkInited(APIHead)) {
            return;
        }
        reportRoleEvent(activity, createRoleEventListener(APIHead), RoleEvent.LEVEL_UP, gameRoleId, gameRoleName, gameLevel, gameRoleVip, gameGroupId, gameGroupName, roleEventTime, gameRoleCtime, eventReportType, pInfo);
    }

    /**
     * Forwards user properties to OrionAPI; note the argument order flips, commitTime first.
     */
    public static void reportEventUserSet(JSONObject userProperties, long commitTime) {
        if (ReunionSDK.checkSdkInited("reportEventUserSet")) {
            OrionAPI.reportUserSetEvent(commitTime, userProperties);
        }
    }

    /**
     * Replaces the whole game-level property set in OrionAPI with superProperties, unlike
     * updateSuperProperties which merges.
     */
    public static void setSuperProperties(JSONObject superProperties) {
        if (ReunionSDK.checkSdkInited("setSuperProperties")) {
            OrionAPI.setGameProperties(superProperties);
        }
    }

    /**
     * Shows a reward ad with the same checks, position resolution and adapter preference as
     * loadRewardAd. An "AdShowReq" event is reported before the adapter is asked, and each later
     * callback is reported before it reaches the caller's listener.
     */
    public static void showRewardAd(final Activity activity, final String rewardAdPosId, final GaiaShowRewardAdListener listener) {
        if (AdapterHelper.getAdAdapter() == null && AdapterHelper.getGroMoreAdapter() == null) {
            ReunionLog.error("showRewardAd fail, current app's config is not support function of rewardAd, please check app's config !");
        } else if (activity == null) {
            ReunionLog.error("showRewardAd fail, activity can not be null !");
        } else if (listener == null) {
            ReunionLog.error("showRewardAd fail, showRewardAdListener can not be null !");
        } else {
            String realRewardPosId;
            String funcId = rewardAdPosId;
            if (CommonUtil.isBlank(funcId)) {
                funcId = DefaultConfig.getDefaultValue();
                ReunionLog.warn(String.format("rewardFuncId is null, would use default funcId : %s !", new Object[]{funcId}));
            }
            if (CommonUtil.isBlank(AppInfoHelper.getRewardAdId(funcId))) {
                realRewardPosId = funcId;
                ReunionLog.debug(String.format("rewardFuncId(%s) is not exists, this rewardFuncId would be used as rewardAdId !", new Object[]{funcId}));
            } else {
                realRewardPosId = AppInfoHelper.getRewardAdId(funcId);
                ReunionLog.debug(String.format("rewardFuncId(%s) is exists, this rewardAdId is : %s !", new Object[]{funcId, realRewardPosId}));
            }
            // This request event name comes from EventType.toPubEventName rather than an AdEvent
            // constant, as do AdReward and AdError below.
            OrionAPI.reportCustomEvent(EventType.toPubEventName("AdShowReq"), System.currentTimeMillis(), buildRewardAdObject(realRewardPosId));
            final GaiaShowRewardAdListener gaiaShowRewardAdListener = listener;
            GaiaShowRewardAdListener myCallbackReward = new GaiaShowRewardAdListener() {
                @Override
                public void onAdShow(JSONObject data) {
                    ReunionLog.i("showRewardAd show.");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_SHOW.getAdEvent(), System.currentTimeMillis(), data);
                    // ecpmInfo falls back to an empty string when missing, adType to "AWARD" and
                    // adChannel to the channel of the adapter in use, so the media callback always
                    // gets values even from sparse data.
                    String ecpmInfo = data.optString("ecpmInfo");
                    String adType = data.optString("adType", "AWARD");
                    int adChannel = data.optInt("adChannel", AdapterHelper.getGroMoreAdapter() != null ? AdChannel.GRO_MORE : AdChannel.CHANNEL);
                    AdMediaCallbackHelper.callbackAdEvent(AdEvent.AD_SHOW, null, 0, 0, ecpmInfo, adChannel, adType);
                    gaiaShowRewardAdListener.onAdShow(data);
                }

                @Override
                public void onAdClick(JSONObject data) {
                    ReunionLog.i("showRewardAd click.");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_CLICK.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaShowRewardAdListener.onAdClick(data);
                }

                @Override
                public void onAdReward(GaiaAdReward reward, JSONObject data) {
                    ReunionLog.i("showRewardAd reward.");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    // Reward is reported under a public event name built by EventType, while the
                    // GaiaAdReward object itself goes only to the caller's listener.
                    OrionAPI.reportCustomEvent(EventType.toPubEventName("AdReward"), System.currentTimeMillis(), data);
                    gaiaShowRewardAdListener.onAdReward(reward, data);
                }

                @Override
                public void onAdComplete(JSONObject data) {
                    ReunionLog.i("showRewardAd complete.");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    // Completion is reported as AD_REWARD_COMPLETE, the same event that
                    // reportAdEvent always tags with adType "AWARD".
                    OrionAPI.reportCustomEvent(AdEvent.AD_REWARD_COMPLETE.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaShowRewardAdListener.onAdComplete(data);
                }

                @Override
                public void onAdClosed(JSONObject data) {
                    ReunionLog.i("showRewardAd closed.");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_CLOSE.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaShowRewardAdListener.onAdClosed(data);
                }

                @Override
                public void onAdSkipped(JSONObject data) {
                    ReunionLog.i("showRewardAd skipped.");
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    try {
                        // A skip is reported under the same AD_CLOSE event as a normal close, told
                        // apart only by isSkipped = 1 in the data.
                        data.put("isSkipped", 1);
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportCustomEvent(AdEvent.AD_CLOSE.getAdEvent(), System.currentTimeMillis(), data);
                    gaiaShowRewardAdListener.onAdSkipped(data);
                }

                @Override
                public void onAdError(int errorCode, String errorMsg, JSONObject data) {
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(errorCode);
                    objArr[1] = errorMsg;
                    ReunionLog.error(String.format("showRewardAd error, errorCode : %d, errorMsg : %s.", objArr));
                    if (data == null) {
                        data = GaiaReport.buildRewardAdObject(realRewardPosId);
                    }
                    // Same failure fields as in onLoadFail, here reported under the AdError event;
                    // for errorCode 3 and errorMsg "timeout" FailReason is "errorCode : 3,
                    // errorMsg : timeout".
                    try {
                        data.put(EventType.toPubParamName("FailReasonType"), 0);
                        data.put(EventType.toPubParamName("FailReason"), String.format("errorCode : %d, errorMsg : %s", new Object[]{Integer.valueOf(errorCode), errorMsg}));
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                    OrionAPI.reportCustomEvent(EventType.toPubEventName("AdError"), System.currentTimeMillis(), data);
                    gaiaShowRewardAdListener.onAdError(errorCode, errorMsg, data);
                }
            };
            // GroMore is asked first when both adapters exist, matching the adChannel chosen in
            // buildRewardAdObject.
            if (AdapterHelper.getGroMoreAdapter() != null) {
                AdapterHelper.getGroMoreAdapter().showRewardAd(activity, realRewardPosId, myCallbackReward);
            } else if (AdapterHelper.getAdAdapter() != null) {
                AdapterHelper.getAdAdapter().showRewardAd(activity, realRewardPosId, myCallbackReward);
            } else {
                ReunionLog.error("showRewardAd fail, AdAdapter or GroMoreAdapter is not exists !");
            }
        }
    }

    /**
     * Removes a single key from the game-level property set in OrionAPI.
     */
    public static void unsetSuperProperties(String key) {
        if (ReunionSDK.checkSdkInited("unsetSuperProperties")) {
            OrionAPI.unsetGameProperties(key);
        }
    }

    /**
     * Merges updateProperties into the current set key by key, with new values overwriting old
     * ones; the init check runs under the name "setSuperProperties". Example: current {a:1, b:2}
     * updated with {b:3, c:4} gives {a:1, b:3, c:4}. When no current set exists, updateProperties
     * is set as it is.
     */
    public static void updateSuperProperties(JSONObject updateProperties) {
        if (ReunionSDK.checkSdkInited("setSuperProperties")) {
            if (updateProperties == null) {
                ReunionLog.error("updateSuperProperties fail! updateProperties can not be null.");
                return;
            }
            try {
                JSONObject properties = OrionAPI.getGameProperties();
                if (properties == null) {
                    OrionAPI.setGameProperties(updateProperties);
                    return;
                }
                Iterator<String> iterator = updateProperties.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    properties.put(name, updateProperties.opt(name));
                }
                // The merged object is always written back through setGameProperties, so the
                // result does not depend on whether getGameProperties returned a live object.
                OrionAPI.setGameProperties(properties);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
        }
    }
}
