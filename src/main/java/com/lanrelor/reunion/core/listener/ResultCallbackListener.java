/*
 * Two-way callback: argument-free success, or failure with an integer code and message.
 */
package com.lanrelor.reunion.core.listener;

public interface ResultCallbackListener {
  void onSuccess();
  void onFail(int code, String errMsg);
}
