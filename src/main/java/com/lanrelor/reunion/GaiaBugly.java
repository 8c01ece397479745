package com.lanrelor.reunion;

import android.content.Context;

import com.lanrelor.reunion.core.constant.CrashType;
import com.lanrelor.reunion.k.CrashReporter;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * 崩溃等异常跟踪服务
 */
public class GaiaBugly {

    /**
     * <p>
     * 设置Bugly 崩溃 上报中的userId
     * </p>
     * <br/>
     *
     * @param buglyUserId int
     */
    public static void setBuglyUserId(int buglyUserId) {
        // Passes the int user id straight through to the crash reporter.
        CrashReporter.setUserId(buglyUserId);
    }

    /**
     * <p>
     * Bugly设置用户自定义的场景标识tag。
     * </p>
     * <br/>
     *
     * @param context Context
     * @param buglyUserSceneTag int
     */
    public static void setBuglyUserSceneTag(Context context, int buglyUserSceneTag) {
        // The scene tag is an int and is passed through unchanged.
        CrashReporter.setUserSceneTag(context, buglyUserSceneTag);
    }

    /**
     * <p>
     * 设置Bugly本地自定义的键值对
     * </p>
     * <br/>
     *
     * @param context Context
     * @param buglyUserKey String
     * @param buglyUserValue String
     */
    public static void putBuglyUserData(Context context, String buglyUserKey, String buglyUserValue) {
        // Key and value are passed through without null or blank checks.
        CrashReporter.putUserData(context, buglyUserKey, buglyUserValue);
    }

    /**
     * <p>
     * Bugly上报测试
     * </p>
     * <br/>
     *
     * @param crashType CrashType
     */
    public static void testCrashReport(CrashType crashType) {
        // A null type is rejected here so that the crash reporter always gets a concrete crash
        // type.
        if (crashType == null) {
            ReunionLog.error("testCrashReport fail, crashType can not be null !");
            return;
        }

        CrashReporter.testCrash(crashType);
    }

}
