package com.lanrelor.publisher.core.listener.douyin;

/**
 * Result of a share through the platform's SDK; errorCode is one of the platform's error codes.
 */
public interface DyShareListener {
    void onSuccess();

    void onError(int errorCode);
}
