/*
 * Five outcomes: success, error text, cancellation, a still-pending result, or an AddictLimitType
 * limit; only the error and limit callbacks carry data.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

public interface ReunionPayListener {
  //购买成功后回调onSuccess()
  void onSuccess();

  //购买失败后回调onError()
  void onError(String msg);

  //购买取消后回调onCancel()
  void onCancel();

  //用户购买尚未获得结果后回调onDealing()
  void onDealing();

  void onAddictLimit(AddictLimitType limitType);
}
