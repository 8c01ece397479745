package com.lanrelor.orion.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Set;

/**
 * Marshals and stores Key-Value-Pairs at application's shared preferences.
 */
public class PrefsStore {

    private SharedPreferences prefs;


    /**
     * With an empty name no preferences are opened, leaving prefs null and isReady false.
     */
    public PrefsStore(Context context, String name, int mode) {
        if (StringHelper.isRealEmpty(name)) {
            return;
        }

        // A negative mode means MODE_PRIVATE.
        prefs = context.getSharedPreferences(name, mode < 0 ? Context.MODE_PRIVATE : mode);
    }

    /**
     * Marshals a value into the editor.
     *
     * @param editor the preference editor.
     * @param key the name of the preference.
     * @param value the value to store.
     */
    private void putValue(SharedPreferences.Editor editor, String key, Object value) {
        // Types not listed below are silently ignored and nothing is written for them.
        if (value == null) {
            editor.putString(key, null);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The cast is unchecked; a set holding non-strings is stored without complaint here.
            editor.putStringSet(key, (Set<String>)value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
    }

    /**
     * Checks whether the preferences were opened.
     *
     * @return <code>true</code> if the preferences are available else <code>false</code>.
     */
    private boolean isReady() {
        return prefs != null;
    }

    public String getString(String key, String defaultVal) {
        // Also gives the default when prefs were not opened.
        if (StringHelper.isRealEmpty(key) || !isReady()) {
            return defaultVal;
        }

        return prefs.getString(key, defaultVal);
    }

    public void put(String key, Object value) {
        // Ignored when prefs were not opened; apply writes to disk asynchronously.
        if (!isReady()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        putValue(editor, key, value);
        editor.apply();
    }

    public boolean contains(String key) {
        return isReady() && prefs.contains(key);
    }

    public void remove(String key) {
        // Removal only happens when the key exists and prefs are open.
        if (contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }
}
