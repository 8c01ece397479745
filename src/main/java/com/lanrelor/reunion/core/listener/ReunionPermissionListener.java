/*
 * Three argument-free outcomes, matching CheckPrivacyListener in shape; no data accompanies any of
 * them.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionPermissionListener {

  void hasAgreed();

  void onAgree();

  void onRefuse();
}
