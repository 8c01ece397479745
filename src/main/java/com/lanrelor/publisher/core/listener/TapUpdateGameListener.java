package com.lanrelor.publisher.core.listener;

/**
 * Notified when the TapTap game update is cancelled.
 */
public interface TapUpdateGameListener {
    void onCancel();
}
