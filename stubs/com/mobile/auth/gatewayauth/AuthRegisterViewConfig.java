// Stand-in for the one-key phone-number sign-in SDK (gateway auth through the mobile carrier; a
// sign-in service that can't be had here). It answers as on a device without a usable SIM, so the
// login screen falls back to SMS login.
package com.mobile.auth.gatewayauth;

import android.view.View;

/**
 * A view of the app's own put on the sign-in page, with what a tap on it does.
 */
public class AuthRegisterViewConfig {
    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        this.view = builder.view;
        this.rootViewId = builder.rootViewId;
        this.customInterface = builder.customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
