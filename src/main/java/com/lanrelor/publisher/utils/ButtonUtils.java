package com.lanrelor.publisher.utils;

/**
 * Guards buttons against double taps.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;

    /**
     * True when the same view id was clicked less than a second ago (reunion's guard with the
     * publisher's interval).
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return com.lanrelor.reunion.utils.ButtonUtils.isFastDoubleClick(buttonId, DIFF);
    }
}
