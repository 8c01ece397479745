/*
 * Callback delivering a PayOrderInfo through onData, or an integer code and message through
 * onFail.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.response.PayOrderInfo;

public interface ModelFetchListener {
    // 下单成功
  void onData(PayOrderInfo data);
    // 下单失败
  void onFail(int code, String errMsg);
}
