/*
 * Callback with two argument-free outcomes, confirmation or cancellation, carrying no data.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionExitGameListener {

  void onConfirm();

  void onCancel();
}
