/*
 * Single callback receiving a cpOrder string and a JSONObject of extra data.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionOrderListener {
  void onReplaceOrder(String cpOrder, JSONObject extra);
}
