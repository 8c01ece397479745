// Stand-in for the one-key phone-number sign-in SDK (gateway auth through the mobile carrier; a
// sign-in service that can't be had here). It answers as on a device without a usable SIM, so the
// login screen falls back to SMS login.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
