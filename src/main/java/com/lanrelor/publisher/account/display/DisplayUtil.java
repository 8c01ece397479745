/*
 * Converts between dp and pixels using the display density, and reads the screen width and height
 * in pixels from the default display. Each call reads the metrics again.
 */
package com.lanrelor.publisher.account.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸转换工具类
 */
public class DisplayUtil {

    /**
     * 将dp值转成像素值
     */
    public static int dpToPx(Context context, float dp) {
        final float scale;
        try {
            // If reading the density throws, for example on a null context, the value is returned
            // truncated, as if the density were 1.
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将像素值转成dp值
     */
    public static int pxToDp(Context context, float px) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) px;
        }
        // Same rounding in the other direction: 100 px at density 3 gives 33.33 + 0.5, so 33.
        return (int) (px / scale + 0.5f);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the new DisplayMetrics stays unfilled, so the width returned is
        // 0.
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the height returned is likewise 0.
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
