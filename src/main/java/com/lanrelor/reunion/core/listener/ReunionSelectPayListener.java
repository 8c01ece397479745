/*
 * Three outcomes: a JSONObject on confirm, a reason string on failure, or an AddictLimitType
 * limit; unlike ChannelSelectPayListener it has no cancel callback.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

import org.json.JSONObject;

public interface ReunionSelectPayListener {
  //获取支付方式成功, 并回调返回支付方式
  void onConfirm(JSONObject json);

  //获取支付方式失败后回调onFailed(), 并标记获取支付方式失败的原因
  void onFailed(String reason);

  void onAddictLimit(AddictLimitType limitType);
}
