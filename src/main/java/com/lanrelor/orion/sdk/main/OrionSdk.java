/*
 * Central static state for the SDK. It gathers cp, publish, ad and device data into shared fields,
 * and createEvent copies them into each new EventLog; parseEvent rebuilds EventLog objects from
 * protobuf bytes without using that state. init must run first: it stores the context, a fresh
 * CpInfo, the session start time and the sequence, and several setters throw InvalidParamException
 * while initialized is false. Super properties live both in MemoryCache and in a private
 * preferences file opened by initPropertyStore. Device attributes are built once and reused, with
 * only the network type refreshed per event.
 */
package com.lanrelor.orion.sdk.main;

import android.content.Context;

import com.lanrelor.orion.core.proto.EventMsg;
import com.lanrelor.orion.hx.config.AccountConfig;
import com.lanrelor.orion.hx.event.EventLog;
import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.orion.hx.info.AdInfo;
import com.lanrelor.orion.hx.info.CpInfo;
import com.lanrelor.orion.hx.info.DeviceInfo;
import com.lanrelor.orion.hx.info.PublishInfo;
import com.lanrelor.orion.network.NetworkHelper;
import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.orion.storage.PrefsStore;
import com.lanrelor.orion.sdk.core.adapter.helper.MediaDataHelper;
import com.lanrelor.orion.sdk.core.adapter.helper.MediaHelper;
import com.lanrelor.orion.sdk.core.config.AdConfig;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.utils.BoolUtils;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.orion.sdk.data.global.AdSdkVersionCheck;
import com.lanrelor.orion.sdk.data.global.AppInfo;
import com.lanrelor.orion.sdk.data.global.CpConfigData;
import com.lanrelor.orion.sdk.data.global.PublishVersionCheck;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;
import com.lanrelor.sdk.core.anti.EmulatorDetectHelper;
import com.lanrelor.sdk.core.anti.EnvironmentChecker;
import com.lanrelor.sdk.core.device.DeviceHelper;
import com.lanrelor.sdk.core.utils.AppInfoHelper2;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.google.protobuf.InvalidProtocolBufferException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 主入口的 cache-org,
 * 包括 DeviceInfo,AdInfo,CpInfo,PublishInfo, 多字段组合数据的收集整理.
 * 主要 ===> 两个方法, createEvent(), parseEvent()
 * 一个静态变量 initialized, 初始化状态
 * */
public final class OrionSdk {

    /**
     * init sets this last, inside the lock, and readers check it without locking; volatile makes
     * the write visible to other threads.
     */
    public static volatile boolean initialized = false;

    /**
     * Kept from the first init call, since init does not replace a context that is already set;
     * only setContext overwrites it.
     */
    private static Context context;

    /**
     * Created by initPropertyStore and null before that, so the super property methods that reach
     * the preferences file need that call first.
     */
    private static PrefsStore propertyStore;
    private static String cacheFileName;

    /**
     * Raw device identifiers from initDeviceInfo; createDeviceAttr copies its ids and needs it set
     * first.
     */
    private static com.lanrelor.sdk.core.device.DeviceInfo deviceInfo;
    /**
     * Per-event device attributes, built lazily; init resets this to null so the next createEvent
     * rebuilds it.
     */
    private static DeviceInfo deviceAttr;
    private static AdInfo adInfo;
    private static CpInfo cpInfo;
    private static PublishInfo publishInfo;
    /**
     * Session start in epoch milliseconds, set by init and also reported as logSessionId by
     * buildBaseInfo.
     */
    private static volatile long sessionStartTime;
    /**
     * Reset to 1 by init and raised by one for each created event.
     */
    private static volatile int eventSequence;
    private static final Object lock = new Object();

