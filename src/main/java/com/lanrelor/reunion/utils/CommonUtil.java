package com.lanrelor.reunion.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

    public static String blurry(String str) {
        if (isBlank(str)) {
            return str;
        }
        if (str.length() == 1) {
            return str;
        } else if (str.length() == 2) {
            return "*" + str.substring(1);
        } else if (str.length() == 3 || str.length() == 4) {
            return str.substring(0, 1) + "**" + str.substring(str.length() - 1);
        } else if (str.length() == 5 || str.length() == 6) {
            return str.substring(0, 2) + "**" + str.substring(str.length() - 2);
        } else if (str.length() == 7 || str.length() == 8 || str.length() == 9 || str.length() == 10) {
            return str.substring(0, 3) + "***" + str.substring(str.length() - 3);
        } else {
            return str.substring(0, 4) + "****" + str.substring(str.length() - 4);
        }
    }

    public static String blurryAccount(String str) {
        if (isBlank(str)) {
            return str;
        } else {
            if (str.length() < 4) {
                return str;
            }
            return String.format("%s****%s", str.substring(0, 2), str.substring(str.length() - 2));
        }
    }

    public static String blurryPhone(String str) {
        if (isBlank(str)) {
            return str;
        } else {
            return String.format("%s****%s", str.substring(0, 3), str.substring(str.length() - 4));
        }
    }

    /**
     * 将指定的日期 date 按照指定的 pattern 格式化成日期字符串
     */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getDuration(Date date) {
        if (date == null) {
            return "";
        }
        long d1 = date.getTime();
        int min = (int)((System.currentTimeMillis() - d1) / 1000 / 60);
        double cday = min / (60 * 24d);
        DecimalFormat df3 = new DecimalFormat("###");
        if(cday > 1){
            return df3.format(cday) + "天前";
        }
        int chour = min / 60;
        if(chour > 1) {
            return df3.format((chour)) + "小时前";
        }
        if(min < 3){
            return "刚刚";
        }
        return df3.format(min) + "分钟前";
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void hideKeyboardManual(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = act.getWindow().peekDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * <p>
     * Checks if all of the CharSequences are empty ("") or null or whitespace
     * only.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * @param css
     *            the CharSequences, may be null or empty
     * @return {@code true} if all strings are null, empty or whitespace,
     *         {@code true} if there are no CharSequence
     */
    public static boolean isAllBlank(final CharSequence... css) {
        if (css == null || css.length == 0) {
            return true;
        }
        for (final CharSequence cs : css) {
            if (isNotBlank(cs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * Checks if any one of the CharSequences are empty ("") or null or
     * whitespace only.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * @param css
     *            the CharSequences to check, may be null or empty
     * @return {@code true} if any of the CharSequences are null, empty or
     *         whitespace, {@code false} if all the CharSequences are not blank
     *         or there are no CharSequence
     */
    public static boolean isAnyBlank(final CharSequence... css) {
        if (css == null || css.length == 0) {
            return false;
        }
        for (final CharSequence cs : css) {
            if (isBlank(cs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>
     * Checks if a CharSequence is empty (""), null or whitespace only.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * @param cs
     *            the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace
     */
    public static boolean isBlank(final CharSequence cs) {
        final int strLen = cs == null ? 0 : cs.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isJSONString(String str) {
        try {
            JSONObject obj=new JSONObject(str);
            return true;
        } catch(JSONException e) {
            return false;
        }
    }

    public static boolean isMobile(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return str.trim().length() == 11;
    }

    /**
     * <p>
     * Checks if none of the CharSequences are empty (""), null or whitespace only.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * @param css
     *            the CharSequences to check, may be null or empty
     * @return {@code true} if none of the CharSequences are empty or null or
     *         whitespace
     */
    public static boolean isNoneBlank(final CharSequence... css) {
        return !isAnyBlank(css);
    }

    /**
     * <p>
     * Checks if a CharSequence is not empty (""), not null and not whitespace only.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * @param cs
     *            the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not empty and not null and
     *         not whitespace
     */
    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * 弹出输入法
     */
    public static void showKeyboard (Activity activity, EditText et) {
        if (et != null && activity != null) {
            et.setSelection(et.getText().length());
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /*
     * 将字符串按指定格式解析为日期
     */
    public static Date stringToDate(String cc_time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(cc_time);
        } catch (Exception e) {
            return null;
        }
    }
}
