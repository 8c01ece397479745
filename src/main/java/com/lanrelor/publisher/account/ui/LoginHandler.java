/*
 * Android Handler that holds its Activity through a WeakReference, so the handler itself does not
 * keep the Activity from being garbage-collected; handleMessage defers to the base Handler.
 */
package com.lanrelor.publisher.account.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LoginHandler extends Handler
{
    private WeakReference<Activity> activity;

    public LoginHandler(Activity at)
    {
        activity = new WeakReference<Activity>(at);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        WeakReference<Activity> aty = activity;
    }
}
