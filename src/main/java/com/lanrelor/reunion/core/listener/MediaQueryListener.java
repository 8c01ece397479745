/*
 * Callback receiving a success boolean and a List of MediaCallbackEvent results in one call.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.MediaCallbackEvent;

import java.util.List;

public interface MediaQueryListener {
  void onMediaResult(boolean success, List<MediaCallbackEvent> result);
}