    /**
     * Builds an event from the current global state: session time and sequence, the current ad, cp
     * and publish objects, and device attributes created on first use. occur_time is passed to
     * EventLog unchanged.
     */
    public static EventLog createEvent(String eventName, JSONObject eventPayload, long... occur_time) throws InvalidParamException {
        if (StringHelper.isRealEmpty(eventName)) {
            throw new InvalidParamException("[can't generate event attr using empty eventName.]");
        }
        EventLog event = new EventLog(eventName, eventPayload, occur_time);
        // Events get the sequence before the increment below, so within a session they are
        // numbered 1, 2, 3.
        event.withSession(sessionStartTime, eventSequence);
        event.setAd(adInfo);
        event.setCp(cpInfo);
        event.setPublish(publishInfo);
        if (deviceAttr == null) deviceAttr = createDeviceAttr();
        // Refreshed on every call because the network can change between events while the other
        // device fields stay fixed.
        deviceAttr.setNetworkType(NetworkHelper.getNetworkType(context));
        event.setDevice(deviceAttr);
        // Incremented only after the event is complete, so a rejected empty name does not use up a
        // sequence number.
        eventSequence++;
        return event;
    }

    /**
     * Decodes a ProtoEventMsg and rebuilds an EventLog with its log ids and the four info blocks.
     * Returns null on null input, on bad protobuf bytes, or when the event string is not valid
     * JSON. An empty event string gives a null payload rather than a failure.
     */
    public static EventLog parseEvent(byte[] data) {
        if (data == null) return null;
        try {
            EventMsg.ProtoEventMsg event = EventMsg.ProtoEventMsg.parseFrom(data);
            if (event != null) {
                JSONObject eventPayload = null;
                String eventStr = event.getEvent();
                if (!StringHelper.isRealEmpty(eventStr)) eventPayload = new JSONObject(eventStr);

                EventLog eventLog = new EventLog(event.getEventName(), eventPayload, event.getOrionVer(), event.getDebug(), event.getEventTime());
                eventLog.setLogInfo(event.getLogId(), event.getLogSessionId(), event.getLogRn());
                AdInfo ad = AdInfo.fromProto(event.getAd());
                eventLog.setAd(ad);
                CpInfo cp = CpInfo.fromProto(event.getCp());
                eventLog.setCp(cp);
                PublishInfo publish = PublishInfo.fromProto(event.getPublish());
                eventLog.setPublish(publish);
                DeviceInfo device = DeviceInfo.fromProto(event.getDevice());
                eventLog.setDevice(device);
                return eventLog;
            }
        } catch (InvalidProtocolBufferException | JSONException ex) {
            LogHelper.printStackTrace(ex);
        }
        return null;
    }

    // -- 调用 removeSuperProperty / clearSuperProperties 均会删除Key
    public static void clearSuperProperties() {
        // The key is removed from the memory cache and from the preferences file, so
        // getSuperProperties cannot fall back to a stored copy.
        final String key = "superProperties";
        MemoryCache.remove(key);
        getPropertyStore().remove(key);
    }

    /**
     * Stores a cp user id. Values below 1 are replaced with -500, which is written raw to
     * AccountConfig and also put on cpInfo; for example 0 becomes -500 and 42 stays 42.
     */
    public static void setCpChannelIdValue(int cpUserId) throws InvalidParamException {
        if (!initialized) {
            throw new InvalidParamException("[please call method 'init' at the very beginning!!!]");
        }
        if (cpUserId < 1) {
            cpUserId = -500;
            AccountConfig.setCpUserIdRaw(-500);
        } else {
            AccountConfig.setCpUserId(cpUserId);
        }
        // cpInfo is non-null here because init creates it before setting initialized.
        cpInfo.setCpUserId(cpUserId);
    }

    /**
     * Records platform and auth user ids on publishInfo, which only initPublishData creates, so
     * that call must come first.
     */
    public static void setPublishChannel(int platformUserId, String authUserId) throws InvalidParamException {
        if (!initialized) {
            throw new InvalidParamException("[please call method 'init' at the very beginning!!!]");
        }
        AccountConfig.setReservedValue(platformUserId);
        AccountConfig.checkNotEmpty(authUserId);
        publishInfo.setUserIds(platformUserId, authUserId);
    }

