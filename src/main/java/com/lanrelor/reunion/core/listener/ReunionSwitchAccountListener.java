/*
 * Single callback whose argument is a ReunionGameQuitListener, which the implementation receives
 * and can invoke.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionSwitchAccountListener {

  //切换账号时回调onSwitch()
  void onSwitch(ReunionGameQuitListener listener);
}
