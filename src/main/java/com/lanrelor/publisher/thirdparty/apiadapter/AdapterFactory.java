/*
 * The static block runs once, the first time the class is used, and builds all eight adapters by
 * reflection from the package name plus a class name. The getters only return those fields, so
 * every caller has to treat a null result as the SDK being absent.
 */
package com.lanrelor.publisher.thirdparty.apiadapter;

import com.lanrelor.publisher.utils.PublishLog;

/**
 * Loads the third-party SDK adapters by class name, each once; an adapter whose class is absent
 * stays null, which callers read as "SDK not in this build".
 */
public class AdapterFactory {

    /**
     * The trailing dot lets load append a bare class name, so "WxAdapter" becomes the full name of
     * a class in this package.
     */
    private static final String PACKAGE = "com.lanrelor.publisher.thirdparty.apiadapter.";

    /**
     * These fields are written only by the static block and never reset, so an adapter that failed
     * to load stays null for the life of the process.
     */
    private static IWxAdapter wxAdapter;
    private static IQqAdapter qqAdapter;
    private static IWbAdapter wbAdapter;
    private static IDouyinAdapter douyinAdapter;
    private static ITapTapAdapter tapTapAdapter;
    private static IAliPayAdapter aliPayAdapter;
    private static IUnifyPayAdapter unifyPayAdapter;
    private static ICloudQuickPayAdapter cloudQuickPayAdapter;

    static {
        wxAdapter = load("WxAdapter", IWxAdapter.class);
        qqAdapter = load("QqAdapter", IQqAdapter.class);
        wbAdapter = load("WbAdapter", IWbAdapter.class);
        douyinAdapter = load("DouyinAdapter", IDouyinAdapter.class);
        tapTapAdapter = load("TapTapAdapter", ITapTapAdapter.class);
        aliPayAdapter = load("AliPayAdapter", IAliPayAdapter.class);
        unifyPayAdapter = load("UnifyPayAdapter", IUnifyPayAdapter.class);
        cloudQuickPayAdapter = load("CloudQuickPayAdapter", ICloudQuickPayAdapter.class);
    }

    /**
     * Each load has its own try, so one missing SDK does not stop the others.
     */
    private static <T> T load(String className, Class<T> type) {
        try {
            // newInstance needs a no-argument constructor. A class that does not implement the
            // interface fails in cast, and that failure is caught the same way as a missing class.
            T adapter = type.cast(Class.forName(PACKAGE + className).newInstance());
            PublishLog.i(String.format("[init %s success.]", className));
            return adapter;
        } catch (Exception e) {
            // The warning is always logged, while the stack trace shows only when PublishLog debug
            // is on.
            PublishLog.warn(String.format("[init %s fail.]", className));
            PublishLog.printStackTrace(e);
            return null;
        }
    }

    public static IWxAdapter getWxAdapter() {
        return wxAdapter;
    }

    public static IQqAdapter getQqAdapter() {
        return qqAdapter;
    }

    public static IWbAdapter getWbAdapter() {
        return wbAdapter;
    }

    public static IDouyinAdapter getDouyinAdapter() {
        return douyinAdapter;
    }

    public static ITapTapAdapter getTapTapAdapter() {
        return tapTapAdapter;
    }

    public static IAliPayAdapter getAliPayAdapter() {
        return aliPayAdapter;
    }

    public static IUnifyPayAdapter getUnifyPayAdapter() {
        return unifyPayAdapter;
    }

    public static ICloudQuickPayAdapter getCloudQuickPayAdapter() {
        return cloudQuickPayAdapter;
    }
}
