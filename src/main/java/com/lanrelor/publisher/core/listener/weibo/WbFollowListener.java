package com.lanrelor.publisher.core.listener.weibo;

import org.json.JSONObject;

/**
 * Result of following a Weibo account.
 */
public interface WbFollowListener {
    void onFinish(JSONObject result);

    void onError(String errMsg);

    void onCancel();
}