    /**
     * Does not require init. All checks run before publishInfo is created or changed, so a failed
     * version check keeps earlier channel data. Repeated calls reuse the same PublishInfo and
     * overwrite its channel fields.
     */
    public static void initPublishData(int channelId, String subChannelId, String thirdPartySdkVer, String reunionSdkVer) throws InvalidParamException {
        PublishVersionCheck.acceptChannelId(channelId);
        PublishVersionCheck.acceptSdkSource(subChannelId);
        PublishVersionCheck.validateThirdPartySdkVer(thirdPartySdkVer);
        PublishVersionCheck.validateReunionSdkVer(reunionSdkVer);
        if (publishInfo == null) {
            publishInfo = new PublishInfo();
        }
        publishInfo.setChannelInfo(channelId, subChannelId, thirdPartySdkVer, reunionSdkVer);
    }

    /**
     * Double-checked initialization: the first check skips the lock once setup is done, and the
     * second stops a thread that waited on the lock from repeating setup. Setting initialized last
     * means other methods see it true only after cpInfo, session time and sequence are ready.
     */
    public static void init(Context p_ctx) {
        if (initialized) return;
        synchronized (lock) {
            if (initialized) return;
            if (context == null) context = p_ctx;
            // Cleared so that createEvent rebuilds device attributes on its next call.
            deviceAttr = null;
            cpInfo = new CpInfo();
            AccountConfig.setCpUserIdRaw(-500);
            // Integer.parseInt throws NumberFormatException if the configured string is not a
            // whole number, and initialized then stays false.
            AccountConfig.setCpUserIdRaw(Integer.parseInt(OrionConfig.defaultPackageTime));
            sessionStartTime = System.currentTimeMillis();
            eventSequence = 1;
            initialized = true;
        }
    }

    /**
     * Requires init. An empty adOptions becomes the text of an empty JSONObject, "{}". Without an
     * AdConfig, only default ad fields are set and media setup is skipped. Otherwise the ad fields
     * come from the config, mediaAppChannel ends up as the log id, and MediaHelper is initialized.
     */
    public static void initAdConfigData(Context ctx, String adOptions, String mediaAppChannel) {
        if (!initialized) {
            throw new InvalidParamException("[please call method 'init' at the very beginning!!!]");
        }
        if (StringHelper.isRealEmpty(adOptions)) {
            JSONObject json = new JSONObject();
            adOptions = json.toString();
            LogHelper.log(String.format("[initAdConfigData, adOptions is null, would user default value : %s .]", adOptions));
        }
        if (AdConfig.getAdConfig() == null) {
            LogHelper.log("[initAdConfigData, AdConfig is not exists, only init adOptions .]");
            initDefaultAdData(adOptions);
            return;
        }
        applyAdConfig(ctx, adOptions, mediaAppChannel);
        MediaHelper.initMedia(context);
    }

    /**
     * Fallback ad data: media id 0, ad SDK version "-500", empty click and log ids, and the
     * caller's adOptions. An existing AdInfo is reused instead of replaced.
     */
    private static void initDefaultAdData(String adOptions) {
        if (adInfo == null) adInfo = new AdInfo();
        final int defaultMediaId = 0;
        final String defaultAdSdkVer = "-500";
        final String defaultClickId = "";
        final String defualtLogId = "";
        adInfo.setFields(defaultMediaId, defaultAdSdkVer, adOptions, defaultClickId, defualtLogId);
    }

    /**
     * Initializes MemoryCache before asking OrionDeviceHelper for the OAID with certInfo, passing
     * the listener along. It uses the stored context, so init or setContext must come first.
     */
    public static void requestMsaCert(String certInfo, IMsaCertListener listener) {
        MemoryCache.init();
        OrionDeviceHelper.fetchOaid(context, certInfo, listener);
    }

    /**
     * The non-empty roleId is written into the cp role id; the non-empty roleName goes to
     * AccountConfig's role name. Empty arguments leave existing values unchanged.
     */
    public static void setCpAccount(String roleId, String roleName) throws InvalidParamException {
        if (!initialized) {
            throw new InvalidParamException("[please call method 'init' at the very beginning!!!]");
        }
        if (!StringHelper.isRealEmpty(roleId)) {
            // AccountConfig also keeps the role id, so a later initCpData copies it into cpInfo
            // again.
            AccountConfig.setRoleId(roleId);
            cpInfo.setRoleId(roleId);
        }
        if (!StringHelper.isRealEmpty(roleName)) {
            AccountConfig.setRoleName(roleName);
        }
    }

