package com.lanrelor.publisher.core.listener.wx;

/**
 * Result of a share through the platform's SDK; errorCode is one of the platform's error codes.
 */
public interface WxShareListener {
    void onSuccess();

    void onError(int errorCode);
}
