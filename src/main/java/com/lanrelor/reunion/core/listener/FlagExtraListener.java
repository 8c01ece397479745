/*
 * Completion callback passing a boolean flag together with a JSONObject response.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface FlagExtraListener {
  void onFinish(boolean flag, JSONObject response);
}
