package com.lanrelor.publisher.core.listener.weibo;

/**
 * Result of a share through the platform's SDK; errorCode is one of the platform's error codes.
 */
public interface WbShareListener {
    void onSuccess();

    void onError(int errorCode);
}
