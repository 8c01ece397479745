/*
 * Two argument-free outcomes, agree or refuse, the same shape as ReunionPrivacyListener.
 */
package com.lanrelor.reunion.core.listener;

public interface UserOperateListener {
  void onAgree();
  void onRefuse();
}