    /**
     * Requires init. A failed app id or version check throws before anything else changes. Package
     * details are read only when a context is stored. cpInfo then gets the app data plus the user
     * and role ids AccountConfig already holds, so account values set earlier carry over.
     */
    public static void initCpData(String appId, String appVer, int channelId) throws InvalidParamException {
        if (!initialized) {
            throw new InvalidParamException("[please call method 'init' at the very beginning!!!]");
        }
        AppInfo.initAppInfo(appId, appVer);
        if (context != null) {
            String packageName = AppInfoHelper2.getPackageName(context);
            AppInfo.setPackageName(packageName);
            // The variable is reused here: the second value is the app signature, and that is what
            // gets stored as the app name.
            packageName = AppInfoHelper2.getAppSignature(context);

            AppInfo.setAppName(packageName);
            if (context.getCacheDir() != null) {
                AppInfo.setCacheDir(context.getCacheDir().getPath());
            }
        }
        // CpConfigData stores negative channel ids as 0, while cpInfo receives the raw value.
        CpConfigData.setCpChannelId(channelId);
        cpInfo.setAppInfo(appId, appVer, channelId);
        cpInfo.setPackageInfo(AppInfo.getPackageName(), AppInfo.getAppName());
        cpInfo.setCpUserId(AccountConfig.getCpUserId());
        cpInfo.setRoleId(AccountConfig.getRoleId());
    }

