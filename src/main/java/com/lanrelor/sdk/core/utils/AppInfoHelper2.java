/*
 * Reads the host app's version code, version name, package name, PackageManager, PackageInfo and
 * signing-certificate fingerprint, and caches each in MemoryCache under a fixed key so later calls
 * can skip the platform lookup. Each getter works the same way: it fetches the cached object, uses
 * it only if it has the expected type, and otherwise queries the platform and stores the result.
 * getAppSignature builds on getPackageInfo2, which in turn calls getPackageName and
 * getPackageManager, so these methods share cache entries. Failed lookups are logged through
 * LogHelper and fall back to 0, an empty string or null.
 */
package com.lanrelor.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lanrelor.orion.storage.MemoryCache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AppInfoHelper2 {
    public AppInfoHelper2() {
    }

    /**
     * Returns the cached Integer when one is present, and otherwise reads versionCode from the
     * platform. A missing package yields 0, and that 0 is stored in the cache like a real value.
     */
    public static int getAppVersionCode(Context ctx) {
        Object versionCode = MemoryCache.get("app.version.code", null);
        if (versionCode instanceof Integer) {
            return (Integer) versionCode;
        } else {
            int currentCode;
            try {
                PackageManager manager = ctx.getPackageManager();
                PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
                currentCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogHelper.error("DeviceHelper getAppVersionCode error", e);
                currentCode = 0;
            }

            MemoryCache.put("app.version.code", currentCode);
            return currentCode;
        }
    }

    /**
     * Never returns null: the result is the empty string both when the package lookup fails and
     * when the platform reports no versionName, and whichever value results is cached.
     */
    public static String getAppVersionName(Context ctx) {
        PackageManager manager= null;
        PackageInfo info=null;
        String Version="";

        Object versionName = MemoryCache.get("app.version.name", null);
        if (versionName instanceof String) {
            Version = (String)versionName;
        } else {
            String currVersion;
            try {
                manager = ctx.getPackageManager();
                 info = manager.getPackageInfo(ctx.getPackageName(), 0);
                currVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LogHelper.error("DeviceHelper getAppVersionName error: ", e);
                currVersion = "";
            }

            // A null versionName leaves Version as the empty string it was given at the start.
            if (currVersion != null) {
                Version = currVersion;
            }

            MemoryCache.put("app.version.name", Version);
        }

        return Version;
    }

    /**
     * Unlike the other getters, a failed lookup stores null here. Null fails the instanceof check,
     * so the next call queries the platform again. The lookup is skipped when the PackageManager
     * is null or the package name is blank.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo packageInfo = null;
        Object pkginfo = MemoryCache.get("package.info", null);
        String packageName = null;
        if (pkginfo instanceof PackageInfo) {
            packageInfo = (PackageInfo)pkginfo;
        } else {
            packageName = getPackageName(context);
            PackageManager packageManager = getPackageManager(context);
            if (packageManager != null && !StringHelper.isRealEmpty(packageName)) {
                try {
                    // Passes flags 64; getAppSignature later reads the signatures array from the
                    // PackageInfo returned here.
                    packageInfo = packageManager.getPackageInfo(packageName, 64);
                } catch (PackageManager.NameNotFoundException e) {
                    LogHelper.printStackTrace(e);
                }
            }

            MemoryCache.put("package.info", packageInfo);
        }

        return packageInfo;
    }

    public static PackageManager getPackageManager(Context context) {
        Object pkgManager = MemoryCache.get("package.manager", null);
        PackageManager packageManager = null;
        if (pkgManager instanceof PackageManager) {
            packageManager = (PackageManager)pkgManager;
        } else {
            packageManager = context.getPackageManager();
            MemoryCache.put("package.manager", packageManager);
        }

        return packageManager;
    }

    public static String getPackageName(Context context) {
        Object pkgName = MemoryCache.get("package.name", null);
        String packageName;
        if (pkgName instanceof String) {
            packageName = (String)pkgName;
        } else {
            String realPkgName = context.getPackageName();
            if (realPkgName != null) {
                packageName = realPkgName;
            } else {
                packageName = "";
            }

            MemoryCache.put("package.name", packageName);
        }

        return packageName;
    }

    /**
     * Builds the SHA-1 digest of the first signing certificate as uppercase hex byte pairs joined
     * by colons, and caches it under its own key. If no PackageInfo is available or SHA1 is
     * unsupported, the empty string is returned and cached.
     */
    public static String getAppSignature(Context context) {
        Object sign = MemoryCache.get("package.signature", null);
        String hexSha1 = "";
        if (sign instanceof String) {
            hexSha1 = (String)sign;
        } else {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo != null) {
                Signature sig = packageInfo.signatures[0];
                byte[] cert = sig.toByteArray();

                try {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    byte[] publicKey = md.digest(cert);
                    StringBuilder hexString = new StringBuilder();

                    for(int i = 0; i < publicKey.length; ++i) {
                        // Masking with 255 maps a negative byte into 0..255 before formatting. For
                        // example, byte -1 becomes FF and byte 10 becomes A, which the following
                        // steps pad to 0A and prefix with a colon after the first pair.
                        String appendString = Integer.toHexString(255 & publicKey[i]).toUpperCase(Locale.US);
                        if (i != 0) {
                            hexString.append(":");
                        }

                        if (1 == appendString.length()) {
                            hexString.append("0");
                        }

                        hexString.append(appendString);
                    }

                    hexSha1 = hexString.toString();
                } catch (NoSuchAlgorithmException e) {
                    LogHelper.printStackTrace(e);
                }
            }

            MemoryCache.put("package.signature", hexSha1);
        }

        return hexSha1;
    }
}
