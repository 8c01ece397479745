/*
 * Writes messages to the Android log under the tag SDKCore, mapping levels 2 to 6 onto Log.v,
 * Log.d, Log.i, Log.w and Log.e. Error and stack-trace output is always written. Debug output is
 * written only when OrionConfig reports data debugging as 1, and the overload that takes no level
 * uses the adjustable logLevel.
 */
package com.lanrelor.sdk.core.utils;

import android.util.Log;

import com.lanrelor.orion.sdk.core.config.OrionConfig;

public class LogHelper {
    private static final String DEFAULT_LOG_TAG = "SDKCore";
    /**
     * Level used by log(String, Throwable...). It starts at 2, which maps to verbose, and is
     * changed through setLogLevel.
     */
    public static int logLevel = 2;

    public LogHelper() {
    }

    public static void debug(String str, Throwable... throwables) {
        if (OrionConfig.isDataDebugEnabled() == 1) {
            log(str, 3, throwables);
        }

    }

    public static void error(String str, Throwable... throwables) {
        log(str, 6, throwables);
    }

    /**
     * Only the first throwable is attached and any others are ignored. A level outside 2..6
     * matches no case, so nothing is written.
     */
    private static void log(String str, int level, Throwable... throwables) {
        Throwable t = null;
        if (throwables != null && throwables.length > 0) {
            t = throwables[0];
        }

        switch(level) {
            case 2:
                if (t != null) {
                    Log.v("SDKCore", str, t);
                } else {
                    Log.v("SDKCore", str);
                }
                break;
            case 3:
                if (t != null) {
                    Log.d("SDKCore", str, t);
                } else {
                    Log.d("SDKCore", str);
                }
                break;
            case 4:
                if (t != null) {
                    Log.i("SDKCore", str, t);
                } else {
                    Log.i("SDKCore", str);
                }
                break;
            case 5:
                if (t != null) {
                    Log.w("SDKCore", str, t);
                } else {
                    Log.w("SDKCore", str);
                }
                break;
            case 6:
                if (t != null) {
                    Log.e("SDKCore", str, t);
                } else {
                    Log.e("SDKCore", str);
                }
        }

    }

    public static void log(String str, Throwable... throwables) {
        log(str, logLevel, throwables);
    }

    public static void printStackTrace(Exception e) {
        // Uses the exception's message as the log text and attaches the exception itself at error
        // level.
        printStackTrace(e.getMessage(), e);
    }

    public static void printStackTrace(String text, Exception e) {
        log(text, 6, e);
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
