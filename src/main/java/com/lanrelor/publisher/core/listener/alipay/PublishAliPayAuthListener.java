package com.lanrelor.publisher.core.listener.alipay;

/**
 * Result of the Alipay authorisation: its auth code, or whether the user cancelled.
 */
public interface PublishAliPayAuthListener {
    void onSuccess(String authCode);

    void onFail(boolean isCancel, String message);
}
