/*
 * One 4-byte table output, kept both as four byte values and as their little-endian 32-bit value;
 * setWord leaves value unchanged until a caller rebuilds it.
 */
package com.lanrelor.publisher.sm4;

public class RoundWord
{
    private int[] words;

	private long value;

	public RoundWord() {
		words = new int[4];
		value = 0;
	}

	public int getWord( int index ) {
		return words[index];
	}

	public void setWord( int index, int word ) {
		words[index] = word;
	}

	public void setValue( long roundValue ) {
		this.value = roundValue;
	}

	public void setWords( int[] words ) {
		this.words = words;
	}

	public int[] getWords() {
		return words;
	}

	public long getValue() {
		return value;
	}
}
