/*
 * Callback with three outcomes: a JSONObject on success, an integer code and message on failure,
 * or an AddictLimitType limit that is reported separately from both.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

import org.json.JSONObject;

public interface ReunionLoginListener {
  //账号登录成功后回调onSuccess()
  void onSuccess(JSONObject req);

  //账号登录失败后回调onFailed(), 并标记登录失败的原因
  void onFailed(int code, String err);

  void onAddictLimit(AddictLimitType limitType);
}
