package com.lanrelor.publisher.core.listener;

import org.json.JSONObject;

/**
 * Result of a real-name verification, with the verified data on success.
 */
public interface PublishVerifyIdListener {
    void onSuccess(JSONObject extraData);

    void onFailed(String errMsg);
}
