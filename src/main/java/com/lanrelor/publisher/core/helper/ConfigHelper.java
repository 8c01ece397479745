/*
 * Loads the app configuration JSON from assets. It tries the plain file named in SDKConfig first,
 * then the encrypted one, which it decrypts with a key read from the "dec_key" asset through
 * CryptoApi.
 */
package com.lanrelor.publisher.core.helper;

import android.content.Context;

import com.lanrelor.publisher.api.CryptoApi;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.utils.AssetsUtil;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHelper {
    /**
     * 加载配置文件
     */
    public static JSONObject loadConfigJson(Context context) {
        // 先尝试加载keyInfo
        SDKConfig.loadKeyInfo(context);
        try {
            // 先加载无加密文件
            String configInfo = getConfigContent(context, SDKConfig.configFileName, false);
            // 若文件为空，则尝试加载加密文件
            if(CommonUtil.isBlank(configInfo)) {
                configInfo = getConfigContent(context, SDKConfig.encryptConfigFileName, true);
            }
            // If both files are blank, configInfo is "", which makes the JSONObject constructor
            // throw and the method return null.
            return new JSONObject(configInfo);
        }catch(JSONException e){
            PublishLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * 获取文件内容
     */
    public static String getConfigContent(Context context, String fileName, boolean encrypt) {
        String decFileContent = "";
        String sFileContent = "";
        try {
            sFileContent = AssetsUtil.getFileContent(context, fileName);
            // A blank file returns "" at once, which loadConfigJson treats as "try the next file".
            if(CommonUtil.isBlank(sFileContent)){
                return "";
            }

            // Assigned before decryption, so if opening the key asset throws an IOException, the
            // raw file content is returned.
            decFileContent = sFileContent;
            if(encrypt) {
                // The key is reloaded into the shared CryptoApi instance on every encrypted read.
                InputStream keyInfoStream = context.getAssets().open("dec_key");
                CryptoApi.getInstance().loadKey(keyInfoStream);
                decFileContent = CryptoApi.getInstance().decrypt(sFileContent, "utf-8");
            }
        } catch (IOException e) {
            PublishLog.printStackTrace(e);
        }
        return decFileContent;
    }
}
