/*
 * Plaintext forms accepted by encryptDes and encryptRsa: a String encoded by StringCodec, or a raw
 * byte[].
 */
package com.lanrelor.orion.crypto.option;

public enum InputType {
    ByteArray,
    String;
}
