/*
 * Looks up Android resource ids by name through reflection on the app's generated R class. It
 * finds the nested type class, such as layout or string, and reads the named static int field.
 * initPackageName must run first, because every lookup builds the R class name from the stored
 * package name.
 */
package com.lanrelor.publisher.core.helper;

import android.content.Context;

import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 采用反射方式去获取R资源ID值
 *
 */
public class RViewHelper {
    /**
     * Set by either initPackageName overload. While null, lookups load "null.R", fail and return
     * 0.
     */
    private static String packageName;

    /**
     * 资源类名
     */
    private static final String RESOURCE_DIR_CLASS_NAME = ".R";

    /**
     * attr资源类类名
     */
    private static final String ATTR_TYPE_NAME = "attr";

    /**
     * layout资源类类名
     */
    private static final String LAYOUT_TYPE_NAME = "layout";

    /**
     * id资源类类名
     */
    private static final String ID_TYPE_NAME = "id";

    /**
     * drawable资源类类名
     */
    private static final String DRAWABLE_TYPE_NAME = "drawable";

    /**
     * anim资源类类名
     */
    private static final String ANIM_TYPE_NAME = "anim";

    /**
     * string资源类类名
     */
    private static final String STRING_TYPE_NAME = "string";

    /**
     * style资源类类名
     */
    private static final String STYLE_TYPE_NAME = "style";

    /**
     * styleable资源类类名
     */
    private static final String STYLEABLE_TYPE_NAME = "styleable";

    /**
     * color资源类类名
     */
    private static final String COLOR_TYPE_NAME = "color";

    /**
     * dimen资源类类名
     */
    private static final String DIMEN_TYPE_NAME = "dimen";


    public static int getAnimIdByName(String animName) {
        return getResourceIdByName(ANIM_TYPE_NAME, animName);
    }


    public static int getAttrIdByName(String attrName) {
        return getResourceIdByName(ATTR_TYPE_NAME, attrName);
    }

    /**
     * Looks up the nine custom attribute names in initAttrSet and returns their ids as a sorted
     * int array.
     */
    public static int[] getAttrIds(){
        Set<String> attrNameSet = initAttrSet();

        List<Integer> attrIds = new ArrayList<>();
        for(String name : attrNameSet){
            attrIds.add(getAttrIdByName(name));
        }

        // Sorted ascending so the order follows the ids rather than the set's iteration order.
        // Names that fail to resolve give 0 and sort to the front.
        Collections.sort(attrIds);

        int[] result = new int[attrIds.size()];
        for(int i=0; i<result.length; i++){
            result[i] = attrIds.get(i);
        }

        return result;
    }

    public static int getColorIdByName(String colorName) {
        return getResourceIdByName(COLOR_TYPE_NAME, colorName);
    }

    public static int getDimenIdByName(String dimenName) {
        return getResourceIdByName(DIMEN_TYPE_NAME, dimenName);
    }

    public static int getDrawableIdByName(String drawableName) {
        return getResourceIdByName(DRAWABLE_TYPE_NAME, drawableName);
    }

    public static int getLayoutIdByName(String layoutName) {
        return getResourceIdByName(LAYOUT_TYPE_NAME, layoutName);
    }


    /**
     * 通过资源名查找资源id
     * @param className 资源类型名
     * @param name 资源名
     * @return 资源id
     */
    @SuppressWarnings("rawtypes")
	public static int getResourceIdByName(String className, String name) {
        // Stays 0 when the class, type or field is not found or cannot be read, so 0 means "not
        // found" to callers.
        int id = 0;
        try {
            // Loads packageName plus ".R", for example "com.example.R", and lists its public
            // nested classes.
            Class[] desArray = Class.forName(packageName +
                    RESOURCE_DIR_CLASS_NAME).getClasses();
            Class desClass = null;
            for (Class cla : desArray) {
                // Nested class names look like "com.example.R$layout"; splitting on "$" leaves
                // "layout" at index 1 to compare with className.
                if (cla.getName().split("\\$")[1].equals(className)) {
                    desClass = cla;
                    break;
                }
            }
            if (desClass != null) {
                // The field is static, so getInt ignores the object argument.
                id = desClass.getField(name).getInt(desClass);
            }
        } catch (ClassNotFoundException e) {
            PublishLog.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            PublishLog.printStackTrace(e);
        } catch (SecurityException e) {
            PublishLog.printStackTrace(e);
        } catch (IllegalAccessException e) {
            PublishLog.printStackTrace(e);
        } catch (NoSuchFieldException e) {
            PublishLog.printStackTrace(e);
        }

        return id;
    }

    public static int getStringIdByName(String stringName) {
        return getResourceIdByName(STRING_TYPE_NAME, stringName);
    }

    public static int getStyleIdByName(String styleName) {
        return getResourceIdByName(STYLE_TYPE_NAME, styleName);
    }

    public static int getStyleableIdByName(String name) {
        return getResourceIdByName(STYLEABLE_TYPE_NAME, name);
    }

    public static int getViewIdByName(String idName) {
        return getResourceIdByName(ID_TYPE_NAME, idName);
    }

    /**
     * A fresh set is built on every getAttrIds call.
     */
    private static Set<String> initAttrSet(){
        Set<String> attrNameSet = new HashSet<>();
        attrNameSet.add("vcTextColor");
        attrNameSet.add("vcTextCount");
        attrNameSet.add("vcTextSize");
        attrNameSet.add("vcDividerWidth");
        attrNameSet.add("vcTextFont");
        attrNameSet.add("vcWrapper");
        attrNameSet.add("vcWrapperColor");
        attrNameSet.add("vcNextWrapperColor");
        attrNameSet.add("vcWrapperStrokeWidth");
        return attrNameSet;
    }

    /**
     * 初始化包名
     *
     * @param pContext context对象
     */
    @Deprecated
    public static void initPackageName(Context pContext) {
        // Uses the context's own package name. The string overload lets callers name a different
        // package whose R class holds the resources.
        packageName = pContext.getPackageName();
    }

    public static void initPackageName(String packageName){
        RViewHelper.packageName = packageName;
    }
}
