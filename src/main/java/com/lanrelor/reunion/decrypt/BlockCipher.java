/*
 * Decrypts a byte array in 16-byte blocks. processData slices the input; processBlock loads each
 * slice into a zero-padded CipherState, runs the subclass's cryptBlock with encrypt set to false,
 * then XORs the real bytes of the result with 16. Every block is refused until a subclass sets
 * ready, and rounds tells the subclass how many rounds to run.
 */
package com.lanrelor.reunion.decrypt;

import com.lanrelor.reunion.n.BlockSizeException;
import com.lanrelor.reunion.n.NotInitializedException;
import com.lanrelor.reunion.o.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据块加密：加密、解密（16字节，即128位）
 *
 */
public abstract class BlockCipher {
    boolean ready;
    int rounds;

    /**
     * 保存到缓存区，不足16字节的部分补0
     */
    private void loadBlock(CipherState state, byte[] block, int size) {
        for (int i = 0; i < size; ++i) {
            state.setNibble(i, ByteUtils.toUnsignedByte(block[i]));
        }

        for (int i = size; i < 16; ++i) {
            state.setNibble(i, 0);
        }

        // Words are rebuilt here because setNibble fills only the byte array.
        state.setWords(ByteUtils.intsToLongs(state.getNibbles()));
    }

    private void processBlock(byte[] block, List<Integer> output, int size) {
        if (!this.ready) {
            throw new NotInitializedException("白盒解密表初始化异常！");
        } else if (size <= 16 && size >= 0) {
            CipherState state = new CipherState();
            this.loadBlock(state, block, size);
            this.cryptBlock(state, output, false);
            // Only the first size results are XORed with 16 (0x41 becomes 0x51); the padded tail
            // stays as cryptBlock returned it.
            for (int i = 0; i < size; ++i) {
                int value = Integer.valueOf(output.get(i));
                int result = 16 ^ value;
                output.set(i, result);
            }
        } else {
            throw new BlockSizeException("数据块大小（0 <= blockSize <= 16）异常！");
        }
    }

    /**
     * 初始化
     */
    void initDefaults() {
        this.rounds = 10;
        this.ready = false;
    }

    /**
     * 加密、解密
     *
     * @param state 加密和解密的数组
     * @param output 结果集
     * @param encrypt 是否加密
     */
    protected abstract void cryptBlock(CipherState state, List<Integer> output, boolean encrypt);

    void processData(byte[] data, int[] output, long length) {
        long remaining = length;
        ArrayList results = new ArrayList();
        int index = 0;

        int size;
        for (int offset = 0; remaining > 0L; remaining -= (long) size) {
            // A remainder of exactly 16 also yields a full block, so length 20 gives blocks of 16
            // and 4.
            if (remaining - 16L > 0L) {
                size = 16;
            } else {
                size = (int) remaining;
            }
            byte[] block = new byte[size];
            System.arraycopy(data, offset, block, 0, size);
            ArrayList blockResult = new ArrayList(16);
            this.processBlock(block, blockResult, size);
            results.addAll(blockResult);
            offset += size;
        }
        // Each block adds all 16 of its results, padding included, so output needs 16 ×
        // ceil(length/16) slots: 32 for length 20. A length of 0 writes nothing.
        for (; index < results.size(); ++index) {
            output[index] = (Integer) results.get(index);
        }
    }
}
