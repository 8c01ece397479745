/*
 * Result forms of decryptDes: raw bytes, or a String in the default charset.
 */
package com.lanrelor.orion.crypto.option;

public enum OutputType {
    ByteArray,
    String;
}
