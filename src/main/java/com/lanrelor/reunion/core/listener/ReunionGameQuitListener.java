/*
 * Single argument-free callback; being invoked is the only signal it carries.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionGameQuitListener {

  //游戏退出时回调onQuit()
  void onQuit();
}
