/*
 * Holds process-wide state for the floating icon and for the return-to-game popup. Two flags track
 * whether the icon is hidden and whether it may be shown. A set of openIds records users who have
 * already been shown the popup. isEligibleForReturnPopup chains its checks and reads that set, and
 * callers add to it through markOpenIdShown, so each openId passes at most once per process. Dates
 * are compared as calendar days in the default time zone.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.view.floatpop.GaiaFloatView;
import com.lanrelor.publisher.core.bean.UserAuthInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class LoginStateManager {

    /**
     * 浮标是否隐藏
     */
    private static boolean floatHidden = false;

    /**
     * 已经弹出返回游戏窗口的用户openid
     */
    private static Set<String> openIdSet = new HashSet<>();

    /**
     * 是否允许浮标显示
     */
    private static boolean floatEnabled = false;

    public static boolean isFloatHidden() {
        return floatHidden;
    }

    /**
     * Returns true only when regType is 6, the identity flag is nonzero, the openId is not yet
     * marked, and neither the registration date nor the last auth date falls on today.
     * userAuthInfo must not be null.
     */
    public static boolean isEligibleForReturnPopup(UserAuthInfo userAuthInfo) {
        if (6 != userAuthInfo.getRegType()) {
            return false;
        }
        // 账号已实名
        if (userAuthInfo.getIdentityFlag() == 0) {
            return false;
        }
        //未弹出过返回窗口
        if (openIdSet.contains(userAuthInfo.getOpenId())) {
            return false;
        }
        //注册日期不是今天
        if (isSameDay(userAuthInfo.getRegDate())) {
            return false;
        }
        //授权日期不是今天
        return !isSameDay(userAuthInfo.getLastAuthDate());
    }

    /**
     * Returns false when the openId was already in the set, so a repeated call is harmless.
     */
    public static boolean markOpenIdShown(String openid) {
        // 添加到 openidSet
        return openIdSet.add(openid);
    }

    private static boolean isSameDay(Date date) {
        //date为null，大概率为没有这个数据，直接返回false
        if (date == null) {
            return false;
        }
        // Days are compared as yyyy-MM-dd strings in the default time zone. For example, 23:59 and
        // 00:01 on the following day count as different days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString1 = dateFormat.format(date);
        String dateString2 = dateFormat.format(new Date());
        return dateString1.equals(dateString2);
    }

    public static boolean isFloatEnabled() {
        return floatEnabled;
    }

    public static void hideFloat() {
        floatHidden = true;
    }

    public static void showFloat() {
        floatEnabled = true;
    }

    /**
     * Resets both flags together. It also lowers the news count on the float view when one exists.
     */
    public static void disableFloat() {
        floatHidden = false;
        floatEnabled = false;
        GaiaFloatView floatView = FloatViewManager.getFloatView();
        if (floatView != null) {
            floatView.decrementNewsCount();
        }
    }

}
