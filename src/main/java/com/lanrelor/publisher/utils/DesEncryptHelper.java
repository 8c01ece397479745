package com.lanrelor.publisher.utils;

import com.lanrelor.reunion.utils.DesCodec;

/**
 * DES of the values SPUtil stores: reunion's DesCodec, the reader of the publisher's preferences
 * (same key, Base64 of the cipher bytes), so both read each other's data.
 */
public class DesEncryptHelper {

    /**
     * DES对称密码加密方法
     */
    public static String encrypt(String data) {
        return DesCodec.encrypt(data);
    }

    /**
     * DES对称密码解密方法
     */
    public static String decrypt(String data) {
        return DesCodec.decrypt(data);
    }
}
