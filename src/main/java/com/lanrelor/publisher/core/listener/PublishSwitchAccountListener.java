package com.lanrelor.publisher.core.listener;

/**
 * Asks the game to leave its session before the account is switched; the game calls quitListener when it is ready.
 */
public interface PublishSwitchAccountListener {
    void onSwitch(PublishGameQuitListener quitListener);
}
