/*
 * Success/failure callback where only the failure path carries a string message.
 */
package com.lanrelor.publisher.account.callback;

public interface StringCallback {
    void onSuccess();

    void onFailed(String msg);
}
