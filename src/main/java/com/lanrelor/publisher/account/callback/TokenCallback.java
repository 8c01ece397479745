/*
 * Success/error callback where only the error path carries a message string.
 */
package com.lanrelor.publisher.account.callback;

public interface TokenCallback {
    void onSuccess();

    void onError(String msg);
}
