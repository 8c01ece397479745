/*
 * Three outcomes with no result data: success, cancellation, or failure with error text.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionExchangeAccountListener {
  void onSuccess();
  void onCancel();
  void onFailed(String err);
}
