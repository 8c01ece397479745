/*
 * Declares crash-reporting operations: setup from a Context and ReunionConfig, user id, scene tag
 * and key-value data, and deliberate Java, native and ANR test crashes.
 */
package com.lanrelor.reunion.thirdparty.apiadapter;

import android.content.Context;

import com.lanrelor.reunion.core.config.ReunionConfig;

/**
 * BUGLY异常上报接口
 */
public interface IBuglyAdapter {

    void init(Context context, ReunionConfig config);

    void setUserId(String userId);

    void testJavaCrash();

    void testNativeCrash();

    void testAnrCrash();

    void setUserSceneTag(final Context context, final int tag);

    void putUserData(Context context, String key, String value);
}
