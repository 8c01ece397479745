/*
 * Exposes device and client identifiers; only getClientId requires SDK init and returns null
 * before it, while the other two call their helpers directly.
 */
package com.lanrelor.reunion;

import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.reunion.core.helper.BaseInfoHelper;

/**
 * 设备相关基本信息提供管理
 */
public class GaiaDevice {

    /**
     * <p>获取设备唯一标识</p>
     * <br/>
     *
     * @return String
     */
    public static String getDeviceId() {
        return BaseInfoHelper.getDeviceId();
    }

    /**
     * <p>获取客户端标识，需要 SDK 初始化完成</p>
     * <br/>
     *
     * @return String
     */
    public static String getClientId() {
        if (!ReunionSDK.checkSdkInited("getClientId")) {
            return null;
        }
        return OrionDeviceHelper.getClientId();
    }

    /**
     * Returns whatever OrionDeviceHelper reports, with no init check.
     */
    public static int getEmulator() {
        return OrionDeviceHelper.getEmulator();
    }
}
