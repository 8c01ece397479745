package com.lanrelor.publisher.core.listener.taptap;

/**
 * Result of a share through the platform's SDK; errorCode is one of the platform's error codes.
 */
public interface TapShareListener {
    void onSuccess();

    void onError(int errorCode);
}
