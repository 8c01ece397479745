/*
 * Two-outcome callback: a bare success signal, or an integer code plus message on failure.
 */
package com.lanrelor.reunion.core.listener;

public interface AdInitListener {
  // 初始化成功
  void onSuccess();
  // 初始化失败
  void onFail(int code, String errMsg);
}
