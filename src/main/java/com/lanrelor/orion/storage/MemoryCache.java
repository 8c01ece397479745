/*
 * Holds one process-wide map of string keys to values, shared by all callers through static
 * methods. Each access first makes sure the map exists via init, so no setup call is needed. Typed
 * getters fall back to the default when the key is absent or holds another type.
 */
package com.lanrelor.orion.storage;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Stores Key-Value-Pairs in a concurrent hashmap
 */
public class MemoryCache {

    private static final Object lock = new Object();
    private static ConcurrentMap<String, Object> cache = null;
    /**
     * volatile so a thread seeing true also sees the map assigned under the lock.
     */
    private static volatile boolean initialized = false;

    public static int getInt(String key, int defaultVal) {
        Object o = get(key, defaultVal);
        // A stored Long or String under the key also yields defaultVal.
        if (o instanceof Integer) {
            return (int)o;
        }

        return defaultVal;
    }

    public static Object get(String key, Object defaultVal) {
        if (StringHelper.isRealEmpty(key)) {
            return defaultVal;
        }

        if (!initialized) {
            init();
        }

        if (cache.containsKey(key)) {
            return cache.get(key);
        }

        return defaultVal;
    }

    public static String getString(String key, String defaulVal) {
        Object o = get(key, defaulVal);
        if (o instanceof String) {
            return (String) o;
        }

        return defaulVal;
    }

    public static void init() {
        if (initialized) {
            return;
        }

        // Two threads may both pass the flag check; the null test under the lock keeps them from
        // replacing a map already in use.
        synchronized (lock) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
            }
            initialized = true;
        }
    }

    public static void remove(String key) {
        if (StringHelper.isRealEmpty(key)) {
            return;
        }

        if (!initialized) {
            init();
        }

        cache.remove(key);
    }

    public static void put(String key, Object val) {
        if (StringHelper.isRealEmpty(key)) {
            return;
        }

        if (!initialized) {
            init();
        }

        // The map holds no null values: a null value removes the key, so reads give the default.
        if (val == null) {
            cache.remove(key);
        } else {
            cache.put(key, val);
        }
    }
}
