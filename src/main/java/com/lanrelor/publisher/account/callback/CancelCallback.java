/*
 * Callback interface with separate no-argument cancel and retry notifications.
 */
package com.lanrelor.publisher.account.callback;

public interface CancelCallback {
    void onCancel();

    void onRetry();
}
