/*
 * Two argument-free outcomes, agree or refuse, carrying no data.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionPrivacyListener {
  void onAgree();

  void onRefuse();
}
