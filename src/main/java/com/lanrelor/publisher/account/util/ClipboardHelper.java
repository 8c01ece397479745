/*
 * Copies a string to the system clipboard as plain text under the fixed label "label", replacing
 * whatever primary clip was there before.
 */
package com.lanrelor.publisher.account.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {
    public static void copyText(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", content);
        clipboardManager.setPrimaryClip(clipData);
    }
}
