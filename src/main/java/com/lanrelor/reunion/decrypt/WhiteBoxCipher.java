/*
 * Runs a table-driven block transform. The constructor reads a key table stream into a
 * CipherTables, then cryptBlock maps each 16-byte state through an input stage, nine rounds and an
 * output stage, using only lookups. Every stage pairs bytes and merges them through 4-bit lookup
 * tables in applyRound or mixCells, and loadRoundKey turns four merged columns back into a state.
 * Only tables loaded with isEnc false set ready, which BlockCipher requires before any block.
 */
package com.lanrelor.reunion.decrypt;

import com.lanrelor.reunion.o.ByteUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * 白盒加密，16字节为1组进行加密
 *
 */
public class WhiteBoxCipher extends BlockCipher {
    /**
     * Entry i is 5·i mod 16, and in the inverse table it is 13·i mod 16. Since 5·13 = 65 ≡ 1 mod
     * 16, each table undoes the other: shiftRows[1] = 5 and invShiftRows[5] = 1.
     */
    private static final int[] shiftRows = new int[]{0, 5, 10, 15, 4, 9, 14, 3, 8, 13, 2, 7, 12, 1, 6, 11};
    private static final int[] invShiftRows = new int[]{0, 13, 10, 7, 4, 1, 14, 11, 8, 5, 2, 15, 12, 9, 6, 3};
    /**
     * encKeys stays null unless the constructor ran with isEnc true, and decKeys unless it ran
     * with false; cryptBlock reads whichever its flag selects.
     */
    private CipherTables encKeys;
    private CipherTables decKeys;

    WhiteBoxCipher(boolean isEnc, InputStream in) {
        // initDefaults must come first: it clears ready and sets rounds to 10, and loadTables then
        // sets ready only when decryption tables load.
        this.initDefaults();
        System.currentTimeMillis();
        this.loadTables(isEnc, in);
        System.currentTimeMillis();
    }

    // 偶数下标取高4位，奇数下标取原值（调用方再取低4位）
    private static int nibbleAt(int[] table, int index) {
        byte base = 0;
        int value;
        // A 128-entry row therefore packs 256 four-bit results, two per entry. Index 0xA5 reads
        // row[0x52], whose low half the caller keeps, and index 0x3C reads the high half of
        // row[0x1E].
        if (index % 2 == 0) {
            value = table[index / 2];
            int shift = base + 4;
            return value >> shift;
        } else {
            value = table[index / 2];
            return value;
        }
    }

    /**
     * Copies both arrays so the target never shares storage with a table entry; otherwise the
     * in-place applyRound calls would overwrite sboxTables entries.
     */
    private static void copyState(CipherState source, CipherState target) {
        target.setWords(Arrays.copyOf(source.getWords(), source.getWords().length));
        target.setNibbles(Arrays.copyOf(source.getNibbles(), source.getNibbles().length));
    }

    // 按查表结果逐字节合并两个状态，结果写入 out
    private static void applyRound(CipherState out, CipherState left, CipherState right, int[][] table) {
        // For byte i, highIndex joins the high halves of left and right, and lowIndex joins their
        // low halves. For example, left 0xA3 and right 0x5C give 0xA5 and 0x3C, which are looked
        // up in rows 2i and 2i+1. out may be left itself, because pass i reads and writes byte i
        // only.
        int i;
        int highIndex;
        int lowIndex;
        int highValue;
        int highNibble;
        int lowTableIndex;
        int lowValue;
        for(i = 0; i < 16; ++i) {
            highIndex = ByteUtils.toUnsignedInt(left.getNibble(i) & 240 ^ right.getNibble(i) >> 4);
            lowIndex = ByteUtils.toUnsignedInt(left.getNibble(i) << 4 ^ right.getNibble(i) & 15);
            highValue = nibbleAt(table[i * 2], highIndex);
            highNibble = ByteUtils.toUnsignedInt(highValue);
            lowTableIndex = i * 2 + 1;
            lowValue = nibbleAt(table[lowTableIndex], lowIndex);
            int lowNibble = ByteUtils.toUnsignedInt(lowValue);
            // Only 4 bits of each result survive: the final 8-bit mask drops whatever highNibble
            // pushes above, and lowNibble is cut to 4 bits.
            int combined = highNibble << 4 ^ lowNibble & 15;
            out.setNibble(i, ByteUtils.toUnsignedInt(combined));
        }

        // Resyncs the packed words, since setNibble changed only the byte array.
        out.setWords(ByteUtils.intsToLongs(out.getNibbles()));
    }

