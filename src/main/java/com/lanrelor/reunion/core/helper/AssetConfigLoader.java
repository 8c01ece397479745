/*
 * Reads the SDK's JSON configuration from the app's assets, preferring a plain file and falling
 * back to an encrypted one. The encrypted file is transformed by CipherManager with tables loaded
 * from the dec_key asset. loadConfigJson calls SDKConfig.initKeyInfo before reading the file names
 * from SDKConfig.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;

import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.l.CipherManager;
import com.lanrelor.reunion.utils.AssetUtil;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetConfigLoader {
    /**
     * Returns "" when the asset is blank or cannot be read. When decrypt is true and dec_key
     * cannot be opened, the undecrypted content is returned, because str already holds it.
     */
    public static String readAssetString(Context context, String fileName, boolean decrypt) {
        String str = "";
        try {
            String content = AssetUtil.readAsset(context, fileName);
            if (CommonUtil.isBlank(content))
                return "";
            str = content;
            if (decrypt) {
                InputStream inputStream = context.getAssets().open("dec_key");
                CipherManager.getInstance().loadTables(inputStream);
                return CipherManager.getInstance().transform(content, "utf-8");
            }
        } catch (IOException ioException) {
            ReunionLog.printStackTrace(ioException);
        }
        return str;
    }

    public static JSONObject loadConfigJson(Context context) {
        SDKConfig.initKeyInfo(context);
        try {
            String jsonStr = readAssetString(context, SDKConfig.configFileName, false);
            // Fall back to the encrypted config when the plain one is missing.
            if (CommonUtil.isBlank(jsonStr)) {
                jsonStr = readAssetString(context, SDKConfig.encryptConfigFileName, true);
            }
            // Returns null when the text cannot be parsed as JSON.
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }
}
