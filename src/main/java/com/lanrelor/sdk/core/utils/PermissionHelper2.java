/*
 * Checks whether the app holds a named permission, choosing the platform call by API level.
 */
package com.lanrelor.sdk.core.utils;

import android.content.Context;
import android.os.Build;

public class PermissionHelper2 {
    public PermissionHelper2() {
    }

    /**
     * A null context, or any exception thrown during the check, yields false. From API 23 the
     * context's own check is used; on earlier levels the PackageManager is asked about this
     * package. A result of 0 means granted.
     */
    public static boolean hasPermission(Context ctx, String info) {
        if (ctx == null) {
            return false;
        } else {
            try {
                boolean hasPermission;
                if (Build.VERSION.SDK_INT >= 23) {
                    hasPermission = ctx.checkSelfPermission(info) == 0;
                } else {
                    hasPermission = ctx.getPackageManager().checkPermission(info, ctx.getPackageName()) == 0;
                }

                return hasPermission;
            } catch (Exception e) {
                LogHelper.printStackTrace(e);
                return false;
            }
        }
    }
}
