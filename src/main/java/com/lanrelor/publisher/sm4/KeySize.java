/*
 * Key sizes with their bit counts; only 128 bits is defined.
 */
package com.lanrelor.publisher.sm4;

public enum KeySize
{
	KEY128( 128 );

	KeySize( int bits ) {
		this.bits = bits;
	}

	public int getBits() {
		return bits;
	}

	private int bits;
}
