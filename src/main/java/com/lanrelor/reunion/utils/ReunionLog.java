/*
 * Wraps android.util.Log under the tag "GaiaReunion" with a process-wide debug switch set through
 * setDebug. debug, both info overloads and printStackTrace emit only while the switch is on.
 * error, i and warn always log.
 */
package com.lanrelor.reunion.utils;

public class ReunionLog {

    /**
     * Off by default, so gated output stays silent until setDebug(true) is called.
     */
    private static boolean debugEnabled = false;

    private static String tag = "GaiaReunion";

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void debug(String log) {
        if (debugEnabled) android.util.Log.d(tag, log);
    }

    public static void error(String log) {
        android.util.Log.e(tag, log);
    }

    public static void error(String logTag, String log) {
        android.util.Log.e(logTag, log);
    }

    public static void i(String log) {
        android.util.Log.i(tag, log);
    }

    public static void info(String log) {
        if (debugEnabled) android.util.Log.i(tag, log);
    }

    public static void info(String logTag, String log) {
        if (debugEnabled) android.util.Log.i(logTag, log);
    }

    public static boolean isDEBUG() {
        return debugEnabled;
    }

    public static void printStackTrace(Throwable e) {
        if (debugEnabled && e != null) {
            e.printStackTrace();
        }
    }

    public static void warn(String log) {
        android.util.Log.w(tag, log);

    }
}
