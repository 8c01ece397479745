/*
 * Converts between signed Java bytes, unsigned byte values held in ints, and 32-bit little-endian
 * words held in longs. The cipher classes use these conversions to keep each state's byte array
 * and packed words in step. Every word conversion covers exactly four bytes, low byte first.
 */
package com.lanrelor.reunion.o;

import java.util.Arrays;

/**
 * 解密Util
 *
 */
public class ByteUtils {

    public static int toUnsignedByte(byte value) {
        return value & 255;
    }

    public static int toUnsignedInt(int value) {
        // Keeps only the low 8 bits of an int, so 0x1A3 becomes 0xA3.
        return value & 255;
    }

    public static String trimNull(String text) {
        if (null == text || 0 == text.length()) {
            return "";
        } else {
            char last = text.charAt(text.length() - 1);
            if (last != 0) {
                return text;
            } else {
                // last is NUL here, so indexOf finds the first NUL and everything from it on is
                // dropped: "ab\0c\0" becomes "ab". A string whose final character is not NUL comes
                // back unchanged, even if it holds an earlier NUL.
                int end = text.indexOf(last);
                return text.substring(0, end);
            }
        }
    }

    public static void writeLongLE(byte[] target, long value) {
        // Writes only the low 32 bits of value into target[0..3], low byte first, so target needs
        // at least 4 slots.
        target[0] = (byte)((int)(value & 255L));
        target[1] = (byte)((int)(value >>> 8 & 255L));
        target[2] = (byte)((int)(value >>> 16 & 255L));
        target[3] = (byte)((int)(value >>> 24 & 255L));
    }

    public static byte[] longToBytes(long value) {
        byte[] result = new byte[4];
        writeLongLE(result, value);
        return result;
    }

    public static byte[] intsToBytes(int[] values) {
        byte[] result = new byte[values.length];

        for(int i = 0; i < values.length; ++i) {
            // The narrowing cast keeps the low 8 bits, so 256 becomes 0 and 255 becomes -1.
            result[i] = (byte)values[i];
        }

        return result;
    }

    public static int[] bytesToInts(byte[] bytes) {
        int[] result = new int[bytes.length];

        for(int i = 0; i < bytes.length; ++i) {
            result[i] = toUnsignedByte(bytes[i]);
        }

        return result;
    }

    public static long toUnsignedLong(long value) {
        return value & 4294967295L;
    }

    public static long bytesToUnsignedLong(byte[] bytes) {
        // Reads the first four bytes low byte first, masking each one to undo sign extension:
        // {0x01, 0x02, 0x03, 0xFF} gives 0xFF030201. Without the masks, 0xFF would widen to -1 and
        // fill the upper bits.
        long value = 255L & (long)bytes[0] | (255L & (long)bytes[1]) << 8 | (255L & (long)bytes[2]) << 16 | (255L & (long)bytes[3]) << 24;
        return toUnsignedLong(value);
    }

    public static long intsToUnsignedLong(int[] values) {
        byte[] bytes = intsToBytes(values);
        return bytesToUnsignedLong(bytes);
    }

    public static int[] longToInts(long value) {
        byte[] bytes = longToBytes(value);
        int[] result = new int[4];

        for(int i = 0; i < 4; ++i) {
            result[i] = toUnsignedByte(bytes[i]);
        }

        return result;
    }

    public static long[] bytesToLongs(byte[] bytes) {
        // Splits bytes 0 to 15 into four words; anything after byte 15 is ignored.
        long[] result = new long[]{bytesToUnsignedLong(Arrays.copyOfRange(bytes, 0, 4)), bytesToUnsignedLong(Arrays.copyOfRange(bytes, 4, 8)), bytesToUnsignedLong(Arrays.copyOfRange(bytes, 8, 12)), bytesToUnsignedLong(Arrays.copyOfRange(bytes, 12, 16))};
        return result;
    }

    public static long[] intsToLongs(int[] values) {
        byte[] bytes = intsToBytes(values);
        return bytesToLongs(bytes);
    }
}
