/*
 * Callback delivering an OrderInfo2 through onResult, or an integer code and message through
 * onFail.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.response.OrderInfo2;

public interface ObjectFetchListener {
    // 下单成功
  void onResult(OrderInfo2 result);
    // 下单失败
  void onFail(int code, String errMsg);
}
