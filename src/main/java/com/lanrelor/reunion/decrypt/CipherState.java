/*
 * Holds a 16-byte block both as sixteen byte values and as four little-endian 32-bit words.
 * setNibble and setWord change only one of the two views, so callers resync the other themselves.
 * setNibbles and setWords keep the passed array itself.
 */
package com.lanrelor.reunion.decrypt;

public class CipherState {
    private int[] nibbles;
    private long[] words;

    public CipherState() {
        this.nibbles = new int[16];
        this.words = new long[4];
    }

    public int getNibble(int index) {
        return this.nibbles[index];
    }

    public void setNibble(int index, int value) {
        this.nibbles[index] = value;
    }

    public void setWord(int index, long value) {
        this.words[index] = value;
    }

    public void setNibbles(int[] nibbles) {
        this.nibbles = nibbles;
    }

    public void setWords(long[] words) {
        this.words = words;
    }

    public int[] getNibbles() {
        return this.nibbles;
    }

    public long[] getWords() {
        return this.words;
    }
}
