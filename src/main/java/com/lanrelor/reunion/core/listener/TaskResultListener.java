/*
 * Request callback: a BaseResponse on success, a separate finish signal, or failure with an
 * integer code and message.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.request.BaseResponse;

public interface TaskResultListener {
  void onSuccess(BaseResponse response);
    // 发起请求任务已经完成
  void onFinish();
  void onFail(int code, String errMsg);
}
