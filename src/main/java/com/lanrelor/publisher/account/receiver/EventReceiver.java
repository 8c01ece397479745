/*
 * Abstract BroadcastReceiver base class that adds a public handleIntent method taking only a
 * Context.
 */
package com.lanrelor.publisher.account.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * @Description: 广播接收器的基本类
 */
public abstract class EventReceiver extends BroadcastReceiver {

    public void handleIntent(Context context) {
        throw null;
    }
}
