/*
 * Looks up Android resource IDs by type and name at run time, using reflection on the R class of
 * the package set with setPackageName. Each typed getter passes its resource type to
 * getResourceIdByName.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.utils.ReunionLog;

/**
 * 动态引入R文件
 */
public class RViewHelper {
    /**
     * Must be set before any lookup; if it is unset, the class searched for is "null.R".
     */
    private static String packageName;

    public static void setPackageName(String packageName) {
        RViewHelper.packageName = packageName;
    }

    public static int getAnimIdByName(String name) {
        return getResourceIdByName("anim", name);
    }

    public static int getAttrIdByName(String name) {
        return getResourceIdByName("attr", name);
    }

    public static int getColorIdByName(String name) {
        return getResourceIdByName("color", name);
    }

    public static int getDimenIdByName(String name) {
        return getResourceIdByName("dimen", name);
    }

    public static int getDrawableIdByName(String name) {
        return getResourceIdByName("drawable", name);
    }

    public static int getLayoutIdByName(String name) {
        return getResourceIdByName("layout", name);
    }

    public static int getResourceIdByName(String type, String name) {
        int id = 0;
        try {
            // The nested classes of R are scanned, and each binary name is split on '$' so that
            // "R$string" matches the type "string".
            Class<?>[] clazzArr = Class.forName(packageName + ".R").getClasses();
            Class<?> clazz = null;
            for (Class<?> clz : clazzArr) {
                if (clz.getName().split("\\$")[1].equals(type)) {
                    clazz = clz;
                    break;
                }
            }
            if (clazz != null) {
                // Reads the static int field with the given name. If no class matches the type,
                // the result stays 0, and so it does when any of the caught reflection errors
                // occurs.
                id = clazz.getField(name).getInt(clazz);
            }
        } catch (ClassNotFoundException | IllegalArgumentException | SecurityException | IllegalAccessException
                | NoSuchFieldException e) {
            ReunionLog.printStackTrace(e);
        }
        return id;
    }

    public static int getStringIdByName(String name) {
        return getResourceIdByName("string", name);
    }

    public static int getStyleIdByName(String name) {
        return getResourceIdByName("style", name);
    }

    public static int getStyleableIdByName(String name) {
        return getResourceIdByName("styleable", name);
    }

    public static int getViewIdByName(String name) {
        return getResourceIdByName("id", name);
    }

}
