/*
 * Two-way callback: bare success, or failure with an error string only.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionGameRoleListener {

  void onSuccess();

  void onFailed(String err);
}
