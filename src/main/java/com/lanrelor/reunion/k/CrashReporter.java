/*
 * Forwards crash-reporting calls to a Bugly adapter created by reflection. initBugly creates the
 * adapter only when an app ID is configured, and keeps it only after the adapter's init succeeds.
 * Every other method first passes through ensureAdapter, which logs and returns without effect
 * while no adapter is held. The adapter is one static field shared by all callers, and a later
 * successful initBugly replaces it.
 */
package com.lanrelor.reunion.k;

import android.content.Context;

import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.constant.CrashType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.thirdparty.apiadapter.IBuglyAdapter;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * 错误上报管理
 *
 */
public class CrashReporter {
    private static IBuglyAdapter adapter;

    public static void setUserId(int deviceId) {
        if (!ensureAdapter("setUserId")) {
            return;
        }
        // The int ID reaches the adapter as its decimal string.
        adapter.setUserId(String.valueOf(deviceId));
    }

    public static void setUserSceneTag(Context context, int sceneId) {
        if (!ensureAdapter("setUserSceneTag")) {
            return;
        }
        adapter.setUserSceneTag(context, sceneId);
    }

    public static void initBugly(Context context, ReunionConfig reunionConfig) {
        try {
            String buglyAppId = AppInfoHelper.getBuglyAppId();
            // Returning here leaves the field untouched, so an adapter set by an earlier call
            // stays in use.
            if (CommonUtil.isBlank(buglyAppId)) {
                return;
            }

            // The implementation is looked up by class name, so a build without that class fails
            // with ClassNotFoundException, which is logged below.
            Object targetObject = Class.forName("com.lanrelor.reunion.thirdparty.apiadapter.bugly.BuglyAdapter").newInstance();
            if (targetObject == null) {
                ReunionLog.error("initBuglySDK fail, buglyAdapter is not exists!");
                return;
            }
            // Assigned only after init succeeds, so if init throws, adapter is not kept.
            IBuglyAdapter buglyAdapter = (IBuglyAdapter) targetObject;
            buglyAdapter.init(context, reunionConfig);
            adapter = buglyAdapter;
        } catch (Exception e) {
            // Failures from the lookup, instantiation, cast or init are logged with their message
            // only and not rethrown.
            ReunionLog.error("initBuglySDK fail, error exception:" + e.getMessage());
        }
    }

    public static void putUserData(Context context, String key, String value) {
        if (!ensureAdapter("putUserData")) {
            return;
        }
        adapter.putUserData(context, key, value);
    }

    public static void testCrash(CrashType crashType) {
        if (!ensureAdapter("testCrash")) {
            return;
        }
        // Crash types other than these three, and null, do nothing.
        if (CrashType.JAVA_CRASH == crashType) {
            adapter.testJavaCrash();
        } else if (CrashType.ANR_CRASH == crashType) {
            adapter.testAnrCrash();
        } else if (CrashType.NATIVE_CRASH == crashType) {
            adapter.testNativeCrash();
        }
    }

    private static boolean ensureAdapter(String funName) {
        if (adapter == null) {
            ReunionLog.error(String.format("%s fail, buglyAdapter is not exists, please init sdk first !", funName));
            return false;
        }
        return true;
    }
}
