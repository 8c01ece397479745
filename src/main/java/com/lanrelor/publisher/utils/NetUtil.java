package com.lanrelor.publisher.utils;

import android.content.Context;

import com.lanrelor.orion.network.NetworkHelper;

public class NetUtil {

    /**
     * True when the active network is connected; false without a context or a network.
     */
    public static boolean isNetworkConnected(Context context) {
        return NetworkHelper.isNetworkConnected(context);
    }
}
