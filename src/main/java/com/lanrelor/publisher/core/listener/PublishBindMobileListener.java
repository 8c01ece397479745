package com.lanrelor.publisher.core.listener;

/**
 * Result of binding a mobile number, with the new number on success.
 */
public interface PublishBindMobileListener {
    void onSuccess(String mobile);

    void onFailed(String errMsg);
}
