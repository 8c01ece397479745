package com.lanrelor.publisher.utils;

import java.util.ArrayList;
import java.util.List;

public class BitArrayUtil {

    /**
     * The lowest length bits of value, highest first: binary2Array(6, 4) gives [0, 1, 1, 0].
     */
    public static int[] binary2Array(int value, int length) {
        int[] bits = new int[length];
        for (int i = 0; i < length; i++) {
            bits[length - 1 - i] = BinaryUtil.get(value, i, 1);
        }
        return bits;
    }

    /**
     * The lowest length bits of value, lowest first: dec2BinaryArray(2, 2) gives [0, 1].
     */
    public static int[] dec2BinaryArray(int value, int length) {
        int[] bits = new int[length];
        for (int i = 0; i < length; i++) {
            bits[i] = BinaryUtil.get(value, i, 1);
        }
        return bits;
    }

    /**
     * value cut into count groups of groupLength bits, lowest group first:
     * binary2DecimalList(0b101_011, 3, 2) gives [3, 5].
     */
    public static List<Integer> binary2DecimalList(int value, int groupLength, int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(BinaryUtil.get(value, i * groupLength, groupLength));
        }
        return list;
    }
}
