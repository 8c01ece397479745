/*
 * The name() values of DES and RSA are passed to JCA factories as algorithm names.
 */
package com.lanrelor.orion.crypto.option;

public enum Algorithm {
    MD5,
    AES,
    DES,
    RSA;
}