    private void loadRoundKey(CipherState state, KeyWords[] words) {
        // Takes the first KeyWords of each group of four, which holds the group's merged result
        // from mixCells. Its value becomes state word column, and its bytes, low byte first,
        // become state bytes column·4 to column·4+3.
        for(int column = 0; column < 4; ++column) {
            int start = column * 4;
            long value = words[start].getValue();
            state.setWord(column, value);
            int[] cells = ByteUtils.longToInts(value);
            int cellIndex = 0;

            for(int i = start; i < start + 4; ++i) {
                state.setNibble(i, cells[cellIndex]);
                ++cellIndex;
            }
        }

    }

    // 按查表结果逐字节合并两个字，结果写入 out
    private static void mixCells(KeyWords out, KeyWords left, KeyWords right, int[][] table) {
        // Same scheme as applyRound over four cells with an 8-row table, where rows 2i and 2i+1
        // serve cell i.
        int i;
        int highIndex;
        int lowIndex;
        int highValue;
        int highNibble;
        int lowTableIndex;
        int lowValue;
        for(i = 0; i < 4; ++i) {
            highIndex = ByteUtils.toUnsignedInt(left.getCell(i) & 240 ^ right.getCell(i) >> 4);
            lowIndex = ByteUtils.toUnsignedInt(left.getCell(i) << 4 ^ right.getCell(i) & 15);
            highValue = nibbleAt(table[i * 2], highIndex);
            highNibble = ByteUtils.toUnsignedInt(highValue);
            lowTableIndex = i * 2 + 1;
            lowValue = nibbleAt(table[lowTableIndex], lowIndex);
            int lowNibble = ByteUtils.toUnsignedInt(lowValue);
            int combined = highNibble << 4 ^ lowNibble & 15;
            out.setCell(i, ByteUtils.toUnsignedInt(combined));
        }

        // loadRoundKey reads getValue, so value must be rebuilt from the merged cells here.
        out.setValue(ByteUtils.intsToUnsignedLong(out.getCells()));
    }

    private void loadTables(boolean isEnc, InputStream in) {
        DataInputStream dataIn = null;

        try {
            dataIn = new DataInputStream(in);
            // Sized from available() at first. If the stream then yields more bytes, the buffer
            // grows to hold them.
            ByteBuffer buffer = ByteBuffer.allocate(in.available());

            byte[] chunk = new byte[512];
            while (true) {
                int read = dataIn.read(chunk);
                if (read == -1) {
                    break;
                }
                // Grows only when the next chunk won't fit, to max(2 × capacity, position + read).
                // If available() returned 0, the first 512-byte read allocates 512 and the next
                // one 1024.
                if (buffer.remaining() < read) {
                    ByteBuffer larger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + read));
                    ((Buffer) buffer).flip();
                    larger.put(buffer);
                    buffer = larger;
                }
                buffer.put(chunk, 0, read);
            }

