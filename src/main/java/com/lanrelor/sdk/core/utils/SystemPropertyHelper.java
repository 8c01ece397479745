/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get, and caches
 * each value in MemoryCache using the property key itself as the cache key.
 */
package com.lanrelor.sdk.core.utils;

import com.lanrelor.orion.storage.MemoryCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemPropertyHelper {
    public SystemPropertyHelper() {
    }

    /**
     * A blank key returns null without any lookup. Any reflection failure is logged and leaves the
     * result null.
     */
    public static String getSystemProperty(String key) {
        if (StringHelper.isRealEmpty(key)) {
            return null;
        } else {
            Object systemProperty = MemoryCache.get(key, null);
            String systemProp = null;
            if (systemProperty instanceof String) {
                systemProp = (String)systemProperty;
            } else {
                try {
                    Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                    Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                    Object result = getMethod.invoke(null, key);
                    if (result != null) {
                        systemProp = (String)result;
                    }
                } catch (ClassNotFoundException e) {
                    LogHelper.printStackTrace(e);
                } catch (NoSuchMethodException e) {
                    LogHelper.printStackTrace(e);
                } catch (IllegalAccessException e) {
                    LogHelper.printStackTrace(e);
                } catch (InvocationTargetException e) {
                    LogHelper.printStackTrace(e);
                }

                // A null result is stored too, but it fails the instanceof String check on the
                // next call, so the property is looked up again. Only string values are reused
                // from the cache.
                MemoryCache.put(key, systemProp);
            }

            return systemProp;
        }
    }
}
