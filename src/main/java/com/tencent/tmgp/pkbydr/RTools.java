/*
 * Finds resource ids by name through reflection on the nested R classes.
 */
package com.tencent.tmgp.pkbydr;

/**
 * Resource ids by name, read from this package's generated R.
 */
public class RTools {

    public static int getLayout(String name) {
        return get("layout", name);
    }

    public static int getID(String name) {
        return get("id", name);
    }

    public static int getDrawable(String name) {
        return get("drawable", name);
    }

    private static int get(String type, String name) {
        try {
            // For ("layout", "main") this reads the static field main of R$layout in this package;
            // a missing class or field gives 0.
            return Class.forName(RTools.class.getPackage().getName() + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
