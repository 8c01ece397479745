/*
 * Shows toast messages through one shared Toast, reused on every call, so each new message
 * replaces the text of the previous one instead of stacking toasts. Each call casts the context to
 * Activity, posts to its UI thread, then applies gravity, text and duration before showing.
 */
package com.lanrelor.publisher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 功能描述：展示Toast的工具类 <br/>
 */
public class ToastUtil
{
    private static Toast mToast;

    private ToastUtil()
    {
    }

    public static void showShortToast(Context context, int resId)
    {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg)
    {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration)
    {
        showToast(context, msg, duration, Gravity.CENTER);
    }

    public static void showToast(final Context context, final String msg, final int duration, final int gravity)
    {
        // Messages that are empty after trimming are dropped.
        if (context == null || msg.trim().isEmpty())
        {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mToast == null)
                {
                    // Built from the application context, so the cached toast does not keep a
                    // reference to the first Activity.
                    mToast = Toast.makeText(context.getApplicationContext(), "", duration);
                }

                // Gravity 0 leaves the toast's current gravity in place.
                if (gravity != 0)
                {
                    mToast.setGravity(gravity, 0, 0);
                }

                mToast.setText(msg);
                mToast.setDuration(duration);

                mToast.show();
            }
        });
    }
}
