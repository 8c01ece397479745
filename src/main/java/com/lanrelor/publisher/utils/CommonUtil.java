package com.lanrelor.publisher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommonUtil {

    /**
     * 将指定的日期 date 按照指定的 pattern 格式化成日期字符串
     */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /*
     * 将字符串按指定格式解析为日期
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * How long ago the date was, in the words the account list shows: days, hours, minutes, or
     * "just now" under 3 minutes.
     */
    public static String getDuration(Date date) {
        if (date == null) {
            return "";
        }
        int min = (int) ((System.currentTimeMillis() - date.getTime()) / 1000 / 60);
        double day = min / (60 * 24d);
        DecimalFormat df = new DecimalFormat("###");
        if (day > 1) {
            return df.format(day) + "天前";
        }
        int hour = min / 60;
        if (hour > 1) {
            return df.format(hour) + "小时前";
        }
        if (min < 3) {
            return "刚刚";
        }
        return df.format(min) + "分钟前";
    }

    /**
     * Masks the middle of a mobile number, e.g. 13812345678 gives 138****5678; numbers shorter
     * than 7 characters are returned as they are.
     */
    public static String getShowMobile(String mobile) {
        if (isBlank(mobile) || mobile.length() < 7) {
            return mobile;
        }
        return String.format("%s****%s", mobile.substring(0, 3), mobile.substring(mobile.length() - 4));
    }

    /**
     * Hides the soft keyboard of the given view, or of the activity's window when view is null.
     */
    public static void hideKeyboardManual(Activity act, View view) {
        if (act == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = view != null ? view : act.getWindow().peekDecorView();
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * 弹出输入法
     */
    public static void showKeyboard(Activity activity, EditText et) {
        if (et != null && activity != null) {
            et.setSelection(et.getText().length());
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Checks if a CharSequence is empty (""), null or whitespace only.
     */
    public static boolean isBlank(final CharSequence cs) {
        final int strLen = cs == null ? 0 : cs.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * True when there are no values or every value is blank.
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
     * True when at least one value is blank; false when there are no values.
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

    public static boolean isNoneBlank(final CharSequence... css) {
        return !isAnyBlank(css);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isMobile(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return str.trim().length() == 11;
    }

    /**
     * Joins the list with commas, e.g. [1, 3, 2] gives "1,3,2"; null gives "".
     */
    public static String listToString(List<Integer> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (Integer item : list) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /**
     * The longest prefix of text whose bytes in the charset are at most maxBytes, so a character
     * is never cut in half: with GBK and 5 bytes, "ab中文" gives "ab中".
     */
    public static String subStringByBytes(int maxBytes, String charset, String text) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int next = text.offsetByCodePoints(end, 1);
            bytes += text.substring(end, next).getBytes(charset).length;
            if (bytes > maxBytes) {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }
}
