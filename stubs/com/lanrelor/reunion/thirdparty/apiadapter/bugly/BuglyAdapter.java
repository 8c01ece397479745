// Stand-in for the Bugly crash reporting SDK adapter (a crash service, not available here): keeps
// the user id, scene tag and user data, and logs uncaught crashes with them before the previous
// handler runs.
package com.lanrelor.reunion.thirdparty.apiadapter.bugly;

import android.content.Context;
import android.util.Log;

import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.thirdparty.apiadapter.IBuglyAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Crashes are only written to the Android log with the kept user id, scene tag and user data,
 * unlike Bugly, which reports them to its servers.
 */
public class BuglyAdapter implements IBuglyAdapter {

    private String userId;
    private int sceneTag;
    private final Map<String, String> userData = new HashMap<>();

    @Override
    public void init(Context context, ReunionConfig config) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("BuglyAdapter", String.format("crash, userId : %s, sceneTag : %d, userData : %s", userId, sceneTag, userData), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void testJavaCrash() {
        throw new RuntimeException("test java crash");
    }

    @Override
    public void testNativeCrash() {
        Log.w("BuglyAdapter", "native crash test is not available");
    }

    @Override
    public void testAnrCrash() {
        Log.w("BuglyAdapter", "anr test is not available");
    }

    @Override
    public void setUserSceneTag(Context context, int tag) {
        sceneTag = tag;
    }

    @Override
    public void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
