/*
 * Two-way callback: argument-free success, or failure carrying an integer code and message.
 */
package com.lanrelor.reunion.core.listener;

public interface ChannelInitListener {
  void onSuccess();
  void onFailed(int code, String msg);
}
