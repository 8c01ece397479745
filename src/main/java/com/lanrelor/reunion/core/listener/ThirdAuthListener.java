/*
 * Single completion callback receiving a JSONObject resp, with no separate error method.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ThirdAuthListener {
  void onFinish(JSONObject resp);
}
