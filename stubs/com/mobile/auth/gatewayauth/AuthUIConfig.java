// Stand-in for the one-key phone-number sign-in SDK (gateway auth through the mobile carrier; a
// sign-in service that can't be had here). It answers as on a device without a usable SIM, so the
// login screen falls back to SMS login.
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * How the sign-in page looks: each setting is kept by name until the page is drawn.
 */
public class AuthUIConfig {
    /**
     * Settings are only stored: this stub has no getters and nothing in the class reads the map,
     * so no setting changes anything, unlike the SDK's AuthUIConfig, which exposes each setting
     * through a getter for drawing its sign-in page.
     */
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }


    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("appPrivacyColor", baseColor + "," + linkColor);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("appPrivacyOne", name + "|" + url);
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("appPrivacyTwo", name + "|" + url);
            return this;
        }

        public Builder setAuthPageActIn(String activityIn, String activityOut) {
            values.put("authPageActIn", activityIn + "," + activityOut);
            return this;
        }

        public Builder setAuthPageActOut(String activityIn, String activityOut) {
            values.put("authPageActOut", activityIn + "," + activityOut);
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            values.put("checkboxHidden", v);
            return this;
        }

        public Builder setCheckedImgPath(String v) {
            values.put("checkedImgPath", v);
            return this;
        }

        public Builder setDialogBottom(boolean v) {
            values.put("dialogBottom", v);
            return this;
        }

        public Builder setDialogHeight(int v) {
            values.put("dialogHeight", v);
            return this;
        }

        public Builder setDialogWidth(int v) {
            values.put("dialogWidth", v);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v) {
            values.put("logBtnBackgroundPath", v);
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            values.put("logBtnHeight", v);
            return this;
        }

        public Builder setLogBtnLayoutGravity(int v) {
            values.put("logBtnLayoutGravity", v);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int v) {
            values.put("logBtnMarginLeftAndRight", v);
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            values.put("logBtnOffsetY", v);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v) {
            values.put("logBtnToastHidden", v);
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            values.put("logBtnWidth", v);
            return this;
        }

        public Builder setLogoHeight(int v) {
            values.put("logoHeight", v);
            return this;
        }

        public Builder setLogoImgPath(String v) {
            values.put("logoImgPath", v);
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            values.put("logoOffsetY", v);
            return this;
        }

        public Builder setLogoWidth(int v) {
            values.put("logoWidth", v);
            return this;
        }

        public Builder setNavColor(int v) {
            values.put("navColor", v);
            return this;
        }

        public Builder setNavHidden(boolean v) {
            values.put("navHidden", v);
            return this;
        }

        public Builder setNavReturnHidden(boolean v) {
            values.put("navReturnHidden", v);
            return this;
        }

        public Builder setNavReturnImgHeight(int v) {
            values.put("navReturnImgHeight", v);
            return this;
        }

        public Builder setNavReturnImgPath(String v) {
            values.put("navReturnImgPath", v);
            return this;
        }

        public Builder setNavReturnImgWidth(int v) {
            values.put("navReturnImgWidth", v);
            return this;
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType v) {
            values.put("navReturnScaleType", v);
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            values.put("numFieldOffsetY", v);
            return this;
        }

        public Builder setNumberLayoutGravity(int v) {
            values.put("numberLayoutGravity", v);
            return this;
        }

        public Builder setNumberSizeDp(int v) {
            values.put("numberSizeDp", v);
            return this;
        }

        public Builder setPackageName(String v) {
            values.put("packageName", v);
            return this;
        }

        public Builder setPageBackgroundPath(String v) {
            values.put("pageBackgroundPath", v);
            return this;
        }

        public Builder setPrivacyBefore(String v) {
            values.put("privacyBefore", v);
            return this;
        }

        public Builder setPrivacyOffsetY(int v) {
            values.put("privacyOffsetY", v);
            return this;
        }

        public Builder setPrivacyOperatorIndex(int v) {
            values.put("privacyOperatorIndex", v);
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            values.put("privacyState", v);
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            values.put("privacyTextSize", v);
            return this;
        }

        public Builder setProtocolGravity(int v) {
            values.put("protocolGravity", v);
            return this;
        }

        public Builder setScreenOrientation(int v) {
            values.put("screenOrientation", v);
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            values.put("sloganHidden", v);
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            values.put("switchAccHidden", v);
            return this;
        }

        public Builder setUncheckedImgPath(String v) {
            values.put("uncheckedImgPath", v);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            values.put("vendorPrivacyPrefix", v);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            values.put("vendorPrivacySuffix", v);
            return this;
        }

        public Builder setWebNavColor(int v) {
            values.put("webNavColor", v);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
