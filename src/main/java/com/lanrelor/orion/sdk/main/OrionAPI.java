/*
 * Entry points for an analytics/event SDK, kept as static methods behind a volatile initialized
 * flag that only a successful initOrion sets. Most report methods follow one path: check the flag,
 * validate arguments with the private check helpers or the param classes, fill a param object,
 * then pass an EventType2 hashed tag, the event time, that object and the caller's extra JSON to
 * the inherited sendEvent. Argument errors arrive as InvalidParamException, which is unchecked
 * here and is caught and logged in each public method, so callers never see it. Account state is
 * shared across calls: login methods store the login type and user ids that later logout and role
 * calls read back. onApplicationCreate, setServerUrls, initPublishData, initMsaByCertInfo,
 * getMediaId and hasMediaSDK skip the flag check and can run before initOrion.
 */
package com.lanrelor.orion.sdk.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanrelor.orion.hx.config.AccountConfig;
import com.lanrelor.orion.crypto.RsaCrypto;
import com.lanrelor.orion.hx.event.EventType2;
import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.orion.crypto.option.InputType;
import com.lanrelor.orion.crypto.option.OutputEncoding;
import com.lanrelor.orion.hx.params.BindInfo;
import com.lanrelor.orion.hx.params.CancelOrderInfo;
import com.lanrelor.orion.hx.params.CreateOrderInfo;
import com.lanrelor.orion.hx.params.EmptyInfo;
import com.lanrelor.orion.hx.params.ExitInfo;
import com.lanrelor.orion.hx.params.IdentityInfo;
import com.lanrelor.orion.hx.params.LoginInfo;
import com.lanrelor.orion.hx.params.LogoutInfo;
import com.lanrelor.orion.hx.params.NonEmptyJsonFilter;
import com.lanrelor.orion.hx.params.NonEmptyJsonPassthrough;
import com.lanrelor.orion.hx.params.OpenInfo;
import com.lanrelor.orion.hx.params.PaySuccessInfo;
import com.lanrelor.orion.hx.params.RegisterInfo;
import com.lanrelor.orion.hx.params.RoleInfo;
import com.lanrelor.orion.hx.params.RoleKeyInfo;
import com.lanrelor.orion.hx.params.RoleParams;
import com.lanrelor.orion.hx.params.SwitchParams;
import com.lanrelor.orion.sdk.core.adapter.helper.MediaHelper;
import com.lanrelor.orion.sdk.core.config.AdConfig;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.utils.BoolUtils;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.lanrelor.sdk.core.utils.TimestampHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 对外接口
 */
public class OrionAPI extends EventSender {

    /**
     * Volatile so that the true written at the end of initOrion is seen by threads that later call
     * the report methods; no shown code sets it back to false.
     */
    private static volatile boolean initialized=false;

    /**
     * Forwards the URLs to OrionConfig unchanged, with no initialized check, so it can be called
     * before initOrion.
     */
    public static void setServerUrls(String defErrorUrl, String... serverUrls) {

        OrionConfig.setServerUrls(defErrorUrl, serverUrls);

    }

    /**
     * Not gated by the initialized flag; the value comes from OrionSdk.getMediaId2.
     */
    public static int getMediaId() {
        return OrionSdk.getMediaId2();
    }

    /**
     * Not gated by the initialized flag; it only asks MediaHelper whether a media SDK is present.
     */
    public static boolean hasMediaSDK() {
        return MediaHelper.hasMediaSdk();
    }

    /**
     * Loads the default OrionConfig and then AdConfig from the Application, with no initialized
     * check, so it can run from Application.onCreate before initOrion.
     */
    public static void onApplicationCreate(Application application) {

        OrionConfig.loadDefaultConfig(application);
        AdConfig.load(application);

    }

    /**
     * @param activity 界面activity
     * @desc 当前activity触发onResume调用
     */
    public static void onResume(Activity activity) {
        // Before initialization nothing happens here: no switch-in event is sent and MediaHelper
        // is not told about the resume.
        if (initialized) {
            reportSwitch(0, "onResume");
            MediaHelper.onResume(activity);
        }
    }

    /**
     * @param activity 界面activity
     * @desc 当前activity触发onPause调用
     */
    public static void onPause(Activity activity) {
        // Mirrors onResume: code 1 makes reportSwitch send a switch-out event, and before
        // initialization both the event and the MediaHelper call are skipped.
        if (initialized) {
            reportSwitch(1, "onPause");
            MediaHelper.onPause(activity);
        }
    }

    /**
     * @param context 上下文
     * @param appId   gaia平台发布的appId
     * @param appVer  应用版本号
     * @desc SDK初始化，需要等待SDK初始化后才能调用SDK其他接口
     */
    public static void initOrion(Context context, String appId, String appVer, int cpChannelId) {
        // Delegates to the full overload with activateCallback 0, an empty configData and an empty
        // appChannel.
        initOrion(context, appId, appVer, cpChannelId, 0, "", "");
    }

