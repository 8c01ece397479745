/*
 * Single argument-free completion callback, identical in shape to CommonListener.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionCommonListener {
  void onFinish();
}
