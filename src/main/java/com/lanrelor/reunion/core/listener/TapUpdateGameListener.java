/*
 * Single argument-free callback, onCancel, with no matching success method.
 */
package com.lanrelor.reunion.core.listener;

public interface TapUpdateGameListener {
  void onCancel();
}
