/*
 * Completion callback reporting only a boolean flag, with no further detail.
 */
package com.lanrelor.reunion.core.listener;

public interface FlagListener {
  void onFinish(boolean flag);
}
