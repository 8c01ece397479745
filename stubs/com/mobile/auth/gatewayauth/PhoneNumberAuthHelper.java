// Stand-in for the one-key phone-number sign-in SDK (gateway auth through the mobile carrier; a
// sign-in service that can't be had here). It answers as on a device without a usable SIM, so the
// login screen falls back to SMS login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in with the phone number of the SIM: the carrier's gateway vouches for the number over
 * mobile data. Here there's no carrier gateway, so every request ends in onTokenFailed: with no
 * usable SIM (the case of this machine) the code says so, with a SIM the gateway is unreachable.
 * Results come on the main thread, after the call returns, as from the real service.
 */
public class PhoneNumberAuthHelper {

    static final String CODE_NO_SIM = "no_usable_sim";
    static final String CODE_GATEWAY_UNREACHABLE = "carrier_gateway_unreachable";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private final List<AuthRegisterViewConfig> registerViews = new ArrayList<>();
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String authSecret;
    private boolean closeOnBack;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.tokenListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
        this.authSecret = secret;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViews.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void closeAuthPageReturnBack(boolean closeOnBack) {
        this.closeOnBack = closeOnBack;
    }

    /**
     * No sign-in page is ever shown, so there's none to leave.
     */
    public void quitLoginPage() {
    }

    public String getCurrentCarrierName() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "";
        }
    }

    public void checkEnvAvailable(int type) {
        fail(tokenListener, null);
    }

    public void getLoginToken(Context context, int timeout) {
        fail(tokenListener, null);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        fail(null, listener);
    }

    private void fail(final TokenResultListener listener, final PreLoginResultListener preListener) {
        final TokenRet ret = hasUsableSim()
                ? TokenRet.failure(CODE_GATEWAY_UNREACHABLE, "carrier gateway can't be reached")
                : TokenRet.failure(CODE_NO_SIM, "no usable SIM card");
        if (reporter.isLoggerEnable()) {
            Log.w("PhoneNumberAuthHelper", "sign-in fails: " + ret.getMsg());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(ret.toJsonString());
                }
                if (preListener != null) {
                    preListener.onTokenFailed(getCurrentCarrierName(), ret.toJsonString());
                }
            }
        });
    }

    private boolean hasUsableSim() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
