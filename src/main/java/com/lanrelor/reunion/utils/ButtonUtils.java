package com.lanrelor.reunion.utils;

/**
 * Guards buttons against repeated taps: a second click on the same view within the interval
 * counts as a fast double click.
 */
public class ButtonUtils {

    private static final long CLICK_INTERVAL = 500;

    private static long lastClickTime;
    private static int lastViewId = -1;

    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick(viewId, CLICK_INTERVAL);
    }

    /**
     * The publisher's screens pass their own interval.
     */
    public static synchronized boolean isFastDoubleClick(int viewId, long interval) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < interval;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }
}
