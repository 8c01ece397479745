/*
 * Key lengths in bits; the single constant KEY128 sets the table sizes in CipherTables.
 */
package com.lanrelor.reunion.decrypt;

/**
 * 密钥大小
 *
 */
public enum  KeySize {
    KEY128(128);

    private int size;

    KeySize(int size) {
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }
}
