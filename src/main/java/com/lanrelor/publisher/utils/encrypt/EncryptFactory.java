/*
 * Hands out a single MD5Encrypt built once in the static initializer. Any policy other than MD5,
 * DES included, ends in IllegalStateException.
 */
package com.lanrelor.publisher.utils.encrypt;

public class EncryptFactory
{
    private static final IEncrypt encryptionMD5 ;

    static {
        try {
            encryptionMD5 = new MD5Encrypt();
        } catch (Exception e) {
            throw new IllegalStateException();
        }
    }

    public static IEncrypt create(EncryptPolicy policy) {
        switch (policy) {
            case MD5:
                return encryptionMD5;
            default:
                break;
        }
        throw new IllegalStateException();
    }
}
