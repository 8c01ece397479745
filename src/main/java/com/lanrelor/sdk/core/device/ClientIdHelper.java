/*
 * Supplies a client id by checking three places in turn: a static field, then the MemoryCache
 * entry "clientId", then a newly built value. A new id hashes the Android ID together with a
 * random UUID and the current time through DigestHelper.hash. It is then written to the cache so
 * later lookups reuse it. Because of the random and time parts, the id stays the same only while
 * one of the cached copies survives.
 */
package com.lanrelor.sdk.core.device;

import android.content.Context;

import com.lanrelor.orion.crypto.DigestHelper;
import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;
import java.util.UUID;

public class ClientIdHelper {
    private static String cachedClientId;


    private static String readClientIdCache() {
        String clientId = "";
        try {
            // A failure is logged and leaves the result as "".
            clientId = MemoryCache.getString("clientId", "");
        } catch (Exception e) {
            LogHelper.error("read clientId from cache fail", e);
        }

        return clientId;
    }

    private static String buildClientId(String androidId) {
        String uuid = UUID.randomUUID().toString();
        String time = String.valueOf(System.currentTimeMillis());
        // For androidId "a1" and time 12345 the hashed input is "a1&<uuid>&12345", so an empty
        // Android ID still gives a distinct value.
        String temp = String.format(Locale.getDefault(), "%s&%s&%s", androidId, uuid, time);

        String digestStr = DigestHelper.hash(temp);
        return digestStr;
    }

    private static void writeClientIdCache(String clientId) {
        try {
            MemoryCache.put("clientId", clientId);
        } catch (Exception e) {
            LogHelper.error("write clientId to cache fail", e);
        }
    }

    private static void saveClientId(Context context, String clientId) {
        writeClientIdCache(clientId);
    }

    public static String getClientId(Context context) {
        if (!StringHelper.isRealEmpty(cachedClientId))
            return cachedClientId;

        // A non-empty cached value is also kept in the static field, so later calls skip the cache
        // read.
        cachedClientId = readClientIdCache();
        if (!StringHelper.isRealEmpty(cachedClientId))
            return cachedClientId;

        String androidId = DeviceHelper.getAndroidId(context);
        cachedClientId = buildClientId(androidId);

        saveClientId(context, cachedClientId);
        return cachedClientId;
    }
}
