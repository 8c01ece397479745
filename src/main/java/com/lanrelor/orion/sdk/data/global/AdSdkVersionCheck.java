/*
 * Guards ad data setup: validateAdSdkVer throws InvalidParamException when the ad SDK version is
 * empty, before any ad fields are stored.
 */
package com.lanrelor.orion.sdk.data.global;

import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.StringHelper;

public class AdSdkVersionCheck {

    public static void acceptMediaId(int p_mediaId) {

    }

    /**
     * applyAdConfig calls this with the version name read from AdConfig.
     */
    public static void validateAdSdkVer(String p_adSdkVer) throws InvalidParamException {
        if (StringHelper.isRealEmpty(p_adSdkVer)) {
            throw new InvalidParamException("[can't use empty adSdkVer to init ad data.]");
        }
    }

}
