/*
 * Three outcomes: bare success, a JSONObject delivered through onBack, or failure text.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionWebViewListener {
    void onSuccess();
    void onBack(JSONObject json);
    void onFailed(String msg);
}
