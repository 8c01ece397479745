package com.lanrelor.publisher.core.listener;

/**
 * Result of a logout.
 */
public interface PublishLogoutListener {
    void onSuccess();

    void onFailed(String errMsg);
}
