/*
 * Thin static entry points for the real-name and minor anti-addiction checks, each passing
 * straight through to LoginHelper or RealNameVerifyHelper. Only verifyIdentity requires SDK init,
 * and it validates its arguments first, logging instead of calling back when any is missing.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.core.bean.RealNameInfo;
import com.lanrelor.reunion.core.constant.RealNameStartWay;
import com.lanrelor.reunion.core.helper.LoginHelper;
import com.lanrelor.reunion.core.helper.RealNameVerifyHelper;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * 未成年人防沉迷模块
 */
public class GaiaAddict {

    /**
     * 取消用户信息认证
     */
    public static void cancelVerifyIdCheck() {
        LoginHelper.disableVerifyIdAtLogin();
    }

    /**
     * <p>
     * 检查本地实名认证缓存信息
     * </p>
     * <br/>
     * @return {@link RealNameInfo}，本地缓存的实名认证信息
     */
    public static RealNameInfo checkCacheRealNameInfo() {
        return RealNameVerifyHelper.checkCacheRealNameInfo();
    }

    /**
     * <p>
     *     设置儿童防沉迷系统展示相关提示信息
     * </p>
     */
    public static void setShowChildAddictNotice() {
        // Always passes true; nothing here turns the notice back off.
        LoginHelper.setShowChildAddictNotice(true);
    }

    /**
     * <p>
     * 用户信息检测接口，需要 SDK 初始化完成
     * </p>
     *
     * @param activity Activity ，直接透传接入方游戏 Activity 即可
     * @param verifyIdListener {@link ReunionVerifyIdentityListener}，用户信息检测回调接口
     * @param realNameStartWay {@link RealNameStartWay}，需要 SDK 进行用户信息检测的入口标识
     * @param realNameMessage 实名信息
     * @param newUserVipGoodsInfo 新用户 VIP 商品信息
     */
    public static void verifyIdentity(Activity activity,
                                      ReunionVerifyIdentityListener verifyIdListener,
                                      RealNameStartWay realNameStartWay, String realNameMessage, String newUserVipGoodsInfo) {
        // Before SDK init the call just returns, so the listener is never invoked.
        if (!ReunionSDK.checkSdkInited("verifyIdentity")) {
            return;
        }
        // Arguments are checked in order, so only the first missing one is logged; realNameMessage
        // and newUserVipGoodsInfo may be null and pass through unchecked.
        String errMsg = "";
        if (activity == null) {
            errMsg = "verifyIdentity fail, activity can not be  null!";
        } else if (verifyIdListener == null) {
            errMsg = "verifyIdentity fail, reunionVerifyIdentityListener can not be null!";
        } else if (realNameStartWay == null) {
            errMsg = "verifyIdentity fail, realNameStartWay can not be null!";
        } else {
            RealNameVerifyHelper.verifyRealName(activity, verifyIdListener, realNameStartWay, realNameMessage, newUserVipGoodsInfo);
            // Returning here skips the error log, which runs only when a check failed.
            return;
        }
        ReunionLog.error(errMsg);
    }

}
