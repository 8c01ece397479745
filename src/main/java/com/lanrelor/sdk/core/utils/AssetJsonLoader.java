/*
 * Loads a text file from the app's assets and parses it as a JSON object; readAssetJson is the
 * entry point and readAssetText does the reading.
 */
package com.lanrelor.sdk.core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetJsonLoader {
    public AssetJsonLoader() {
    }

    private static String readAssetText(Context context, String name) {
        StringBuilder body = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        // Lines are appended without their line terminators, so the text is the file with its line
        // breaks removed. An IOException is logged, and whatever was read before it is returned.
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(assetManager.open(name)))) {

            String line;
            while((line = bufReader.readLine()) != null) {
                body.append(line);
            }
        } catch (IOException e) {
            LogHelper.error(String.format("read file fail, check file:%s is exist.", name));
        }

        return body.toString();
    }

    public static JSONObject readAssetJson(Context context, String functionConfigFilePath) {
        try {
            String info = readAssetText(context, functionConfigFilePath);
            // Blank or unreadable text yields null without a parse attempt. Malformed JSON is
            // logged and also yields null.
            return !StringHelper.isRealEmpty(info) ? new JSONObject(info) : null;
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return null;
        }
    }
}
