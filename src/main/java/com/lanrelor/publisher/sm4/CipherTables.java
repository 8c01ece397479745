/*
 * Holds every lookup table that Sm4Cipher.runRounds reads, sized for a 128-bit key; TableLoader
 * fills them, and the rounds only read them.
 */
package com.lanrelor.publisher.sm4;

public class CipherTables
{
    public int[][][][] xorTables;

    public WordState[][][] stateTables;

    public RoundWord[][][] encRoundTables;
    public RoundWord[][][] decRoundTables;

    public int[][][][] encMixTables;
    public int[][][][] decMixTables;

    private static final int keyBits = KeySize.KEY128.getBits();

	public CipherTables() {
		xorTables = new int[2][15][32][128];
        stateTables = new WordState[2][16][256];
        // 128 / 32 + 5 = 9 round slots, one for each round iteration.
        encRoundTables = new RoundWord[keyBits / 32 + 5][16][256];
        decRoundTables = new RoundWord[keyBits / 32 + 5][16][256];
        encMixTables = new int[keyBits / 32 + 5][12][8][128];
        decMixTables = new int[keyBits / 32 + 5][12][8][128];
    }
}
