/*
 * Finds the MSA certificate text and caches it in ReunionPrefs under msaCertInfo. getMsaCertInfo
 * tries the cache first, then a PEM asset named in the app info, then the certificate value held
 * in the app info. It writes any non-blank result from the last two back to the cache, so later
 * calls return the cached value. getLatestMsaCertInfo reads only the app-info value and overwrites
 * the cache unless that value is blank or equal to the given uuid.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;
import android.content.res.AssetManager;

import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.utils.ReunionPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MsaCertHelper {

    private static String getCachedCertInfo() {
        return ReunionPrefs.getString("msaCertInfo", "");
    }

    // Looks up the cert in the cache, then the local asset, then the server config.
    public static String getMsaCertInfo(Context context) {
        String certInfo = "";
        certInfo = getCachedCertInfo();
        ReunionLog.debug(String.format("getMsaCertInfo cache's certInfo : %s", certInfo));
        if (CommonUtil.isNotBlank(certInfo)) {
            return certInfo;
        } else if (CommonUtil.isNotBlank(AppInfoHelper.getAppInfo().getOaidCertificateName())) {
            certInfo = loadPemFromAsset(context, AppInfoHelper.getAppInfo().getOaidCertificateName());
            ReunionLog.debug(String.format("getMsaCertInfo local's certInfo : %s", certInfo));
            if (CommonUtil.isNotBlank(certInfo)) {
                cacheCertInfo(certInfo);
                return certInfo;
            }
        }
        // Reached when the cache is blank and either no asset name is set or the asset is blank or
        // unreadable. The method returns "" when all three sources are blank.
        ReunionLog.debug(String.format("getMsaCertInfo server's certInfo : %s", AppInfoHelper.getAppInfo().getMsaCertInfo()));
        if (CommonUtil.isNotBlank(AppInfoHelper.getAppInfo().getMsaCertInfo())) {
            certInfo = AppInfoHelper.getAppInfo().getMsaCertInfo();
            cacheCertInfo(certInfo);
        }
        return certInfo;
    }

    private static String loadPemFromAsset(Context context, String filePath) {
        try {
            if (CommonUtil.isBlank(filePath)) {
                return "";
            }
            AssetManager assets = context.getAssets();
            try (InputStream inputStream = assets.open(filePath);
                 BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder builder = new StringBuilder();
                String line = "";
                while ((line = br.readLine()) != null) {
                    // Every line, including the last, is followed by '\n', so the result ends with
                    // a newline and any original line endings become '\n'.
                    builder.append(line);
                    builder.append('\n');
                }

                return builder.toString();
            }
        } catch (IOException err) {
            ReunionLog.error(String.format("loadPemFromAssetFile failed, errMsg : %s", err.getMessage()));
            return "";
        }
    }

    /**
     * Returns "" and leaves the cache untouched when the app-info value is blank or equals uuid.
     */
    public static String getLatestMsaCertInfo(String uuid) {
        String certInfo = AppInfoHelper.getAppInfo().getMsaCertInfo();
        ReunionLog.debug(String.format("getLatestMsaCertInfo latestCertInfo : %s", certInfo));
        if (CommonUtil.isBlank(certInfo) ||
                certInfo.equals(uuid)) {
            return "";
        } else {
            cacheCertInfo(certInfo);
            return certInfo;
        }
    }

    private static void cacheCertInfo(String certInfo) {
        ReunionPrefs.put("msaCertInfo", certInfo);
    }
}
