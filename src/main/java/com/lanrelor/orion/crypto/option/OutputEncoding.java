/*
 * Ciphertext output forms; String maps each byte to one char through ISO-8859-1.
 */
package com.lanrelor.orion.crypto.option;

public enum OutputEncoding {
    ByteArray,
    String,
    Base64String,
    HexString;
}
