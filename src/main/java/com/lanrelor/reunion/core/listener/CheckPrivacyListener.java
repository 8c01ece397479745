/*
 * Callback with three argument-free outcomes; only which method runs carries any information.
 */
package com.lanrelor.reunion.core.listener;

public interface CheckPrivacyListener {
  void hasAgreed();
  void onAgree();
  void onRefuse();
}
