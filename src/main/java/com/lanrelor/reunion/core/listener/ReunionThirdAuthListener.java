/*
 * Callback giving failure text, or a ThirdAuthInfo on success.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.ThirdAuthInfo;

public interface ReunionThirdAuthListener {

  void onFailed(String msg);

  void onSuccess(ThirdAuthInfo info);
}
