package com.lanrelor.publisher.core.listener;

/**
 * Result of opening the switch-account screen.
 */
public interface PublishExchangeAccountListener {
    void onSuccess();

    void onCancel();

    void onFailed(String errMsg);
}
