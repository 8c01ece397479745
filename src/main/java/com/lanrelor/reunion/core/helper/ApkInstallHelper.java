/*
 * Downloads an APK behind a progress dialog and opens the system installer on it, or installs an
 * APK that is already on disk. The listener passed to downloadAndInstallApp or installAppByApkPath
 * is stored in the static installListener. launchInstaller later reports success or failure to it,
 * so the field must be set before launchInstaller runs. On API levels below 24 the URL is handed
 * to a browser instead of being downloaded.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionProcessListener;
import com.lanrelor.reunion.utils.FileUtils;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.utils.Sha256Helper;

import java.io.File;
import java.util.List;

public class ApkInstallHelper {

    /**
     * Shared by the download callbacks and launchInstaller. Each public entry point that reaches
     * launchInstaller overwrites it first.
     */
    private static ReunionListener installListener;

    private static void downloadApk(Activity activity, String url) {
        // The cache file name is the SHA-256 hex of the URL plus ".apk", so the same URL always
        // maps to the same path in the temporary download folder.
        String apkCachePath = String.format("%s/%s", AppInfoHelper.getAppDownloadTempPath(activity), Sha256Helper.sha256Hex(url) + ".apk");
        ReunionLog.i(String.format("generateApkCachePath finish, apkCachePath : %s .", apkCachePath));
        // The dialog cannot be cancelled by the user; both the failure and the success callbacks
        // dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("应用更新");
        progressDialog.setMessage("下载中...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

        FileUtils.downloadFile(url, apkCachePath, new ReunionProcessListener() {
            @Override
            public void onFailed(String msg) {
                progressDialog.dismiss();
                installListener.onFailed(msg);
            }

            @Override
            public void onProcess(int process) {
                // Values of 100 or more are logged and not shown; the dialog closes in onSuccess
                // instead.
                if (process >= 100) {
                    ReunionLog.warn(String.format("downloadAndInstallApp process(%d) more than or equal to 100 !", process));
                    return;
                }
                progressDialog.setProgress(process);
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                File apkFile = new File(apkCachePath);
                // launchInstaller reports the outcome to installListener, so the download listener
                // itself calls no success method.
                launchInstaller(activity, apkFile);
            }
        });
    }

    public static void downloadAndInstallApp(Activity activity, String url, ReunionListener listener) {
        // Below API 24 the URL opens in a browser and success is reported at once, without waiting
        // for any download or install.
        if (Build.VERSION.SDK_INT < 24) {
            BrowserHelper.openUrl(activity, url);
            listener.onSuccess();
        } else {
            installListener = listener;
            downloadApk(activity, url);
        }
    }

    public static void installAppByApkPath(Activity activity, String apkCachePath, ReunionListener listener) {
        File apkFile = new File(apkCachePath);
        // A missing file fails at once and leaves installListener unchanged.
        if (!apkFile.exists()) {
            ReunionLog.error(String.format("installAppByApkPath fail, apkCachePath(%s) is error, apk file is not exists !", apkCachePath));
            listener.onFailed("应用安装失败，请检查安装包是否存在！");
        } else {
            installListener = listener;
            launchInstaller(activity, apkFile);
        }
    }

    private static void launchInstaller(Activity activity, File apkFile) {
        // Returns without calling any listener.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".GaiaReunionFileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            apkUri = Uri.parse("file://" + apkFile.toString());
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        PackageManager packageManager = activity.getPackageManager();
        // Success is reported as soon as an installer activity resolves and is started, not when
        // installation completes.
        List resolvedActivities = packageManager.queryIntentActivities(intent, 0);
        if (resolvedActivities.size() > 0) {
            activity.startActivity(intent);
            installListener.onSuccess();

        } else {
            installListener.onFailed("安装失败，当前设备暂不支持拉起安装");
        }
    }
}
