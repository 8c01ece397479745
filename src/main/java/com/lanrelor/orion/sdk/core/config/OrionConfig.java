/*
 * Holds process-wide server settings in static fields and picks the URL that requests go to.
 * loadConfig fills the domains, API path, msk and packageTime from a JSON asset, decrypting a
 * domain first when its matching flag is set; setServerUrls can replace the main and backup
 * domains afterwards. getServerUrl then chooses test, main or backup from the test flag and the
 * failure counter that incrementMainFailCount raises and resetMainFailCount clears. Each URL is
 * the chosen domain followed directly by apiPath.
 */
package com.lanrelor.orion.sdk.core.config;

import android.content.Context;

import com.lanrelor.orion.crypto.DesCrypto;
import com.lanrelor.orion.crypto.option.InputEncoding;
import com.lanrelor.orion.crypto.option.OutputType;
import com.lanrelor.sdk.core.utils.AssetJsonLoader;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;

import org.json.JSONObject;

public final class OrionConfig {
    /**
     * String form of the same -500 that loadConfig falls back to when packageTime is absent.
     */
    public static final String defaultPackageTime = String.valueOf(-500);
    /**
     * Counts main server failures; once it reaches five, getServerUrl prefers the backup domain.
     * Increments are synchronized so that concurrent failures are all counted.
     */
    private static volatile int mainFailCount = 0;
    /**
     * Flags are kept as int 0 or 1, not boolean, and the is...Enabled getters return them that
     * way.
     */
    private static volatile int testEnvEnabled = 0;
    private static volatile int dataDebugEnabled = 0;
    private static String apiPath;
    private static String testServerDomain;
    private static String mainServerDomain;
    private static String backupServerDomain;
    private static String msk;
    private static long packageTime;

    /**
     * Returns null when the domain is unset; otherwise it is plain concatenation, so a domain
     * "x.y" and a path "/v1" give "x.y/v1", and any separator must come from one of the two parts.
     * The main and test builders work the same way.
     */
    private static String buildBackupUrl() {
        if (StringHelper.isRealEmpty(backupServerDomain)) return null;
        return String.format(Locale.getDefault(), "%s%s", backupServerDomain, apiPath);
    }

    public static void loadDefaultConfig(Context context) {
        loadConfig(context, "sdk.config.json");
    }

    /**
     * Does nothing for an empty key or an unreadable asset. A domain is overwritten only when the
     * file gives a non-empty value, so one set earlier survives a file that omits it. apiPath, msk
     * and packageTime are replaced on every successful read, falling back to "", "" and -500.
     */
    public static void loadConfig(Context context, String key) {
        if (StringHelper.isRealEmpty(key)) return;
        JSONObject object = AssetJsonLoader.readAssetJson(context, key);
        if (object == null) return;

        boolean testEncrypt = object.optBoolean("testEnc", false);
        String testServerDomain = object.optString("testServerDomain", null);
        if (!StringHelper.isRealEmpty(testServerDomain)) {
            if (testEncrypt) {
                // Stores the decrypted string: the Base64 input goes to DesCrypto with a fixed
                // key, and the result is cast to String. The main and backup domains follow the
                // same pattern.
                OrionConfig.testServerDomain = (String) DesCrypto.decryptDes(testServerDomain, InputEncoding.Base64String, "orion", OutputType.String);
            } else {
                OrionConfig.testServerDomain = testServerDomain;
            }
        }

        boolean mainEncrypt = object.optBoolean("mainEnc", false);
        String mainServerDomain = object.optString("mainServerDomain", "");
        if (!StringHelper.isRealEmpty(mainServerDomain)) {
            if (mainEncrypt) {
                OrionConfig.mainServerDomain = (String) DesCrypto.decryptDes(mainServerDomain, InputEncoding.Base64String, "orion", OutputType.String);
            } else {
                OrionConfig.mainServerDomain = mainServerDomain;
            }
        }

        boolean backupEncrypt = object.optBoolean("backupEnc", false);
        String backupServerDomain = object.optString("backupServerDomain", "");
        if (!StringHelper.isRealEmpty(backupServerDomain)) {
            if (backupEncrypt) {
                OrionConfig.backupServerDomain = (String) DesCrypto.decryptDes(backupServerDomain, InputEncoding.Base64String, "orion", OutputType.String);
            } else {
                OrionConfig.backupServerDomain = backupServerDomain;
            }
        }

        apiPath = object.optString("api", "");
        msk = object.optString("msk", "");
        packageTime = object.optLong("packageTime", -500L);
    }

    /**
     * Resets the failure count only when the called URL contains the main domain. If
     * mainServerDomain was never set, nothing is reset.
     */
    public static void resetMainFailCount(String currentCallApi) {
        if (StringHelper.isRealEmpty(currentCallApi)) return;
        if (mainServerDomain != null && currentCallApi.contains(mainServerDomain)) {
            mainFailCount = 0;
            LogHelper.debug("reset main server failed num to zero.");
        }
    }

    /**
     * Only the first backup argument is used. An empty main or backup keeps the current value, and
     * passing no backup at all is handled because the varargs array is checked for null and
     * length.
     */
    public static void setServerUrls(String main, String... backup) {
        if (!StringHelper.isRealEmpty(main)) {
            mainServerDomain = main;
            LogHelper.debug(String.format("setServerUrls' success, mainServerDomain : %s", main));
        }

        String backupUrl = backup != null && backup.length > 0 ? backup[0] : "";
        if (!StringHelper.isRealEmpty(backupUrl)) {
            backupServerDomain = backupUrl;
            LogHelper.debug(String.format("setServerUrls' success, backupServerDomain : %s", backupUrl));
        }
    }

    private static String buildMainUrl() {
        if (StringHelper.isRealEmpty(mainServerDomain)) return null;
        return String.format(Locale.getDefault(), "%s%s", mainServerDomain, apiPath);
    }

    public static String getMsk() {
        return msk;
    }

    public static long getPackageTime() {
        return packageTime;
    }

    public static void disableDataDebug() {
        dataDebugEnabled = 0;
    }

    public static void disableTestEnvironment() {
        testEnvEnabled = 0;
    }

    // Switches to the backup domain once the main server has failed five times.
    public static String getServerUrl() {
        // Test mode takes priority over the failure counter and returns null if no test domain was
        // loaded.
        if (testEnvEnabled == 1) {
            return buildTestUrl();
        }

        if (mainFailCount < 5) {
            return buildMainUrl();
        }

        String backup = buildBackupUrl();
        // With no backup domain set, buildBackupUrl returns null and the main URL is used however
        // many failures have been counted.
        if (StringHelper.isNull(backup)) {
            return buildMainUrl();
        }

        return backup;
    }

    public static void enableDataDebug() {
        dataDebugEnabled = 1;
    }

    public static void enableTestEnvironment() {
        testEnvEnabled = 1;
    }

    private static String buildTestUrl() {
        if (StringHelper.isRealEmpty(testServerDomain)) return null;
        return String.format(Locale.getDefault(), "%s%s", testServerDomain, apiPath);
    }

    public static synchronized void incrementMainFailCount() {
        mainFailCount += 1;
    }

    public static int isDataDebugEnabled() {
        return dataDebugEnabled;
    }

    public static int isTestEnvironmentEnabled() {
        return testEnvEnabled;
    }
}
