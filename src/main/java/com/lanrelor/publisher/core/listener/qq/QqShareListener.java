package com.lanrelor.publisher.core.listener.qq;

/**
 * Result of a share through the platform's SDK; errorCode is one of the platform's error codes.
 */
public interface QqShareListener {
    void onSuccess();

    void onError(int errorCode);
}
