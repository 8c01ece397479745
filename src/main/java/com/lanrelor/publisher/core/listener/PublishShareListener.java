package com.lanrelor.publisher.core.listener;

/**
 * Result of a share.
 */
public interface PublishShareListener {
    void onSuccess();

    void onFailed(String errMsg);
}
