/*
 * Orientation enum wrapping int codes 1 (LAND) and 2 (PORT).
 */
package com.lanrelor.reunion.core.constant;

public enum Orientation {
    LAND(1),
    PORT(2),
    ;

    public int getOrientation() {
        return orientation;
    }

    private int orientation;

    Orientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Any value other than 1, such as 0 or 3, falls back to PORT.
     */
    public static Orientation getValue(int orientation){
        if(LAND.getOrientation() == orientation){
            return  LAND;
        }
        return PORT;
    }
}
