/*
 * A 16-byte state held as sixteen byte values plus four little-endian 32-bit words. The array
 * setters keep the caller's array, and setWord leaves longs stale until setLongs is called.
 */
package com.lanrelor.publisher.sm4;

public class WordState
{
    private int[] words;

	private long[] longs;

	public WordState() {
		words = new int[16];
		longs = new long[4];
	}

	public int getWord( int index ) {
		return words[index];
	}

	public void setWord( int index, int word ) {
		words[index] = word;
	}

	public void setLong( int index, long longVal ) {
		longs[index] = longVal;
	}

	public void setWords( int[] words ) {
		this.words = words;
	}

	public void setLongs( long[] longs ) {
		this.longs = longs;
	}

	public int[] getWords() {
		return words;
	}

	public long[] getLongs() {
		return longs;
	}
}
