/*
 * Four-outcome callback: failure text, confirmation carrying a JSONObject response, cancellation,
 * or an AddictLimitType limit.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

import org.json.JSONObject;

public interface ChannelSelectPayListener {
  void onFailed(String msg);
  void onConfirm(JSONObject response);
  void onCancel();
  void onAddictLimit(AddictLimitType limitType);
}
