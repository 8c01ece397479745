/*
 * Allocates the lookup tables that WhiteBoxCipher reads and TableReader fills from the key stream.
 * The round count 128 / 32 + 5 = 9 sizes encTables, decTables, encMix and decMix, matching the
 * rounds - 1 loop in cryptBlock.
 */
package com.lanrelor.reunion.decrypt;

import java.lang.reflect.Array;

public class CipherTables {
    private static final int keySize;
    public int[][][][] xorTables;
    public CipherState[][][] sboxTables;
    public KeyWords[][][] encTables;
    public KeyWords[][][] decTables;
    public int[][][][] encMix;
    public int[][][][] decMix;

    static {
        keySize = KeySize.KEY128.getSize();
    }

    public CipherTables() {
        Class intType = Integer.TYPE;
        int[] xorDims = new int[]{2, 15, 32, 128};
        // Each step of xorTables[stage] has 32 rows of 128 entries, two rows per state byte, and
        // 15 steps merge 16 states pairwise.
        this.xorTables = (int[][][][]) Array.newInstance(intType, xorDims);
        Class stateType = CipherState.class;
        int[] sboxDims = new int[]{2, 16, 256};
        // Object-typed leaves start as null until TableReader stores objects in them.
        this.sboxTables = (CipherState[][][]) Array.newInstance(stateType, sboxDims);
        Class wordsType = KeyWords.class;
        int encRounds = keySize / 32;
        int[] encDims = new int[]{encRounds + 5, 16, 256};
        this.encTables = (KeyWords[][][]) Array.newInstance(wordsType, encDims);
        int decRounds = keySize / 32;
        int[] decDims = new int[]{decRounds + 5, 16, 256};
        this.decTables = (KeyWords[][][]) Array.newInstance(wordsType, decDims);
        intType = Integer.TYPE;
        int encMixRounds = keySize / 32;
        int[] encMixDims = new int[]{encMixRounds + 5, 12, 8, 128};
        this.encMix = (int[][][][]) Array.newInstance(intType, encMixDims);
        int decMixRounds = keySize / 32;
        int[] decMixDims = new int[]{decMixRounds + 5, 12, 8, 128};
        this.decMix = (int[][][][]) Array.newInstance(intType, decMixDims);
    }
}
