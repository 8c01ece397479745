/*
 * Validates publish channel arguments before initPublishData stores them. Both SDK version strings
 * must be non-empty, or InvalidParamException is thrown.
 */
package com.lanrelor.orion.sdk.data.global;

import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.StringHelper;

public class PublishVersionCheck {

    public static void acceptChannelId(int p_channelId) {

    }

    /**
     * initPublishData runs this after validateThirdPartySdkVer, so when both versions are empty
     * the third-party message is the one reported.
     */
    public static void validateReunionSdkVer(String p_reunionSdkVer) throws InvalidParamException {
        if (StringHelper.isRealEmpty(p_reunionSdkVer)) {
            throw new InvalidParamException("[can't use empty reunionSdkVer to init publish data.]");
        }
    }

    public static void acceptSdkSource(String p_sdkSource) {

    }

    public static void validateThirdPartySdkVer(String p_thirdPartySdkVer) throws InvalidParamException {
        if (StringHelper.isRealEmpty(p_thirdPartySdkVer)) {
            throw new InvalidParamException("[can't use empty thirdPartySdkVer to init publish data.]");
        }
    }

}
