/*
 * Two-way callback: bare success, or failure carrying only an error string.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionSetPwdListener {

  void onSuccess();

  void onFailed(String err);
}
