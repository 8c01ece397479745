/*
 * Shows text toasts through one shared Toast and posts the work to the UI thread of the Activity
 * passed as context.
 */
package com.lanrelor.reunion.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil2 {

  private static Toast toast;

  public static void show(Context context, int contentId) {
    show(context, context.getString(contentId), Toast.LENGTH_SHORT);
  }

  public static void show(final Context context, final String content, final int duration) {
    showOnUiThread(context, content, duration, Gravity.CENTER);
  }

  public static void showOnUiThread(final Context context,
                                    final String content,
                                    final int duration,
                                    final int gravity) {

    // context must be an Activity for the cast below, and content must be non-null because trim is
    // called on it. Blank text is skipped.
    if (context == null || content.trim().isEmpty()) {
      return;
    }

    ((Activity) context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (toast == null) {
          // Built once from the application context, so the cached Toast does not hold an
          // Activity. Later calls only change its text, duration and gravity.
          toast = Toast.makeText(context.getApplicationContext(), "", duration);
        }  if (gravity != 0) {
          toast.setGravity(gravity, 0, 0);
        }
        toast.setText(content);
        toast.setDuration(duration);
        toast.show();
      }
    });
  }
}
