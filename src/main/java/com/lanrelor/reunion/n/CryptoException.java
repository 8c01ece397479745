/*
 * Unchecked exception carrying a message and, through the second constructor, an underlying cause.
 */
package com.lanrelor.reunion.n;

public class CryptoException extends RuntimeException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
