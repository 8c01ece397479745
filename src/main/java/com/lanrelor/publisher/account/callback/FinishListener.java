/*
 * Single-method callback invoked through onFinish with no arguments.
 */
package com.lanrelor.publisher.account.callback;

public interface FinishListener {
    void onFinish();
}
