/*
 * Unchecked exception thrown by the crypto helpers, so callers need not declare it, while the
 * underlying JCA cause stays attached.
 */
package com.lanrelor.orion.crypto.exception;

public class CryptoException extends RuntimeException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
