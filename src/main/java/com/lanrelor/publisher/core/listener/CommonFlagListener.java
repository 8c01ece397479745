package com.lanrelor.publisher.core.listener;

import org.json.JSONObject;

/**
 * Completion with a success flag and optional extra data.
 */
public interface CommonFlagListener {
    void onFinish(boolean success, JSONObject extra);
}