            ((Buffer) buffer).flip();
            // The buffer was flipped just above so that TableReader starts reading at its first
            // byte.
            if (isEnc) {
                this.parseTables(true, buffer);
            } else {
                this.parseTables(false, buffer);
            }
        } catch (Exception e) {
            // Any failure, including a short stream found during parsing, becomes a
            // RuntimeException carrying only this message, which names enc_key or dec_key
            // according to isEnc.
            String fileName = isEnc ? "enc_key" : "dec_key";
            String message = "初始化" + (isEnc ? "加密表" : "解密表") + "失败，请确保" + fileName + "文件存在";
            throw new RuntimeException(message);
        } finally {
            // Closing the DataInputStream also closes the caller's stream.
            if (null != dataIn) {
                try {
                    dataIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private void parseTables(boolean isEnc, ByteBuffer buffer) {
        // TableReader.read returns true whenever it does not throw, so isEnc alone picks the
        // field. Only the decryption branch sets ready, which processBlock checks.
        TableReader reader = new TableReader();
        CipherTables tables = new CipherTables();
        if (isEnc && reader.read(tables, buffer)) {
            this.encKeys = tables;
        } else if (!isEnc && reader.read(tables, buffer)) {
            this.ready = true;
            this.decKeys = tables;
        }

    }

    /**
     * Transforms one input state and appends 16 byte values to output without clearing it. encrypt
     * picks encKeys with shiftRows, or decKeys with invShiftRows. Each round uses both the
     * encTables/encMix and the decTables/decMix halves of the chosen CipherTables.
     */
    @Override
    protected void cryptBlock(CipherState input, List<Integer> output, boolean encrypt) {
        CipherTables tables;
        if (encrypt) {
            tables = this.encKeys;
        } else {
            tables = this.decKeys;
        }

        int[] shift;
        if (encrypt) {
            shift = shiftRows;
        } else {
            shift = invShiftRows;
        }

        CipherState state = new CipherState();
        CipherState[] firstStage = new CipherState[16];

        for(int i = 0; i < 16; ++i) {
            firstStage[i] = new CipherState();
        }

        CipherState[] lastStage = new CipherState[16];

        int i;
        for(i = 0; i < 16; ++i) {
            lastStage[i] = new CipherState();
        }

        KeyWords[] words = new KeyWords[16];

        for(i = 0; i < 16; ++i) {
            words[i] = new KeyWords();
        }

        // Input stage: input byte i selects a whole 16-byte state from sboxTables[0][i], which is
        // copied so that the merges below can write into it.
        for(i = 0; i < 16; ++i) {
            copyState(tables.sboxTables[0][i][input.getNibble(i)], firstStage[i]);
        }

        int target;
        int source;
        int tableIndex;
        // These four loops merge the 16 states as a binary tree over xorTables[0] steps 0 to 14:
        // pairs (0,1)…(14,15), then (0,2)…(12,14), then (0,4) and (8,12), then (0,8). The result
        // ends up in firstStage[0].
        for(i = 0; i < 8; ++i) {
            target = 2 * i;
            source = 2 * i + 1;
            applyRound(firstStage[target], firstStage[target], firstStage[source], tables.xorTables[0][i]);
        }

        for(i = 0; i < 4; ++i) {
            target = 4 * i;
            source = 4 * i + 2;
            tableIndex = 8 + i;
            applyRound(firstStage[target], firstStage[target], firstStage[source], tables.xorTables[0][tableIndex]);
        }

        for(i = 0; i < 2; ++i) {
            target = 8 * i;
            source = 8 * i + 4;
            tableIndex = 12 + i;
            applyRound(firstStage[target], firstStage[target], firstStage[source], tables.xorTables[0][tableIndex]);
        }

        applyRound(firstStage[0], firstStage[0], firstStage[8], tables.xorTables[0][14]);
        copyState(firstStage[0], state);

        int column;
        int index1;
        int index2;
        int index3;
        // rounds is 10, so this loop runs 9 times, matching the 9 round slots in CipherTables.
        for(i = 0; i < this.rounds - 1; ++i) {
            column = 0;

            while(column < 16) {
                index1 = column + 1;
                index2 = column + 2;
                index3 = column + 3;
                // Column c looks up state byte shift[c]. On the decryption path, column 1 reads
                // byte 13.
                long value0 = tables.encTables[i][column][state.getNibble(shift[column])].getValue();
                words[column].setValue(value0);
                words[column].setCells(ByteUtils.longToInts(value0));
                long value1 = tables.encTables[i][index1][state.getNibble(shift[index1])].getValue();
                words[index1].setValue(value1);
                words[index1].setCells(ByteUtils.longToInts(value1));
                long value2 = tables.encTables[i][index2][state.getNibble(shift[index2])].getValue();
                words[index2].setValue(value2);
                words[index2].setCells(ByteUtils.longToInts(value2));
                long value3 = tables.encTables[i][index3][state.getNibble(shift[index3])].getValue();
                words[index3].setValue(value3);
                words[index3].setCells(ByteUtils.longToInts(value3));
                // Group g = column / 4 uses mix rows 3g, 3g+1 and 3g+2, merging words c and c+1,
                // then c+2 and c+3, then the two results. Column 8 uses rows 6, 7 and 8.
                mixCells(words[column], words[column], words[index1], tables.encMix[i][column / 4 * 3]);
                mixCells(words[index2], words[index2], words[index3], tables.encMix[i][column / 4 * 3 + 1]);
                mixCells(words[column], words[column], words[index2], tables.encMix[i][column / 4 * 3 + 2]);
                column += 4;
            }

            // The state must be rebuilt from the four group results before the second half of the
            // round reads it.
            this.loadRoundKey(state, words);
            column = 0;

            while(column < 16) {
                index1 = column + 1;
                index2 = column + 2;
                index3 = column + 3;
                // This half reads state bytes in place, with no shift, through decTables and
                // decMix.
                long value0 = tables.decTables[i][column][state.getNibble(column)].getValue();
                words[column].setValue(value0);
                words[column].setCells(ByteUtils.longToInts(value0));
                long value1 = tables.decTables[i][index1][state.getNibble(index1)].getValue();
                words[index1].setValue(value1);
                words[index1].setCells(ByteUtils.longToInts(value1));
                long value2 = tables.decTables[i][index2][state.getNibble(index2)].getValue();
                words[index2].setValue(value2);
                words[index2].setCells(ByteUtils.longToInts(value2));
                long value3 = tables.decTables[i][index3][state.getNibble(index3)].getValue();
                words[index3].setValue(value3);
                words[index3].setCells(ByteUtils.longToInts(value3));
                mixCells(words[column], words[column], words[index1], tables.decMix[i][column / 4 * 3]);
                mixCells(words[index2], words[index2], words[index3], tables.decMix[i][column / 4 * 3 + 1]);
                mixCells(words[column], words[column], words[index2], tables.decMix[i][column / 4 * 3 + 2]);
                column += 4;
            }

            this.loadRoundKey(state, words);
        }

        // The output stage mirrors the input stage with sboxTables[1] and xorTables[1], but picks
        // each state byte through shift.
        for(i = 0; i < 16; ++i) {
            copyState(tables.sboxTables[1][i][state.getNibble(shift[i])], lastStage[i]);
        }

        for(i = 0; i < 8; ++i) {
            target = 2 * i;
            source = 2 * i + 1;
            applyRound(lastStage[target], lastStage[target], lastStage[source], tables.xorTables[1][i]);
        }

        for(i = 0; i < 4; ++i) {
            target = 4 * i;
            source = 4 * i + 2;
            tableIndex = 8 + i;
            applyRound(lastStage[target], lastStage[target], lastStage[source], tables.xorTables[1][tableIndex]);
        }

        for(i = 0; i < 2; ++i) {
            target = 8 * i;
            source = 8 * i + 4;
            tableIndex = 12 + i;
            applyRound(lastStage[target], lastStage[target], lastStage[source], tables.xorTables[1][tableIndex]);
        }

        applyRound(lastStage[0], lastStage[0], lastStage[8], tables.xorTables[1][14]);
        copyState(lastStage[0], state);

        for(i = 0; i < 16; ++i) {
            // BlockCipher later XORs only the first size of these 16 values.
            output.add(state.getNibble(i));
        }
    }
}
