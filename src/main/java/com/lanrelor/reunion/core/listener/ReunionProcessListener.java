/*
 * Extends ReunionListener, adding an int progress callback alongside its inherited success and
 * failure methods.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionProcessListener extends ReunionListener {
  void onProcess(int progress);
}
