package com.lanrelor.publisher.core.listener;

/**
 * Completion with a yes/no result.
 */
public interface BooleanResultListener {
    void onResult(boolean result);
}