    /**
     * Full initialization. It runs the OrionSdk setup steps in order, sets the flag, then sends
     * the app start event; any InvalidParamException from a step is logged and leaves the SDK
     * uninitialized.
     */
    public static void initOrion(Context context,
                                 String appId,
                                 String appVer,
                                 int cpChannelId,
                                 int activateCallback,
                                 String configData,
                                 String appChannel) {
        // A second initOrion call is logged and ignored, so later appId, appVer or configData
        // values never replace the first ones.
        if (initialized) {
            LogHelper.error("orionSdk had init finished, don't init again!!!");
            return;
        }
        // Steps run in this order: the context is stored first, then cp data, the property store,
        // device info and ad config, and only then do the event threads start. If a step throws
        // InvalidParamException, the later steps are skipped and initialized stays false, so a
        // corrected initOrion call can run again; steps that already ran are not undone here.
        try {
            OrionSdk.init(context);
            OrionSdk.initCpData(appId, appVer, cpChannelId);
            OrionSdk.initPropertyStore();
            OrionSdk.initDeviceInfo();
            OrionSdk.initAdConfigData(context, configData, appChannel);
            OrionSdk.startEventThreads();
            // The flag must be set before reportAppStartEvent, because that method returns early
            // when initialized is false; in the other order the start event would be dropped.
            initialized = true;
            // activateCallback is passed through to the start event's extra data under the key
            // controlActivateCallback.
            reportAppStartEvent(activateCallback);
        } catch (InvalidParamException e) {
            // Only InvalidParamException is caught; any other exception from the init steps
            // propagates to the caller with initialized still false.
            LogHelper.error(String.format("initOrion param error, %s", e.getMessage()));
        }
    }

    /**
     * Clears every stored game (super) property through OrionSdk; unsetGameProperties removes a
     * single key.
     */
    public static void clearGameProperties() {
        if (!initialized) {
            LogHelper.error("clear gameProperties fail, orion sdk not initialized.");
            return;
        }
        OrionSdk.clearSuperProperties();
    }

    /**
     * Returns a new empty JSONObject, not null, when uninitialized, so callers can read it without
     * a null check.
     */
    public static JSONObject getDefaultProperties() {
        if (!initialized) {
            LogHelper.error("get sdk defaultProperties fail, orion sdk not initialized.");
            return new JSONObject();
        }
        return OrionSdk.buildBaseInfo();
    }

    /**
     * As with getDefaultProperties, an uninitialized SDK yields an empty JSONObject, not null.
     */
    public static JSONObject getGameProperties() {
        if (!initialized) {
            LogHelper.error("get gameProperties fail, orion sdk not initialized.");
            return new JSONObject();
        }
        return OrionSdk.getSuperProperties();
    }

