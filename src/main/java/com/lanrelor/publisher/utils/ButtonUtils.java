package com.lanrelor.publisher.utils;

/**
 * Guards buttons against double taps.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;

    private static long lastClickTime = 0;

    private static int lastButtonId = -1;

    /**
     * True when the same view id was clicked less than a second ago; a click on another id is
     * never a double click.
     */
    public static synchronized boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD >= 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
