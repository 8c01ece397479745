package com.lanrelor.publisher.utils;

import android.content.Context;

import com.lanrelor.reunion.utils.AssetUtil;

public class AssetsUtil {

    /**
     * The asset's lines joined without line breaks (reunion's AssetUtil reads it); null when it
     * can't be read.
     */
    public static String getFileContent(Context context, String fileName) {
        if (context == null || CommonUtil.isBlank(fileName)) {
            return null;
        }
        return AssetUtil.readAsset(context, fileName);
    }
}
