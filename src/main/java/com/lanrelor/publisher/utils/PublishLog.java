package com.lanrelor.publisher.utils;

/**
 * Log of the publisher SDK. debug and printStackTrace write only after setDebug(true); error, i and
 * warn always write.
 */
public class PublishLog {

    private static boolean debugEnabled = false;

    private static String tag = "GaiaPublisher";

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void debug(String log) {
        if (debugEnabled) android.util.Log.d(tag, log);
    }

    public static void error(String log) {
        android.util.Log.e(tag, log);
    }

    public static void i(String log) {
        android.util.Log.i(tag, log);
    }

    public static void warn(String log) {
        android.util.Log.w(tag, log);
    }

    public static void printStackTrace(Throwable e) {
        if (debugEnabled && e != null) {
            e.printStackTrace();
        }
    }
}
