/*
 * Three outcomes: success with a JSONObject, cancellation, or failure with an integer code and
 * reason.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionBindCpUserListener {
    void onSuccess(JSONObject json);

    void onCancel();

    void onFailed(int code, String reason);
}
