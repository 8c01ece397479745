package com.lanrelor.publisher.core.listener;

/**
 * Result of a third-party authorisation: its type and the auth code and open id the platform returned.
 */
public interface PublishThirdAuthListener {
    void onSuccess(int thirdAuthType, String thirdAuthCode, String thirdOpenId);

    void onFailed(String errMsg);
}
