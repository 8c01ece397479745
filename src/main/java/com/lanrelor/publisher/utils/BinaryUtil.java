package com.lanrelor.publisher.utils;

public class BinaryUtil {

    /**
     * The number held in length bits of value, starting at bit position (0 = lowest bit): e.g.
     * value 0b110_010 gives 2 at position 0 and 6 at position 3 for length 3.
     */
    public static int get(int value, int position, int length) {
        return (value >>> position) & ((1 << length) - 1);
    }
}
