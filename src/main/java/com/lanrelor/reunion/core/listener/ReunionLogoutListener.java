/*
 * Two-way callback: bare success, or failure carrying only an error string.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionLogoutListener {

  //账号注销成功后回调onSuccess()
  void onSuccess();

  //账号注销失败后回调onFailed(), 并标记注销失败的原因
  void onFailed(String err);

}
