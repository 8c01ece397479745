/*
 * Wraps PhoneNumberAuthHelper for one-key phone login: accelerateLoginPage and checkEnvAvailable
 * first require LoginHelper2.isOneKeyLoginSupported, then initAuthHelper rebinds the static helper
 * with the package's secret and a new token listener. accelerateLoginPage only prefetches and logs
 * timing, while checkEnvAvailable stores a BoolCallback that the token listener's success or
 * failure reaches through handleResult. That callback fires once and is then cleared, and a newer
 * checkEnvAvailable call replaces an earlier callback that has not yet fired.
 */
package com.lanrelor.publisher.account.service;

import android.app.Activity;

import com.lanrelor.publisher.account.callback.BoolCallback;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.utils.PublishLog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class OneKeyAuthHelper {

    private static PhoneNumberAuthHelper authHelper;
    private static BoolCallback resultListener;

    private static TokenResultListener createTokenListener() {
        return new TokenResultListener() {
            @Override
            public void onTokenFailed(String ret) {
                // Token failures and successes are reduced to false and true; the ret text is only
                // logged.
                PublishLog.error("oneKeyAuth onTokenFailed, ret : " + ret);
                handleResult(false);
            }

            @Override
            public void onTokenSuccess(String ret) {
                PublishLog.debug("oneKeyAuth onTokenSuccess, ret : " + ret);
                handleResult(true);
            }
        };
    }

    /**
     * 预取授权页，降低拉起授权页时间
     */
    public static void accelerateLoginPage(final Activity activity) {
        if (!LoginHelper2.isOneKeyLoginSupported()) {
            PublishLog.warn("accelerateLoginPage fail, not support MobileOneKeyLogin !");
            return;
        }
        // Re-initialised on each call, so the helper carries a fresh token listener and the
        // current secret.
        OneKeyAuthHelper.initAuthHelper(activity, AppInfoHelper.getAppPckConfig().getMobileOneKeyAuthSecret());
        final long startTime = System.currentTimeMillis();
        // 4000 is passed through to the library; these results are only logged with elapsed time
        // and never reach the stored callback.
        OneKeyAuthHelper.authHelper.accelerateLoginPage(4000, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(String ret, String msg) {
                PublishLog.warn(String.format(
                        "OneKeyAuthHelper accelerateLoginPage onTokenFailed cost time(ms) : %d, ret : %s, msg : %s",
                        System.currentTimeMillis() - startTime, ret, msg
                ));
            }

            @Override
            public void onTokenSuccess(String ret) {
                PublishLog.debug(String.format("OneKeyAuthHelper accelerateLoginPage onTokenSuccess cost time(ms) : %d, ret : %s", System.currentTimeMillis() - startTime, ret));
            }
        });
    }

    public static void checkEnvAvailable(Activity activity, BoolCallback flagListener) {
        // Stored before the support check so the unsupported path can report false through
        // handleResult.
        OneKeyAuthHelper.resultListener = flagListener;
        if (!LoginHelper2.isOneKeyLoginSupported()) {
            OneKeyAuthHelper.handleResult(false);
            return;
        }
        OneKeyAuthHelper.initAuthHelper(activity, AppInfoHelper.getAppPckConfig().getMobileOneKeyAuthSecret());
        // The answer arrives later through the token listener installed by initAuthHelper, not as
        // a return value.
        OneKeyAuthHelper.authHelper.checkEnvAvailable(2);
    }

    public static void initAuthHelper(Activity activity, String secret) {
        long startTime = System.currentTimeMillis();
        OneKeyAuthHelper.authHelper = PhoneNumberAuthHelper.getInstance(activity, OneKeyAuthHelper.createTokenListener());
        OneKeyAuthHelper.authHelper.getReporter().setLoggerEnable(true);
        OneKeyAuthHelper.authHelper.setAuthSDKInfo(secret);
        PublishLog.debug("OneKeyAuthHelper init cost time(ms) : " + (System.currentTimeMillis() - startTime));
    }

    private static void handleResult(boolean resultFlag) {
        if (OneKeyAuthHelper.resultListener == null) {
            PublishLog.error(String.format("checkEnvAvailable handleResult fail, mFlagListener is null, resultFlag : %b", resultFlag));
            return;
        }
        OneKeyAuthHelper.resultListener.onResult(resultFlag);
        PublishLog.debug(String.format("checkEnvAvailable handleResult finish, resultFlag : %b", resultFlag));
        // Clearing after delivery makes any later token result log an error instead of calling
        // back a second time.
        OneKeyAuthHelper.resultListener = null;
    }
}
