/*
 * Callback with three outcomes: success with an int login type and a uid string, failure with a
 * code and text, or an AddictLimitType limit.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

public interface ChannelLoginListener {

  void onSuccess(int loginType, String uid);

  void onFailed(int code, String err);

  void onAddictLimit(AddictLimitType limitType);
}
