/*
 * Reports three environment facts: whether a hooking framework is present, whether USB debugging
 * is enabled and whether the device looks rooted. Each public check computes its answer once and
 * caches the Boolean in MemoryCache under its own key. A cached Boolean is returned without
 * redoing the work. Hook detection combines probing for known framework classes with scanning the
 * current call stack. Root detection combines the ro.secure property with a fixed list of su
 * binary paths.
 */
package com.lanrelor.sdk.core.anti;

import android.content.Context;
import android.provider.Settings;

import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.sdk.core.utils.FileHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.lanrelor.sdk.core.utils.SystemPropertyHelper;

public class EnvironmentChecker {

    private static final String[] suPaths = {
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
    };

    /**
     * Each class is loaded and then instantiated. An access or instantiation failure means the
     * class exists and counts as a hit, while ClassNotFoundException ends the whole check with
     * false. The method moves on to the next class only when instantiation succeeds, and once the
     * substrate class loads the result is true either way.
     */
    private static boolean hasXposedFramework() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance();
        } catch (IllegalAccessException | InstantiationException localIllegalAccessException) {
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").newInstance();
        } catch (IllegalAccessException | InstantiationException localIllegalAccessException) {
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            ClassLoader.getSystemClassLoader().loadClass("com.saurik.substrate.MS").newInstance();
            return true;
        } catch (IllegalAccessException | InstantiationException localIllegalAccessException) {
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The stack scan runs only when the class probe returns false. Any cached value that is not a
     * Boolean, including the null default, triggers a fresh check.
     */
    public static boolean isHooked(Context context) {
        boolean isHooked;
        Object cachedValue = MemoryCache.get("hook.local", null);
        if (cachedValue instanceof Boolean) {
            isHooked = (Boolean) cachedValue;
        } else {
            if (hasXposedFramework() || hasHookInStackTrace()) {
                isHooked = true;
            } else {
                isHooked = false;
            }
            MemoryCache.put("hook.local", isHooked);
        }
        return isHooked;
    }

    private static boolean hasHookInStackTrace() {
        boolean isHooked = false;
        try {
            // Throwing and catching a local exception captures the current call stack. The message
            // is never read.
            throw new Exception("gg");
        } catch (Exception e) {
            int zygoteInitCallCount = 0;
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement element : elements) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    // A second ZygoteInit frame counts as hooked and a single one does not. Any
                    // frame from the substrate or XposedBridge classes also counts, and each hit
                    // stops the scan.
                    zygoteInitCallCount += 1;
                    if (zygoteInitCallCount == 2) {
                        isHooked = true;
                        break;
                    }
                }
                if (element.getClassName().contains("com.saurik.substrate.MS$2")) {
                    isHooked = true;
                    break;
                }
                if (element.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    isHooked = true;
                    break;
                }
            }
        }
        return isHooked;
    }

    public static boolean isAdbEnabled(Context context) {
        boolean isAdbEnabled;
        Object cachedValue = MemoryCache.get("adb.local", null);
        if (cachedValue instanceof Boolean) {
            isAdbEnabled = (Boolean) cachedValue;
        } else {
            // Any positive adb_enabled value counts as enabled. A missing setting reads as the
            // default 0, which gives false.
            if (Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0) {
                isAdbEnabled = true;
            } else {
                isAdbEnabled = false;
            }
            MemoryCache.put("adb.local", isAdbEnabled);
        }
        return isAdbEnabled;
    }

    public static boolean isRooted() {
        boolean isRooted;
        Object cachedValue = MemoryCache.get("root.environment.local", null);
        if (cachedValue instanceof Boolean) {
            isRooted = (Boolean) cachedValue;
        } else {
            String roSecure = SystemPropertyHelper.getSystemProperty("ro.secure");
            // Only the exact value "0" marks root. A missing or empty property falls through to
            // the su path scan.
            if (!StringHelper.isRealEmpty(roSecure) && roSecure.equals("0")) {
                isRooted = true;
            } else {
                isRooted = false;
            }
            if (!isRooted) {
                // The path scan is skipped when ro.secure already matched, and it stops at the
                // first su binary found.
                for (String path : suPaths) {
                    if (FileHelper.exists(path)) {
                        isRooted = true;
                        break;
                    }
                }
            }
            MemoryCache.put("root.environment.local", isRooted);
        }
        return isRooted;
    }

}
