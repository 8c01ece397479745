/*
 * Callback delivering either a UserAuthInfo on success or an integer code with error text.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;

public interface ChannelAuthListener {
  void onSuccess(UserAuthInfo userAuthInfo);
  void onFailed(int code, String err);
}
