/*
 * Three outcomes: a JSONObject on success, failure text, or an argument-free unsupported signal.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionVerifyIdentityListener {
  void onSuccess(JSONObject info);

  void onFailed(String msg);

  void onUnsupported();
}
