/*
 * Two-way callback: argument-free success, or failure described by an error string alone.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionBindTapAccountListener {

  //tap账号绑定成功后回调onSuccess()
  void onSuccess();

  //tap账号绑定失败后回调onFailed()
  void onFailed(String err);
}
