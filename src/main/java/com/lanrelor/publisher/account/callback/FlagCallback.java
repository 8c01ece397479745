/*
 * Single-method callback that receives a boolean value through onToggle.
 */
package com.lanrelor.publisher.account.callback;

public interface FlagCallback {
    void onToggle(boolean flag);
}
