/*
 * Runs real-name verification through the user adapter and caches the outcome. verifyRealName
 * first asks shouldVerify whether a cached identity already answers the request. If not, it stores
 * the start way and, for ID checks, the name and ID number in static fields that
 * getRealNameStartWay and getExtraInfo expose, then calls the adapter with a wrapping listener.
 * checkCacheRealNameInfo likewise triggers an adapter call and returns whatever
 * refreshCacheRealNameInfo last stored.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.RealNameInfo;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RealNameStartWay;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameVerifyHelper {
    private static RealNameInfo cacheRealNameInfo;
    private static RealNameStartWay startWay;
    private static JSONObject extraInfo;

    public static RealNameInfo checkCacheRealNameInfo() {
        // The adapter call comes first, so a refresh it makes before returning is seen; otherwise
        // the previous cached value, or null, is returned.
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null, FuncType.CHECK_CACHE_REAL_NAME_INFO);
        return cacheRealNameInfo;
    }

    /**
     * 实名制验证.
     *
     * @param activity
     * @param listener
     * @param startWay 跳转方式
     * @param realName 真实姓名
     * @param idCardNo 身份证号码
     */
    public static void verifyRealName(Activity activity, final ReunionVerifyIdentityListener listener,
                                      RealNameStartWay startWay, String realName, String idCardNo) {
        if (!shouldVerify(activity, listener)) {
            return;
        }
        storeVerifyParams(startWay, realName, idCardNo);
        try {
            // Wraps the caller's listener so that a success first caches adultFlag and age through
            // UserAuthHelper.updateIdentity; optInt gives 0 for either key when it is missing.
            ReunionVerifyIdentityListener reunionVerifyIdentityListener = new ReunionVerifyIdentityListener() {

                @Override
                public void onFailed(String errMsg) {
                    listener.onFailed(errMsg);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    int adultFlag = jsonObject.optInt("adultFlag");
                    int age = jsonObject.optInt("age");
                    //缓存当前用户的年龄，是否成年
                    UserAuthHelper.updateIdentity(adultFlag, age);
                    listener.onSuccess(jsonObject);
                }

                @Override
                public void onUnsupported() {
                    listener.onUnsupported();
                }
            };
            //实名制相关
            ReunionSDK.getAdapterFactory().adtUser().verifyRealNameInfo(activity, reunionVerifyIdentityListener);
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            // An exception thrown while starting verification is reported through onFailed with
            // the localized "rn_msg_error_open_failed" string.
            listener.onFailed(activity.getResources().getString(RViewHelper.getStringIdByName("rn_msg_error_open_failed")));
        }
    }

    //保存校验信息
    private static void storeVerifyParams(RealNameStartWay startWay, String realName, String idCardNo) {
        RealNameVerifyHelper.startWay = startWay;
        // A fresh object replaces the old one on every call, so ways other than ID_INFO_CHECK
        // leave it empty rather than holding earlier ID data.
        extraInfo = new JSONObject();
        if (RealNameStartWay.ID_INFO_CHECK == startWay) {
            try {
                extraInfo.put("realName", realName);
                extraInfo.put("idCardNo", idCardNo);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
        }
    }

    //判断验证是否可用
    private static boolean shouldVerify(Activity activity, ReunionVerifyIdentityListener listener) {
        UserAuthInfo validUserAuthInfo = UserAuthHelper.getValidUserAuthInfo();
        // No cached auth info, or an identity flag of 0, means verification must run. Otherwise
        // the cached adultFlag and age go to onSuccess, and returning false stops verifyRealName
        // before the adapter is called.
        if (validUserAuthInfo == null || validUserAuthInfo.getIdentityFlag() == 0) {
            return true;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adultFlag", validUserAuthInfo.getAdultFlag());
            jsonObject.put("age", validUserAuthInfo.getAge());
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        listener.onSuccess(jsonObject);
        return false;
    }

    public static JSONObject getExtraInfo() {
        return extraInfo;
    }

    public static RealNameStartWay getRealNameStartWay() {
        return startWay;
    }

    public static void refreshCacheRealNameInfo(RealNameInfo realNameInfo) {
        RealNameVerifyHelper.cacheRealNameInfo = realNameInfo;
    }
}
