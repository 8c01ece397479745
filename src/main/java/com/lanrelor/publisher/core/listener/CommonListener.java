/*
 * Callback that signals completion of an operation, carrying no result or status.
 */
package com.lanrelor.publisher.core.listener;

public interface CommonListener {
    void onFinish();
}
