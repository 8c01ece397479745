/*
 * Fills a CipherTables from a ByteBuffer by reading fixed-size chunks in one fixed order:
 * xorTables, sboxTables, encTables, decTables, encMix, then decMix. Each method walks its three
 * indices in nested order, so the stream layout must follow that order exactly. A full read takes
 * 770048 bytes; a shorter buffer makes ByteBuffer.get throw BufferUnderflowException.
 */
package com.lanrelor.reunion.decrypt;

import com.lanrelor.reunion.o.ByteUtils;

import java.nio.ByteBuffer;

public class TableReader {
    /**
     * Reads 2 × 16 × 256 chunks of 16 bytes, 131072 bytes in all. Each chunk becomes a CipherState
     * whose byte array and packed words both come from it.
     */
    private void readSboxTables(ByteBuffer buffer, CipherTables tables) {
        byte[] chunk = new byte[16];

        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 256; ++k) {
                    buffer.get(chunk, 0, chunk.length);
                    int[] nibbles = ByteUtils.bytesToInts(chunk);
                    long[] words = ByteUtils.bytesToLongs(chunk);
                    CipherState state = new CipherState();
                    state.setNibbles(nibbles);
                    state.setWords(words);
                    tables.sboxTables[i][j][k] = state;
                    chunk = new byte[chunk.length];
                }
            }
        }
    }

    /**
     * Fills encTables when isDec is false and decTables when it is true, each from 9 × 16 × 256
     * four-byte chunks (147456 bytes). For the bytes 01 02 03 04 the stored value is 0x04030201.
     */
    private void readMixTables(ByteBuffer buffer, CipherTables tables, boolean isDec) {
        byte[] chunk = new byte[4];

        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 256; ++k) {
                    buffer.get(chunk, 0, chunk.length);
                    int[] cells = ByteUtils.bytesToInts(chunk);
                    long value = ByteUtils.bytesToUnsignedLong(chunk);
                    KeyWords words = new KeyWords();
                    words.setCells(cells);
                    words.setValue(value);
                    if (isDec) {
                        tables.decTables[i][j][k] = words;
                    } else {
                        tables.encTables[i][j][k] = words;
                    }
                    chunk = new byte[chunk.length];
                }
            }
        }
    }

    /**
     * Reads 2 × 15 × 32 rows of 128 bytes (122880 bytes), each stored as unsigned values.
     */
    private void readXorTables(ByteBuffer buffer, CipherTables tables) {
        byte[] chunk = new byte[128];

        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 15; ++j) {
                for (int k = 0; k < 32; ++k) {
                    buffer.get(chunk, 0, chunk.length);
                    int[] values = ByteUtils.bytesToInts(chunk);
                    tables.xorTables[i][j][k] = values;
                    chunk = new byte[chunk.length];
                }
            }
        }
    }

    /**
     * Fills encMix when isEnc is true and decMix otherwise, each from 9 × 12 × 8 rows of 128 bytes
     * (110592 bytes).
     */
    private void readRoundTables(ByteBuffer buffer, CipherTables tables, boolean isEnc) {
        byte[] chunk = new byte[128];

        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 12; ++j) {
                for (int k = 0; k < 8; ++k) {
                    buffer.get(chunk, 0, chunk.length);
                    int[] values = ByteUtils.bytesToInts(chunk);
                    if (isEnc) {
                        tables.encMix[i][j][k] = values;
                    } else {
                        tables.decMix[i][j][k] = values;
                    }
                    chunk = new byte[chunk.length];
                }
            }
        }
    }

    /**
     * Fills target and returns true; failures surface as exceptions from ByteBuffer.get rather
     * than as a false result.
     */
    boolean read(CipherTables target, ByteBuffer buffer) {
        CipherTables[] tablesArray = {target, new CipherTables()};

        for (int i = 0; i < 1; ++i) {
            this.readXorTables(buffer, tablesArray[i]);
            this.readSboxTables(buffer, tablesArray[i]);
            this.readMixTables(buffer, tablesArray[i], false);
            this.readMixTables(buffer, tablesArray[i], true);
            this.readRoundTables(buffer, tablesArray[i], true);
            this.readRoundTables(buffer, tablesArray[i], false);
        }
        return true;
    }
}
