/*
 * Callback giving failure text, or a UserExtraInfo on success.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.UserExtraInfo;

public interface ReunionUserExtraListener {

  void onFailed(String msg);
  void onSuccess(UserExtraInfo extra);
}
