package com.lanrelor.publisher.core.listener;

import android.app.Activity;

/**
 * Called by the game once it has left its session, with the activity the login screen opens on.
 */
public interface PublishGameQuitListener {
    void onQuit(Activity activity);
}
