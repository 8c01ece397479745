package com.lanrelor.publisher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

/**
 * The publisher's date, string and keyboard helpers; those reunion's CommonUtil has too are
 * handed on to it.
 */
public class CommonUtil {

    public static String dateToString(Date date, String pattern) {
        return com.lanrelor.reunion.utils.CommonUtil.dateToString(date, pattern);
    }

    public static Date stringToDate(String text, String pattern) {
        return com.lanrelor.reunion.utils.CommonUtil.stringToDate(text, pattern);
    }

    /**
     * How long ago the date was, in the words the account list shows: days, hours, minutes, or
     * "just now" under 3 minutes.
     */
    public static String getDuration(Date date) {
        return com.lanrelor.reunion.utils.CommonUtil.getDuration(date);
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

    public static void showKeyboard(Activity activity, EditText et) {
        com.lanrelor.reunion.utils.CommonUtil.showKeyboard(activity, et);
    }

    public static boolean isBlank(final CharSequence cs) {
        return com.lanrelor.reunion.utils.CommonUtil.isBlank(cs);
    }

    public static boolean isNotBlank(final CharSequence cs) {
        return com.lanrelor.reunion.utils.CommonUtil.isNotBlank(cs);
    }

    public static boolean isAllBlank(final CharSequence... css) {
        return com.lanrelor.reunion.utils.CommonUtil.isAllBlank(css);
    }

    public static boolean isAnyBlank(final CharSequence... css) {
        return com.lanrelor.reunion.utils.CommonUtil.isAnyBlank(css);
    }

    public static boolean isNoneBlank(final CharSequence... css) {
        return com.lanrelor.reunion.utils.CommonUtil.isNoneBlank(css);
    }

    public static boolean isEmpty(String s) {
        return com.lanrelor.reunion.utils.CommonUtil.isEmpty(s);
    }

    public static boolean isMobile(String str) {
        return com.lanrelor.reunion.utils.CommonUtil.isMobile(str);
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