    /**
     * Stores the whole JSON text under one key in both MemoryCache and the preferences file,
     * replacing any earlier set. A null object is logged and ignored. Needs initPropertyStore to
     * have run.
     */
    public static void setSuperProperties(JSONObject properties) {
        if (properties == null || StringHelper.isRealEmpty(properties.toString())) {
            LogHelper.error("game set superProperties param isNull");
            return;
        }
        final String key = "superProperties";
        MemoryCache.put(key, properties.toString());
        getPropertyStore().put(key, properties.toString());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Unlike init, this overwrites any stored context.
     */
    public static void setContext(Context p_ctx) {
        context = p_ctx;
    }

    /**
     * Reads the media id and version from the current AdConfig and validates the version. It then
     * fills the shared AdInfo with the click id from MediaDataHelper and the caller's channel. A
     * failed version check throws before adInfo is created or changed. The only caller checks
     * first that AdConfig exists.
     */
    private static void applyAdConfig(Context ctx, String adOptions, String channelId) {
        AdConfig config = AdConfig.getAdConfig();
        int mediaId = config.getMediaId();
        String adSdkVer = config.getVersionName();
        AdSdkVersionCheck.acceptMediaId(mediaId);
        AdSdkVersionCheck.validateAdSdkVer(adSdkVer);
        if (adInfo == null) adInfo = new AdInfo();
        String clickId = MediaDataHelper.getClickId(ctx);
        // The media app channel argument is stored in the log id slot.
        String logId = channelId;
        adInfo.setFields(mediaId, adSdkVer, adOptions, clickId, logId);
    }

    /**
     * Read-modify-write: loads the current properties, drops the key and writes the whole object
     * back through setSuperProperties, so both stores are updated.
     */
    public static void removeSuperProperty(String key) {
        JSONObject properties = getSuperProperties();
        if (properties != null && !StringHelper.isRealEmpty(properties.toString())) {
            properties.remove(key);
            setSuperProperties(properties);
        }
    }

    /**
     * Snapshot of the session-level fields. logSessionId is the session start time, debug is 1
     * only when the test environment flag returns 1, and each info block is added only once it
     * exists; device appears only after createEvent or createDeviceAttr has run. Any exception
     * during building is printed and the method returns null.
     */
    public static JSONObject buildBaseInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("logSessionId", sessionStartTime);
            if (OrionConfig.isTestEnvironmentEnabled() == 1) {
                object.put("debug", 1);
            } else {
                object.put("debug", 0);
            }
            if (cpInfo != null){
                object.put("cp", cpInfo.toJson());
            }
            if (publishInfo != null) {
                object.put("publish", publishInfo.toJson());
            }
            if (adInfo != null) {
                object.put("ad", adInfo.toJson());
            }
            if (deviceAttr != null) {
                object.put("device", deviceAttr.toJson());
            }
            return object;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static DeviceInfo getDeviceAttr() {
        return deviceAttr;
    }

    public static PublishInfo getPublishInfo() {
        return publishInfo;
    }

    /**
     * Reads the memory cache first and falls back to the preferences file when the cached text is
     * empty. Never returns null: a missing value and unparsable text both give a new empty
     * JSONObject.
     */
    public static JSONObject getSuperProperties() {
        final String key = "superProperties";
        final String defaultVal = "";
        String superProperties = MemoryCache.getString(key, defaultVal);
        if (StringHelper.isRealEmpty(superProperties)) {
            superProperties = getPropertyStore().getString(key, defaultVal);
        }
        if (StringHelper.isRealEmpty(superProperties)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(superProperties);
        } catch (JSONException ex) {
            LogHelper.printStackTrace(ex);
            return new JSONObject();
        }
    }

    /**
     * Returns -1 and logs an error when no AdConfig exists; otherwise returns the configured media
     * id.
     */
    public static int getMediaId2() {
        AdConfig adConfig = AdConfig.getAdConfig();
        if (adConfig == null) {
            LogHelper.error("[get media fail, config is null.]");
            return -1;
        }
        return adConfig.getMediaId();
    }

    public static com.lanrelor.sdk.core.device.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static PrefsStore getPropertyStore() {
        return propertyStore;
    }

    /**
     * Needs the context and the package name set by initCpData, because together they name the
     * private preferences file "<package>.orion". restoreDeviceInfo is called only after the store
     * is opened.
     */
    public static void initPropertyStore() {
        MemoryCache.init();
        cacheFileName = String.format("%s.%s", AppInfo.getPackageName(), "orion");
        propertyStore = new PrefsStore(context, cacheFileName, Context.MODE_PRIVATE);
        OrionDeviceHelper.restoreDeviceInfo();
    }

    /**
     * Fetches identifiers from the context once; later calls keep the first result.
     */
    public static void initDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = OrionDeviceHelper.getDeviceInfo(context);
        }
    }

    /**
     * Builds device attributes once from deviceInfo, so initDeviceInfo must run first; later calls
     * return the same object. Platform is fixed at 1, and OS, brand, model and user agent come
     * from DeviceHelper.
     */
    public static DeviceInfo createDeviceAttr() {
        if (deviceAttr == null) {
            deviceAttr = new DeviceInfo().setIds(deviceInfo.getClientId(), deviceInfo.getOaid(),
                    deviceInfo.getImei1(), deviceInfo.getImei2(), deviceInfo.getMac(), deviceInfo.getAndroidId());
            deviceAttr.setPlatform(1);
            final String os = DeviceHelper.getOsVersion();
            deviceAttr.setOsVer(os);
            final String brand = DeviceHelper.getBrand();
            deviceAttr.setBrand(brand);
            final String model = DeviceHelper.getModel();
            deviceAttr.setModel(model);
            final String ua = DeviceHelper.getUserAgent(context);
            deviceAttr.setUa(ua);
            // -- 设备安全相关
            final int emulator = EmulatorDetectHelper.detectEmulator();
            // The boolean environment checks are converted with BoolUtils.toInt, so all four
            // security flags are stored as ints like the emulator result.
            final int adbEnabled = BoolUtils.toInt(EnvironmentChecker.isAdbEnabled(context));
            final int hooked = BoolUtils.toInt(EnvironmentChecker.isHooked(context));
            final int rooted = BoolUtils.toInt(EnvironmentChecker.isRooted());
            deviceAttr.setSecurityFlags(emulator, adbEnabled, hooked, rooted);
        }
        return deviceAttr;
    }

    /**
     * Must run before any sendEvent, because posting an event needs the send handler created here.
     */
    public static void startEventThreads() {
        OrionHandlerThreads.startThreads();
    }

}
