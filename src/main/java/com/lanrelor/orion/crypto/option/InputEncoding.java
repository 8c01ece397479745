/*
 * Input forms that decryptDes decodes back to cipher bytes before decrypting.
 */
package com.lanrelor.orion.crypto.option;

public enum InputEncoding {
    ByteArray,
    String,
    Base64String,
    HexString;

}
