/*
 * Three outcomes: a JSONObject on finish, an error reason string, or cancellation.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionWbFollowListener {
    void onFinish(JSONObject json);
    void onError(String reason);
    void onCancel();
}
