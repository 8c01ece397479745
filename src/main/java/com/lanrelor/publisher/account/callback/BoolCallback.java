/*
 * Single-method callback that delivers one boolean result through onResult.
 */
package com.lanrelor.publisher.account.callback;

public interface BoolCallback {
    void onResult(boolean ret);
}
