/*
 * Holds one instance of each channel module, created when the class is first initialized by
 * reflectively loading fixed class names. Each load sits in its own try block. A missing or
 * failing class leaves only its own field null and logs a warning with the stack trace, and the
 * other modules still load.
 */
package com.lanrelor.publisher.funcmodule;

import com.lanrelor.publisher.utils.PublishLog;

/**
 * Loads the module implementations by class name.
 */
public class ModuleRegistry {

    /**
     * Written only in the static block and never reassigned, so each getter returns the same
     * instance, or null, for the whole process.
     */
    private static IAccountModule accountModule;
    private static IPayModule payModule;
    private static IShareModule shareModule;
    private static IThirdAuthModule thirdAuthModule;

    static {
        try {
            accountModule =
                    (IAccountModule) Class.forName("com.lanrelor.publisher.funcmodule.AccountModule").newInstance();
        } catch (Exception e) {
            PublishLog.warn("[init accountModule fail.]");
            PublishLog.printStackTrace(e);
        }
        try {
            payModule =
                    (IPayModule) Class.forName("com.lanrelor.publisher.funcmodule.PayModule").newInstance();
        } catch (Exception e) {
            PublishLog.warn("[init payModule fail.]");
            PublishLog.printStackTrace(e);
        }
        try {
            // Each class-name string must exactly match the implementing class's full name,
            // including the one-letter classes b and c.
            shareModule = (IShareModule)
                    Class.forName("com.lanrelor.publisher.funcmodule.b").newInstance();
        } catch (Exception e) {
            PublishLog.warn("[init shareModule fail.]");
            PublishLog.printStackTrace(e);
        }
        try {
            thirdAuthModule = (IThirdAuthModule)
                    Class.forName("com.lanrelor.publisher.funcmodule.c")
                            .newInstance();
        } catch (Exception e) {
            PublishLog.warn("[init thirdAuthModule fail.]");
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * Returns null when AccountModule could not be loaded, so callers must check the result before
     * using it.
     */
    public static IAccountModule getAccountModule() {
        return accountModule;
    }

    public static IPayModule getPayModule() {
        return payModule;
    }

    public static IShareModule getShareModule() {
        return shareModule;
    }

    public static IThirdAuthModule getThirdAuthModule() {
        return thirdAuthModule;
    }
}
