/*
 * Unchecked exception that processBlock throws when a block arrives before the decryption tables
 * have loaded.
 */
package com.lanrelor.reunion.n;

/**
 * 异常：初始化
 *
 */
public class NotInitializedException extends RuntimeException {

    public NotInitializedException(String msg) {
        super(msg);
    }
}
