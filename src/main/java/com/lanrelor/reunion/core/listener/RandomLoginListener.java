/*
 * Callback with success carrying a localId, failure with a code and text, or an AddictLimitType
 * limit.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

public interface RandomLoginListener {
  void onSuccess(String localId);

  void onFailed(int code, String err);

  void onAddictLimit(AddictLimitType limitType);
}
