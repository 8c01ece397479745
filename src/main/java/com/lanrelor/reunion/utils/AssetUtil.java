/*
 * Reads a text asset into one string and joins its lines with no separator, so "a\nb" becomes
 * "ab".
 */
package com.lanrelor.reunion.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtil {

    public static String readAsset(Context context, String configPath) {
        StringBuilder builder;
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(configPath)))) {
            builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) builder.append(line);
            return builder.toString();
        } catch (IOException e) {
            // A missing asset or a read failure returns null. The stack trace prints only while
            // debug logging is on.
            ReunionLog.printStackTrace(e);
        }
        return null;
    }
}
