package com.lanrelor.publisher.core.listener;

/**
 * Result of a payment: paid, still being processed, failed, or left by the user.
 */
public interface PublishPayListener {
    void onSuccess();

    void onDealing();

    void onError(String errMsg);

    void onCancel();
}
