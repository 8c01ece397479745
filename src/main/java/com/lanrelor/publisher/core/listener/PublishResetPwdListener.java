package com.lanrelor.publisher.core.listener;

/**
 * Result of the forgotten-password flow.
 */
public interface PublishResetPwdListener {
    void onSuccess();

    void onCancel();

    void onFailed(String errMsg);
}
