package com.lanrelor.publisher.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtil {

    /**
     * The asset's lines joined without line breaks; null when it can't be read.
     */
    public static String getFileContent(Context context, String fileName) {
        if (context == null || CommonUtil.isBlank(fileName)) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            PublishLog.printStackTrace(e);
        }
        return null;
    }
}
