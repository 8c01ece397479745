package com.lanrelor.publisher.core.listener;

import org.json.JSONObject;

/**
 * Result of binding the TapTap account.
 */
public interface BindTapAppAccountListener {
    void onSuccess(JSONObject result);

    void onFailed(String errMsg);
}
