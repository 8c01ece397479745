package com.lanrelor.publisher.core.listener;

/**
 * Result of setting a password.
 */
public interface PublishSetPwdListener {
    void onSuccess();

    void onFailed(String errMsg);
}
