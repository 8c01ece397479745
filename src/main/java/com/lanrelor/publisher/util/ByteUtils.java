/*
 * Converts between unsigned byte values held in ints, raw bytes, and little-endian 32-bit words
 * held in longs, which are the forms the cipher state and tables switch between; trimNul cuts
 * decoded text at its padding.
 */
package com.lanrelor.publisher.util;

import java.util.Arrays;

public class ByteUtils
{
    public static int toUnsignedByte(byte val) {
		int result = val & 0xFF;
		return result;
	}

	/**
	 * Keeps only the low 8 bits: 0x1AB gives 0xAB, and -1 gives 255.
	 */
	public static int toUnsignedInt(int val) {
		int result = val & 0xFF;
		return result;
	}

	public static String trimNul( String input ) {
		if ( input == null || input.length() == 0 ) {
			return "";
		}
		final char lastByte = input.charAt( input.length() - 1 );
		// When the text ends in NUL it is cut at the first NUL, so "ab\0c\0" becomes "ab"; text
		// that does not end in NUL is returned whole.
		if ( lastByte == '\0' ) {
			final int index = input.indexOf( lastByte );
			return input.substring( 0, index );
		} else {
			return input;
		}
	}

	/**
	 * Writes only the low four bytes, least significant first, into dest[0..3]; higher bits of
	 * value are dropped.
	 */
	public static void writeLongLe( byte[] dest, long value ) {
		dest[0] = (byte) ( value & 0xFF );
		dest[1] = (byte) ( value >>> 8 & 0xFF );
		dest[2] = (byte) ( value >>> 16 & 0xFF );
		dest[3] = (byte) ( value >>> 24 & 0xFF );
	}

	public static byte[] longToBytes( long value ) {
		byte[] bytes = new byte[4];
		writeLongLe( bytes, value );

		return bytes;
	}

	public static byte[] intsToBytes( int[] ints ) {
		byte[] bytes = new byte[ints.length];
		for ( int i = 0; i < ints.length; i++ ) {
			bytes[i] = (byte) ints[i];
		}
		return bytes;
	}

	public static int[] bytesToInts( byte[] bytes ) {
		int[] result = new int[bytes.length];
		for ( int i = 0; i < bytes.length; i++ ) {
			result[i] = toUnsignedByte( bytes[i] );
		}

		return result;
	}

	public static long toUnsignedLong( long longVal ) {
		long result = 0;
		long andValue = 0xFFFFFFFFL;
		result = longVal & andValue;
		return result;
	}

	/**
	 * Reads bytes[0..3] little-endian, so {0x01, 0x02, 0x03, 0x04} gives 0x04030201; the result
	 * always lies within 0 to 2^32 − 1.
	 */
	public static long bytesToLong( byte[] bytes ) {
		long result = bytes[0] & 0xFFL | ( bytes[1] & 0xFFL ) << 8 | ( bytes[2] & 0xFFL ) << 16 | ( bytes[3] & 0xFFL ) << 24;
		return toUnsignedLong( result );
	}

	public static long intsToLong( int[] ints ) {
		byte[] bytes = intsToBytes( ints );
		return bytesToLong( bytes );
	}

	public static int[] longToInts( long longVal ) {
		byte[] longBytes = longToBytes( longVal );

		int[] units = new int[4];
		for ( int i = 0; i < units.length; i++ ) {
			units[i] = toUnsignedByte( longBytes[i] );
		}
		return units;
	}

	/**
	 * Needs at least 16 bytes; each 4-byte slice becomes one little-endian word.
	 */
	public static long[] bytesToLongs( byte[] bytes ) {
		final byte[] start0 = Arrays.copyOfRange( bytes, 0, 4 );
		final byte[] start1 = Arrays.copyOfRange( bytes, 4, 8 );
		final byte[] start2 = Arrays.copyOfRange( bytes, 8, 12 );
		final byte[] start3 = Arrays.copyOfRange( bytes, 12, 16 );
		long[] result = new long[4];
		result[0] = bytesToLong( start0 );
		result[1] = bytesToLong( start1 );
		result[2] = bytesToLong( start2 );
		result[3] = bytesToLong( start3 );
		return result;
	}

	public static long[] intsToLongs( int[] ints ) {
		byte[] bytes = intsToBytes( ints );
		return bytesToLongs( bytes );
	}
}
