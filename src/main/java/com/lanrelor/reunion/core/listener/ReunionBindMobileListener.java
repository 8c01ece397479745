/*
 * Callback passing a JSONObject on success, or only error text on failure, with no code.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionBindMobileListener {
  //账号绑定成功后回调onSuccess()
  void onSuccess(JSONObject req);

  //账号绑定失败后回调onFailed()
  void onFailed(String err);

}
