/*
 * Base two-way callback, bare success or an error message; ReunionProcessListener extends it.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionListener {
  void onSuccess();
  void onFailed(String errMsg);
}
