/*
 * Starts third-party login through the user adapter, keeping the caller's listener in a static
 * field that getThirdAuthListener exposes; each call replaces the previous listener.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.listener.ReunionThirdAuthListener;

/**
 * 第三方登录Helper.
 */
public class ThirdAuthHelper {
    private static ReunionThirdAuthListener thirdAuthListener;

    public static void openThirdAuth(Activity activity, ReunionThirdAuthListener listener) {
        thirdAuthListener = listener;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.OPEN_THIRD_AUTH);
    }

    public static ReunionThirdAuthListener getThirdAuthListener() {
        return thirdAuthListener;
    }
}
