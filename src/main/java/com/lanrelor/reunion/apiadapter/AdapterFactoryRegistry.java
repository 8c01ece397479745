package com.lanrelor.reunion.apiadapter;

import com.lanrelor.reunion.utils.ReunionLog;

/**
 * 该类主要用于获取适配器工厂。
 */
public class AdapterFactoryRegistry {

    /**
     * Loads "com.lanrelor.reunion.apiadapter.<adapter>.AdapterFactory" by name; the class needs a
     * public no-arg constructor. Any failure, including a null or unknown adapter name, is logged
     * and null is returned, so callers must check for null.
     */
    public static IAdapterFactory get(String adapter) {
        IAdapterFactory retFactory = null;
        try {
            String adapterClassName = "com.lanrelor.reunion.apiadapter." + adapter + ".AdapterFactory";
            Class<?> adapterClass = Class.forName(adapterClassName);
            retFactory = (IAdapterFactory) adapterClass.newInstance();
        } catch (Exception e) {
            // Only the message is logged, without the stack trace, so the class name tried is not
            // in the log.
            ReunionLog.error("getAdapterFactory error, error:" + e.getMessage());
        }
        return retFactory;
    }

}
