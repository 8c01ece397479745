/*
 * Callback receiving a url string on success, or error text on failure.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionLatestAppUrlListener {

  void onSuccess(String url);
  void onFailed(String err);
}
