/*
 * Three outcomes without result data: success, failure with error text, or cancellation.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionResetPasswordListener {

  //重置密码成功时回调onSuccess()
  void onSuccess();

  //重置密码失败后回调onFailed()
  void onFailed(String err);

  //重置密码取消后回调onCancel()
  void onCancel();
}