    /**
     * Not gated by the initialized flag; an InvalidParamException from OrionSdk.initPublishData is
     * logged and not rethrown.
     */
    public static void initPublishData(int channelId, String subChannelId, String thirdPartySdkVer, String reunionSdkVer) {
        try {
            OrionSdk.initPublishData(channelId, subChannelId, thirdPartySdkVer, reunionSdkVer);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("initPublishData param error, %s", e.getMessage()));
        }
    }

    /**
     * Caller-driven switch-in. It sends only when OrionSdk.getPublishInfo() is non-null, the
     * reverse of the check in reportSwitch, so for a given publish-info state only one of the two
     * paths emits switch events. With null publish info the call does nothing and logs nothing.
     */
    public static void reportSwitchInEvent(String extra, long switchTime, JSONObject properties) {
        if (!initialized) {
            LogHelper.error("report switchIn event fail, orion sdk not initialized.");
            return;
        }
        if (OrionSdk.getPublishInfo() != null) {
            reportSwitchEvent(EventType2.SWITCH_IN.getHashedValue(), extra, switchTime, properties);
        }
    }

    /**
     * Caller-driven switch-out, under the same publish-info condition as reportSwitchInEvent.
     */
    public static void reportSwitchOutEvent(String extra, long switchTime, JSONObject properties) {
        if (!initialized) {
            LogHelper.error("report switchOut event fail, orion sdk not initialized.");
            return;
        }
        if (OrionSdk.getPublishInfo() != null) {
            reportSwitchEvent(EventType2.SWITCH_OUT.getHashedValue(), extra, switchTime, properties);
        }
    }

    /**
     * Shared sender for both switch directions. The time is validated first, then SwitchParams is
     * filled with the extra key and time. extraData may be null; reportSwitch always passes null.
     * The hashed tag appears in the error log so a failure can be traced to its direction.
     */
    private static void reportSwitchEvent(String eventTag, String extra, long switchTime, JSONObject extraData) {
        try {
            checkTime(switchTime);
            SwitchParams switchParams = new SwitchParams();
            switchParams.setExtraKey(extra).setSwitchTime(switchTime);
            sendEvent(eventTag, switchTime, switchParams, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report switchEvent:%s param error, %s", eventTag, e.getMessage()));
        }
    }

    //code为0时上报切入事件，其他值上报切出事件
    private static void reportSwitch(int code, String methodName) {
        // Chosen below: switch-in for code 0 and switch-out for any other code, e.g. 1 from
        // onPause.
        String eventTag;
        // Lifecycle-driven switch events are sent only while there is no publish info; once
        // publish info exists, the caller must use reportSwitchInEvent and reportSwitchOutEvent.
        if (OrionSdk.getPublishInfo() != null) {
            return;
        }
        // The current wall-clock time in milliseconds becomes both the event time and the switch
        // time.
        long eventTime = System.currentTimeMillis();
        if (code == 0) {
            eventTag = EventType2.SWITCH_IN.getHashedValue();
        } else {
            eventTag = EventType2.SWITCH_OUT.getHashedValue();
        }
        // The calling method's name ("onResume" or "onPause") is passed as the switch extra key.
        reportSwitchEvent(eventTag, methodName, eventTime, null);
    }

    /**
     * Note the argument swap: authUserId becomes the second argument of
     * OrionSdk.setPublishChannel. The login and register methods pass their access token as
     * authUserId and memberId as platformUserId. A rejection is logged here and does not reach the
     * caller.
     */
    public static void setPublishPlatformUserInfo(String authUserId, int platformUserId) {
        if (!initialized) {
            LogHelper.error("set publish platform userInfo fail, orion sdk not initialized.");
        } else {
            try {
                OrionSdk.setPublishChannel(platformUserId, authUserId);
            } catch (InvalidParamException e) {
                LogHelper.error(String.format("set publish platform userInfo param error, %s", e.getMessage()));
            }
        }
    }

    /**
     * Not gated by initialized. The context is stored in OrionSdk before the cert request is made,
     * and the result goes to the given IMsaCertListener.
     */
    public static void initMsaByCertInfo(Context context, String certInfo, IMsaCertListener callback) {
        OrionSdk.setContext(context);
        OrionSdk.requestMsaCert(certInfo, callback);
    }

    /**
     * The exit time must pass checkTime, and it is used both as the event time and inside
     * ExitInfo; jsonObject is sent as the extra data.
     */
    public static void reportAppExitEvent(long exitTime, JSONObject jsonObject) {
        if (!initialized) {
            LogHelper.error("report app exit event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkTime(exitTime);
            ExitInfo exitInfo = new ExitInfo();
            exitInfo.setExitTime(exitTime);
            sendEvent(EventType2.APP_EXIT.getHashedValue(), exitTime, exitInfo, jsonObject);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report appExit event param error, %s", e.getMessage()));
        }
    }

    /**
     * Public and also called once by initOrion. Each call sends another start event stamped with
     * the current time, with activateCallback placed in a fresh extra object.
     */
    public static void reportAppStartEvent(int activateCallback) {
        if (!initialized) {
            LogHelper.error("report appStart event fail, orion sdk not init.");
            return;
        }
        try {
            long openTime = System.currentTimeMillis();
            OpenInfo openInfo = new OpenInfo(openTime);
            JSONObject extraData = new JSONObject();
            extraData.put("controlActivateCallback", activateCallback);
            sendEvent(EventType2.APP_START.getHashedValue(), openTime, openInfo, extraData);
        } catch (JSONException e) {
            LogHelper.error(String.format("report appStart event param json error, %s", e.getMessage()));
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report appStart event param error, %s", e.getMessage()));
        }
    }

    /**
     * The time is checked before the name, so when both are bad only the time error is logged.
     * Unlike the built-in events, the caller's eventTag is used as the tag as given, with an
     * EmptyInfo payload and properties as the extra data.
     */
    public static void reportCustomEvent(String eventTag, long eventTime, JSONObject properties) {
        if (!initialized) {
            LogHelper.error("report custom event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkEventTime(eventTime, eventTag);
            if (StringHelper.isRealEmpty(eventTag)) {
                throw new InvalidParamException("custom eventName isEmpty.");
            }

            sendEvent(eventTag, eventTime, new EmptyInfo(), properties);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report custom event param error, %s, eventName : %s", e.getMessage(), eventTag));
        }
    }

    /**
     * The time is validated before OrionSdk.setCpAccount, so an invalid createTime leaves the
     * stored role unchanged. A valid time stores the role before the event is sent.
     */
    public static void reportCreateRoleEvent(String roleId, String roleName, long createTime, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report createRole event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkTime(createTime);
            OrionSdk.setCpAccount(roleId, roleName);
            RoleInfo roleInfo = new RoleInfo(roleId, roleName);
            sendEvent(EventType2.CREATE_ROLE.getHashedValue(), createTime, roleInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report createRole event param error, %s", e.getMessage()));
        }
    }

    /**
     * Stamps the event with System.currentTimeMillis() and delegates to the timed overload.
     */
    public static void reportCreateRoleEvent(String roleId, String roleName, JSONObject extraData) {
        reportCreateRoleEvent(roleId, roleName, System.currentTimeMillis(), extraData);
    }

    /**
     * All four checks run before any state changes, so a rejected call leaves the stored cp user
     * id, platform user, user name and login type as they were. The setters that follow check
     * initialized again and catch their own InvalidParamException, so a rejection inside
     * setCpUserId or setPublishPlatformUserInfo is logged but the login event is still sent. The
     * login type is kept in AccountConfig for reportLogoutEvent.
     */
    public static void reportGaiaLoginEvent(int cpUserId,
                                            String accessToken, int memberId, String userName,
                                            int loginType, long loginTime, boolean isRealName, boolean isAdult,
                                            int age, long lastGameLoginTime, long gameRegTime, JSONObject jsonObject) {
        if (!initialized) {
            LogHelper.error("report gaia login event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkCpUser(cpUserId, userName);
            checkLoginArgs(loginType, loginTime);
            // checkGameTimes accepts 0 for either value, so a caller with no previous login or
            // registration time can pass 0.
            checkGameTimes(lastGameLoginTime, gameRegTime);
            checkPlatformUser(memberId, accessToken);

            setCpUserId(cpUserId);
            setPublishPlatformUserInfo(accessToken, memberId);
            setUserName(userName);
            AccountConfig.setLoginType(loginType);

            // This overload sends an empty object in place of a null extra; the deprecated
            // overload passes jsonObject as given.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // The booleans isRealName and isAdult are sent as ints through BoolUtils.toInt.
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setLoginTime(loginTime)
                    .setLastGameLoginTime(lastGameLoginTime)
                    .setGameRegTime(gameRegTime)
                    .setLoginType(loginType)
                    .setAge(age)
                    .setIdentity(BoolUtils.toInt(isRealName))
                    .setAdult(BoolUtils.toInt(isAdult))
                    .setUserName(userName);
            sendEvent(EventType2.LOGIN.getHashedValue(), loginTime, loginInfo, jsonObject);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report gaiaLogin event param error, %s", e.getMessage()));
        }
    }

    /**
     * Older login variant with no lastGameLoginTime or gameRegTime, so those LoginInfo setters are
     * never called and checkGameTimes does not run. Otherwise it follows the same check-then-store
     * order.
     */
    @Deprecated
    public static void reportGaiaLoginEvent(int cpUserId, String memberAuthToken, int memberId, String userName, int loginType,
                                            long loginTime, boolean isRealName, boolean isAdult, int age, JSONObject jsonObject) {
        if (!initialized) {
            LogHelper.error("report gaia login event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkCpUser(cpUserId, userName);
            checkLoginArgs(loginType, loginTime);
            checkPlatformUser(memberId, memberAuthToken);

            setCpUserId(cpUserId);
            setPublishPlatformUserInfo(memberAuthToken, memberId);
            setUserName(userName);
            AccountConfig.setLoginType(loginType);

            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setLoginTime(loginTime)
                    .setLoginType(loginType)
                    .setAge(age)
                    .setIdentity(BoolUtils.toInt(isRealName))
                    .setAdult(BoolUtils.toInt(isAdult))
                    .setUserName(userName);
            sendEvent(EventType2.LOGIN.getHashedValue(), loginTime, loginInfo, jsonObject);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report gaiaLogin event param error, %s", e.getMessage()));
        }
    }

    /**
     * Checks the cp user, then the platform user, then the register type and time, before storing
     * anything. Unlike login, it stores no login type. RegisterInfo takes regTime, regType and
     * userName in that order.
     */
    public static void reportGaiaRegisterEvent(int cpUserId, String memberAuthToken, int memberId, String userName,
                                               int regType, long regTime, JSONObject jsonObject) {
        if (!initialized) {
            LogHelper.error("report gaia register event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkCpUser(cpUserId, userName);
            checkPlatformUser(memberId, memberAuthToken);
            checkRegArgs(regType, regTime);

            setCpUserId(cpUserId);
            setUserName(userName);
            setPublishPlatformUserInfo(memberAuthToken, memberId);

            RegisterInfo registerInfo = new RegisterInfo(regTime, regType, userName);
            sendEvent(EventType2.REGISTER.getHashedValue(), regTime, registerInfo, jsonObject);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report gaiaRegister event param error, %s", e.getMessage()));
        }
    }

    /**
     * Same flow as reportGaiaLoginEvent without the platform-user part: memberId and the token are
     * neither checked nor stored, and extraData is passed as given.
     */
    public static void reportGameLoginEvent(int cpUserId, String cpUserName, int loginType, long loginTime,
                                            boolean isRealName, boolean isAdult, int age,
                                            long lastGameLoginTime, long gameRegTime, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report game login event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkCpUser(cpUserId, cpUserName);
            checkLoginArgs(loginType, loginTime);
            checkGameTimes(lastGameLoginTime, gameRegTime);

            setCpUserId(cpUserId);
            setUserName(cpUserName);
            AccountConfig.setLoginType(loginType);

            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setLoginTime(loginTime)
                    .setLastGameLoginTime(lastGameLoginTime)
                    .setGameRegTime(gameRegTime)
                    .setLoginType(loginType)
                    .setAge(age)
                    .setIdentity(BoolUtils.toInt(isRealName))
                    .setAdult(BoolUtils.toInt(isAdult))
                    .setUserName(cpUserName);
            sendEvent(EventType2.LOGIN.getHashedValue(), loginTime, loginInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report gameLogin event param error, %s", e.getMessage()));
        }
    }

    /**
     * Deprecated game login: no game time fields, so checkGameTimes does not run and only the
     * basic LoginInfo fields are set.
     */
    @Deprecated
    public static void reportGameLoginEvent(int cpUserId, String gameUserName, int loginType, long loginTime,
                                            boolean isRealName, boolean isAdult, int age, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report game login event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkCpUser(cpUserId, gameUserName);
            checkLoginArgs(loginType, loginTime);
            setCpUserId(cpUserId);
            setUserName(gameUserName);
            AccountConfig.setLoginType(loginType);

            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setLoginTime(loginTime)
                    .setLoginType(loginType)
                    .setAge(age)
                    .setIdentity(BoolUtils.toInt(isRealName))
                    .setAdult(BoolUtils.toInt(isAdult))
                    .setUserName(gameUserName);
            sendEvent(EventType2.LOGIN.getHashedValue(), loginTime, loginInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report gameLogin event param error, %s", e.getMessage()));
        }
    }

    /**
     * Register without platform user data. The type and time are checked before anything is
     * stored.
     */
    public static void reportGameRegisterEvent(int cpUserId, String cpUserName, int regType, long regTime, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report game register event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkCpUser(cpUserId, cpUserName);
            checkRegArgs(regType, regTime);

            // This calls OrionSdk.setCpChannelIdValue directly, not setCpUserId, so an
            // InvalidParamException it throws reaches this method's catch and stops the register
            // event. Through setCpUserId it would only be logged, and the event would still be
            // sent.
            OrionSdk.setCpChannelIdValue(cpUserId);
            setUserName(cpUserName);
            RegisterInfo registerInfo = new RegisterInfo(regTime, regType, cpUserName);
            sendEvent(EventType2.REGISTER.getHashedValue(), regTime, registerInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report gameRegister event param error, %s", e.getMessage()));
        }
    }

    /**
     * The id must be non-negative: 0 passes and -1 is rejected. The name must not be empty by
     * StringHelper.isRealEmpty. The id is checked first, so a bad id hides a bad name.
     */
    private static void checkCpUser(int cpUserId, String cpUserName) {
        if (cpUserId < 0) {
            throw new InvalidParamException(String.format("cpUserId(%s) is invalid.", cpUserId));
        }
        if (StringHelper.isRealEmpty(cpUserName)) {
            throw new InvalidParamException("userName isEmpty.");
        }
    }

    /**
     * The type must be non-negative, and the time must satisfy TimestampHelper.isMillisTimestamp.
     */
    private static void checkRegArgs(int regType, long regTime) {
        if (regType < 0) {
            throw new InvalidParamException(String.format("regType(%s) is invalid.", regType));
        }
        if (!TimestampHelper.isMillisTimestamp(regTime)) {
            throw new InvalidParamException(String.format("regTime(%s) is invalid.", regTime));
        }
    }

    /**
     * Same test as checkTime, but the message includes the event name, because custom events have
     * caller-chosen names.
     */
    private static void checkEventTime(long eventTime, String eventName) {
        if (!TimestampHelper.isMillisTimestamp(eventTime)) {
            throw new InvalidParamException(String.format("time : %d is invalid, eventName : %s", eventTime, eventName));
        }
    }

    /**
     * Each value passes if it is exactly 0 or satisfies isMillisTimestamp. For example,
     * lastGameLoginTime 0 is accepted whatever isMillisTimestamp(0) returns, while a nonzero value
     * that fails the test is rejected.
     */
    private static void checkGameTimes(long lastGameLoginTime, long gameRegTime) {
        if (!TimestampHelper.isMillisTimestamp(lastGameLoginTime) && 0 != lastGameLoginTime) {
            throw new InvalidParamException(String.format("lastGameLoginTime(%s) is invalid.", lastGameLoginTime));
        }
        if (!TimestampHelper.isMillisTimestamp(gameRegTime) && 0 != gameRegTime) {
            throw new InvalidParamException(String.format("gameRegTime(%s) is invalid.", gameRegTime));
        }
    }

    /**
     * Generic millisecond-timestamp check used by the switch, exit, role and create-role paths.
     */
    private static void checkTime(long time) {
        if (!TimestampHelper.isMillisTimestamp(time)) {
            throw new InvalidParamException(String.format("time:%s is invalid.", time));
        }
    }

    /**
     * The platform id must be at least 1, so 0 is rejected here even though checkCpUser accepts 0
     * for the cp id. The message calls the token authUserId, matching the
     * setPublishPlatformUserInfo parameter it is stored into.
     */
    private static void checkPlatformUser(int memberId, String memberAuthToken) {
        if (memberId < 1) {
            throw new InvalidParamException(String.format("platformUserId(%s) is invalid.", memberId));
        }
        if (StringHelper.isRealEmpty(memberAuthToken)) {
            throw new InvalidParamException("authUserId isEmpty.");
        }
    }

    /**
     * Same rule as checkRegArgs: a non-negative type and an isMillisTimestamp time.
     */
    private static void checkLoginArgs(int loginType, long loginTime) {
        if (loginType < 0) {
            throw new InvalidParamException(String.format("loginType(%s) is invalid.", loginType));
        }
        if (!TimestampHelper.isMillisTimestamp(loginTime)) {
            throw new InvalidParamException(String.format("loginTime(%s) is invalid.", loginTime));
        }
    }

    /**
     * The time is checked through IdentityInfo's own static check. decodeIdCard runs after
     * setIdCard in the chain, so it works on the caller's idCard. Any InvalidParamException from
     * these calls is logged and no event is sent.
     */
    public static void reportIdentityEvent(String idCard, long authTime, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report identity event fail, orion sdk not initialized.");
            return;
        }
        try {
            IdentityInfo.checkIdentityTime(authTime);

            IdentityInfo identityInfo = new IdentityInfo();
            identityInfo.setIdentityTime(authTime).setIdCard(idCard).decodeIdCard();
            sendEvent(EventType2.IDENTITY_AUTH.getHashedValue(), authTime, identityInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report identity event param error, %s", e.getMessage()));
        }
    }

    /**
     * No arguments are checked in this method before the CancelOrderInfo chain is built. The only
     * errors caught are InvalidParamException from that chain or from sendEvent. cancelTime is
     * both the event time and a payload field.
     */
    public static void reportInfullCancelEvent(String cpOrderNo, long cancelTime, String productId, String productName,
                                               int infullType, int currencyType, int count, int amount, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report infull cancel event fail, orion sdk not initialized.");
            return;
        }
        try {
            CancelOrderInfo cancelOrderInfo = new CancelOrderInfo();
            cancelOrderInfo.setCpOrderNo(cpOrderNo)
                    .setCancelTime(cancelTime)
                    .setProductId(productId)
                    .setProductName(productName)
                    .setInfullType(infullType)
                    .setCurrencyType(currencyType)
                    .setCount(count)
                    .setAmount(amount);
            sendEvent(EventType2.INFULL_CANCEL.getHashedValue(), cancelTime, cancelOrderInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report infullCancel event param error, %s", e.getMessage()));
        }
    }

    /**
     * Same shape as the cancel event, with a CreateOrderInfo payload and createTime as the event
     * time.
     */
    public static void reportInfullRequestEvent(String cpOrderNo, long createTime, String productId, String productName,
                                                int infullType, int currencyType, int count, int amount, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report infull request event fail, orion sdk not initialized.");
            return;
        }
        try {
            CreateOrderInfo createOrderInfo = new CreateOrderInfo();
            createOrderInfo.setCpOrderNo(cpOrderNo)
                    .setCreateTime(createTime)
                    .setProductId(productId)
                    .setProductName(productName)
                    .setInfullType(infullType)
                    .setCurrencyType(currencyType)
                    .setCount(count)
                    .setAmount(amount);
            sendEvent(EventType2.INFULL_REQUEST.getHashedValue(), createTime, createOrderInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report infullRequest event param error, %s", e.getMessage()));
        }
    }

    /**
     * Same fields as the request and cancel events, with a PaySuccessInfo payload stamped with
     * successTime.
     */
    public static void reportInfullSuccessEvent(String cpOrderNo, long successTime, String productId, String productName,
                                                int infullType, int currencyType, int count, int amount, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report infull success event fail, orion sdk not initialized.");
            return;
        }
        try {
            PaySuccessInfo paySuccessInfo = new PaySuccessInfo();
            paySuccessInfo.setCpOrderNo(cpOrderNo)
                    .setSuccessTime(successTime)
                    .setProductId(productId)
                    .setProductName(productName)
                    .setInfullType(infullType)
                    .setCurrencyType(currencyType)
                    .setCount(count)
                    .setAmount(amount);
            sendEvent(EventType2.INFULL_SUCCESS.getHashedValue(), successTime, paySuccessInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report infullSuccess event param error, %s", e.getMessage()));
        }
    }

    /**
     * Builds the same PaySuccessInfo as reportInfullSuccessEvent; only the INFULL_SUCCESS_V2 tag
     * differs.
     */
    public static void reportInfullSuccessV2Event(String cpOrderNo, long successTime, String productId, String productName,
                                                  int infullType, int currencyType, int count, int amount, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report infull success v2 event fail, orion sdk not initialized.");
            return;
        }
        try {
            PaySuccessInfo paySuccessInfo = new PaySuccessInfo();
            paySuccessInfo.setCpOrderNo(cpOrderNo)
                    .setSuccessTime(successTime)
                    .setProductId(productId)
                    .setProductName(productName)
                    .setInfullType(infullType)
                    .setCurrencyType(currencyType)
                    .setCount(count)
                    .setAmount(amount);
            sendEvent(EventType2.INFULL_SUCCESS_V2.getHashedValue(), successTime, paySuccessInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report infullSuccessV2 event param error, %s", e.getMessage()));
        }
    }

    /**
     * The login type is read back from AccountConfig, where the login methods stored it, instead
     * of being passed in. logoutTime is not validated here.
     */
    public static void reportLogoutEvent(long logoutTime, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report logout event fail, orion sdk not initialized.");
            return;
        }
        try {
            LogoutInfo logoutInfo = new LogoutInfo();
            logoutInfo.setLoginType(AccountConfig.getLoginType())
                    .setLogoutTime(logoutTime);
            sendEvent(EventType2.LOGOUT.getHashedValue(), logoutTime, logoutInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report logout event param error, %s", e.getMessage()));
        }
    }

    /**
     * The number and the bind time are both checked before encryption. The number is RSA-encrypted
     * with OrionConfig.getMsk() and requested as a Base64 string, which is why the result is cast
     * to String. Only the encrypted form goes into BindInfo.
     */
    public static void reportMobileBindEvent(String mobileNumber, long bindTime, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report mobile bind event fail, orion sdk not initialized.");
            return;
        }
        try {
            BindInfo.checkMobile(mobileNumber);
            BindInfo.checkBindTime(bindTime);
            String encryptModbile = (String) RsaCrypto.encryptRsa(mobileNumber, InputType.String, OrionConfig.getMsk(), OutputEncoding.Base64String);
            BindInfo bindInfo = new BindInfo();
            bindInfo.setMobile(encryptModbile)
                    .setBindTime(bindTime);
            sendEvent(EventType2.BIND_PHONE.getHashedValue(), bindTime, bindInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report mobileBind event param error, %s", e.getMessage()));
        }
    }

    /**
     * Same order as reportCreateRoleEvent: the time is checked, the role is stored with
     * OrionSdk.setCpAccount, then a RoleKeyInfo event is sent.
     */
    public static void reportRoleLoginEvent(String roleId, String roleName, long eventTimeMillis, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report roleLogin event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkTime(eventTimeMillis);
            OrionSdk.setCpAccount(roleId, roleName);
            RoleKeyInfo roleKeyInfo = new RoleKeyInfo(roleId, roleName);
            sendEvent(EventType2.ROLE_LOGIN.getHashedValue(), eventTimeMillis, roleKeyInfo, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report roleLogin event param error, %s", e.getMessage()));
        }
    }

    /**
     * Delegates with the current time as the event time.
     */
    public static void reportRoleLoginEvent(String roleId, String roleName, JSONObject extraData) {
        reportRoleLoginEvent(roleId, roleName, System.currentTimeMillis(), extraData);
    }

    /**
     * The time is validated before any role data is read, so a bad time sends nothing.
     */
    public static void reportRoleLogoutEvent(long eventTimeMillis, JSONObject extraData) {
        if (!initialized) {
            LogHelper.error("report roleLogout event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkTime(eventTimeMillis);
            // The role logout event carries the role id and role name stored in AccountConfig
            // rather than any role data passed by the caller.
            RoleParams roleParams = new RoleParams(AccountConfig.getRoleId(), AccountConfig.getRoleName());
            sendEvent(EventType2.ROLE_LOGOUT.getHashedValue(), eventTimeMillis, roleParams, extraData);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report roleLogout event param error, %s", e.getMessage()));
        }
    }

    /**
     * Delegates with the current time as the event time.
     */
    public static void reportRoleLogoutEvent(JSONObject extraData) {
        reportRoleLogoutEvent(System.currentTimeMillis(), extraData);
    }

    /**
     * The time is checked first, then null and {} are rejected. If either roleId or roleName is
     * present, the stored role is updated with "-500" for the missing one. For example,
     * {"roleId":"42"} calls setCpAccount("42", "-500"), and a role object with neither key leaves
     * the stored role alone. The whole object is sent as the extra data, with a NonEmptyJsonFilter
     * payload.
     */
    public static void reportRoleSetEvent(long eventTimeMillis, JSONObject roleInfo) {
        if (!initialized) {
            LogHelper.error("report roleSet event fail, orion sdk not initialized.");
            return;
        }
        try {
            checkTime(eventTimeMillis);
            if (roleInfo == null || roleInfo.length() == 0) {
                throw new InvalidParamException("second param isNull");
            }

            if (roleInfo.has("roleId") || roleInfo.has("roleName")) {
                OrionSdk.setCpAccount(roleInfo.optString("roleId", String.valueOf(-500)), roleInfo.optString("roleName", String.valueOf(-500)));
            }

            NonEmptyJsonFilter roleInfoFilter = new NonEmptyJsonFilter();
            sendEvent(EventType2.ROLE_SET.getHashedValue(), eventTimeMillis, roleInfoFilter, roleInfo);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report roleSet event param error, %s", e.getMessage()));
        }
    }

    public static void reportRoleSetEvent(JSONObject roleInfo) {
        reportRoleSetEvent(System.currentTimeMillis(), roleInfo);
    }

    /**
     * Unlike reportRoleSetEvent, the time is not checked here. Null or empty userInfo is rejected,
     * and the object is sent as the extra data with a NonEmptyJsonPassthrough payload.
     */
    public static void reportUserSetEvent(long eventTimeMillis, JSONObject userInfo) {
        if (!initialized) {
            LogHelper.error("report userSet event fail, orion sdk not initialized.");
            return;
        }
        try {
            if (userInfo == null || userInfo.length() == 0) {
                throw new InvalidParamException("second param isNull.");
            }
            NonEmptyJsonPassthrough userInfoFilter = new NonEmptyJsonPassthrough();
            sendEvent(EventType2.USER_SET.getHashedValue(), eventTimeMillis, userInfoFilter, userInfo);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("report userSet event param error, %s", e.getMessage()));
        }
    }

    /**
     * Delegates with the current time as the event time.
     */
    public static void reportUserSetEvent(JSONObject userInfo) {
        reportUserSetEvent(System.currentTimeMillis(), userInfo);
    }

    /**
     * Stores the id through OrionSdk.setCpChannelIdValue. A rejection is logged and not rethrown,
     * so the login and register callers go on to send their events.
     */
    public static void setCpUserId(int cpUserId) {
        if (!initialized) {
            LogHelper.error("set cp userId fail, orion sdk not initialized.");
            return;
        }
        try {
            OrionSdk.setCpChannelIdValue(cpUserId);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("setCpUserId param error, %s", e.getMessage()));
        }
    }

    /**
     * Null or empty input is logged and ignored, so this cannot clear properties. Removal goes
     * through unsetGameProperties or clearGameProperties.
     */
    public static void setGameProperties(JSONObject sp) {
        if (!initialized) {
            LogHelper.error("set gameProperties fail, orion sdk not initialized.");
            return;
        }
        if (sp == null || sp.length() == 0) {
            LogHelper.error("set gameProperties fail, properties data isEmpty.");
            return;
        }
        OrionSdk.setSuperProperties(sp);
    }

    /**
     * Hands the name to AccountConfig.checkUserName. An InvalidParamException is logged and
     * swallowed, so callers such as the login methods continue.
     */
    public static void setUserName(String userName) {
        if (!initialized) {
            LogHelper.error("set userName fail, orion sdk not initialized.");
            return;
        }
        try {
            AccountConfig.checkUserName(userName);
        } catch (InvalidParamException e) {
            LogHelper.error(String.format("setUserName param error, %s", e.getMessage()));
        }
    }

    /**
     * Removes one game property by key. An empty key, by StringHelper.isRealEmpty, is logged and
     * ignored.
     */
    public static void unsetGameProperties(String key) {
        if (!initialized) {
            LogHelper.error("reset gameProperties fail, orion sdk not initialized.");
            return;
        }
        if (StringHelper.isRealEmpty(key)) {
            LogHelper.error("reset gameProperties fail, key isEmpty.");
            return;
        }
        OrionSdk.removeSuperProperty(key);
    }

}
