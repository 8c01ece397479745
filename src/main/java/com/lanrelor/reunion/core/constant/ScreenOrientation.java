/*
 * Deprecated int orientation codes. The Orientation enum carries the same values.
 */
package com.lanrelor.reunion.core.constant;

@Deprecated
public class ScreenOrientation {

    public static final int LAND = 1;

    public static final int PORT = 2;
}
