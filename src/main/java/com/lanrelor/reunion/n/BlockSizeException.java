/*
 * Unchecked exception that BlockCipher.processBlock throws for a block size outside 0 to 16.
 */
package com.lanrelor.reunion.n;

public class BlockSizeException extends RuntimeException {

    public BlockSizeException(String message) {
        super(message);
    }
}
