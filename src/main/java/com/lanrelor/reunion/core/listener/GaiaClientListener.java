/*
 * Callback giving failure text, or a localId string on success.
 */
package com.lanrelor.reunion.core.listener;

public interface GaiaClientListener {
  void onFailed(String err);

  void onSuccess(String localId);

}
