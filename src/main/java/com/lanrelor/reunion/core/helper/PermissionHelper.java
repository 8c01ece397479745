/*
 * Checks, requests and tracks Android runtime permissions, plus a stored on/off flag.
 * requestPermissions keeps the pending request in a static ReqPermInfo and opens
 * PermissionActivity. handleRequestPermissionResult later closes that activity and hands the
 * platform's answer to the stored listener, so only one request can be pending and a newer call
 * replaces the older one. checkPermissions runs checkPermission2 on each name. The flag is read
 * from ReunionPrefs when the class loads and on each isPermissionFlagEnabled call, and
 * setPermissionFlagEnabled writes 1 back.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lanrelor.reunion.core.listener.ReqPermissionListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.utils.ReunionPrefs;
import com.lanrelor.reunion.view.PermissionActivity;
import com.lanrelor.reunion.view.ReqInstallPermissionActivity;
import com.lanrelor.sdk.core.utils.LogHelper;

/**
 * 权限相关的工具类
 */
public class PermissionHelper {
    /**
     * Pending runtime request: set by requestPermissions, read by handleRequestPermissionResult
     * and getReqPermInfo, and left in place after its result is delivered.
     */
    private static ReqPermInfo reqPermInfo;
    private static ReunionCommonListener installPermissionListener;
    /**
     * Copy of the "reunionPermissionFlag" preference; 1 means enabled, and 0 is used when the
     * preference is absent.
     */
    private static int permissionFlag;
    //检查app是否存在某个权限
    private static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    //权限未检查或失败状态
    private static final int PERMISSION_UNCHECK = -1;

    private static int permissionCode = PERMISSION_UNCHECK;

    static {
        initPermissionFlag();
    }

    /**
     * Returns 0 only when the platform reports the permission as granted; a null context, a denial
     * or any exception while checking all give -1. From API 23 it asks the context directly, below
     * that it asks PackageManager about this app's package name.
     */
    public static int checkPermission2(Context context, String permission) {
        if (context == null) {
            return PERMISSION_UNCHECK;
        }
        int temPermissionCode = PERMISSION_UNCHECK;
        try {
            int result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查权限
                result = context.checkSelfPermission(permission);
            } else {
                result = context.getPackageManager().checkPermission(permission, context.getPackageName());
            }
            if (result == PERMISSION_GRANTED) {
                temPermissionCode = PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return temPermissionCode;
    }

    //请求获取权限
    public static void requestPermissions(Activity activity, String[] permissions, ReqPermissionListener reqPermissionListener) {
        // Below API 23 permissions are granted at install time, so the listener is called at once
        // with one zero per name, each equal to PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int[] grantResults = new int[permissions.length];
            reqPermissionListener.onResult(permissions, grantResults);
        } else {
            // The request is saved before the activity starts, so that activity can find it
            // through getReqPermInfo.
            int requestCode = generateRequestCode();
            reqPermInfo = new ReqPermInfo(permissions, requestCode, reqPermissionListener);
            activity.startActivity(new Intent(activity, PermissionActivity.class));
        }
    }

    /**
     * With no pending request or listener, the result is logged and dropped and the activity stays
     * open.
     */
    public static void handleRequestPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        if (reqPermInfo == null || reqPermInfo.getReqPermissionListener() == null) {
            ReunionLog.error("handleReqPermissionResult fail, mReqPermInfo or reqPermissionListener is not exists !");
            return;
        }
        activity.finish();
        reqPermInfo.getReqPermissionListener().onResult(permissions, grantResults);
    }

    public static void startPermissionSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every API level: 9 and up open the app details screen for this
        // package, while 8 and below use the legacy settings component with the package name
        // passed as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            ReunionLog.debug("startPermissionSettings, Build.VERSION.SDK_INT >= 9 .");
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            ReunionLog.debug("startPermissionSettings, Build.VERSION.SDK_INT <= 8 .");
        }
        context.startActivity(intent);
    }

    public static boolean isPermissionFlagEnabled() {
        // Rereads the preference on each call, so a value written through ReunionPrefs elsewhere
        // is seen.
        initPermissionFlag();
        return 1 == permissionFlag;
    }

    //检查permission
    public static int[] checkPermissions(Context context, String... permissions) {
        // A null or empty list gives the single-entry array {-1}, not an empty array.
        if (permissions == null || permissions.length == 0) {
            LogHelper.error("PermissionsHelper checkPermissions permissions is null");
            return new int[]{-1};
        }
        int[] permissionResult = new int[permissions.length];
        // A null context returns one default 0 entry per name, and no check is made.
        if (context == null) {
            LogHelper.error("PermissionsHelper checkPermissions context is null");
            return permissionResult;
        }
        for (int i = 0; i < permissions.length; i++) {
            permissionResult[i] = checkPermission2(context, permissions[i]);
        }
        return permissionResult;
    }

    private static int generateRequestCode() {
        // Seconds since the epoch, cast to int; for example 5,000 ms gives 5. Calls made within
        // the same second get the same code.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int getPermissionCode() {
        return permissionCode;
    }

    public static ReunionCommonListener getInstallPermissionListener() {
        return installPermissionListener;
    }

    public static ReqPermInfo getReqPermInfo() {
        return reqPermInfo;
    }

    private static void initPermissionFlag() {
        permissionFlag = ReunionPrefs.getInt("reunionPermissionFlag", 0);
    }

    public static void setPermissionFlagEnabled() {
        permissionFlag = 1;
        // Persisting the value keeps it after isPermissionFlagEnabled rereads the preference.
        ReunionPrefs.put("reunionPermissionFlag", permissionFlag);
    }

    @Deprecated
    public static boolean hasInstallPermission(Context context) {
        // Before API 26 there is no per-app install permission, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    @Deprecated
    public static void startInstallPermissionSettingActivity(Activity activity, ReunionCommonListener commonListener) {
        // Below API 26, onFinish runs at once and no screen opens. Otherwise the listener is saved
        // for getInstallPermissionListener before ReqInstallPermissionActivity starts, and a later
        // call replaces it.
        if (Build.VERSION.SDK_INT < 26) {
            ReunionLog.warn("startInstallPermissionSettingActivity fail, system version can not less than 26 !");
            commonListener.onFinish();
            return;
        }
        installPermissionListener = commonListener;
        activity.startActivity(new Intent(activity, ReqInstallPermissionActivity.class));
    }

    /**
     * Holds one runtime request: the permission names, the code from generateRequestCode, and the
     * listener that receives the result.
     */
    public static class ReqPermInfo {
        private String[] permissions;
        private int requestCode;
        private ReqPermissionListener reqPermissionListener;

        public ReqPermInfo(String[] permissions, int requestCode, ReqPermissionListener reqPermissionListener) {
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.reqPermissionListener = reqPermissionListener;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public ReqPermissionListener getReqPermissionListener() {
            return reqPermissionListener;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setPermissions(String[] permissions) {
            this.permissions = permissions;
        }

        public void setReqPermissionListener(ReqPermissionListener reqPermissionListener) {
            this.reqPermissionListener = reqPermissionListener;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }
    }
}
