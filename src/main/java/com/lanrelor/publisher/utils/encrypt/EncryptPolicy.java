/*
 * Lists the encryption kinds a caller can pass to EncryptFactory, each carrying its algorithm name
 * as a string.
 */
package com.lanrelor.publisher.utils.encrypt;

/**
 * 加密相关枚举类，用来保存md5和des加密方式，目前主要采用md5加密
 */
public enum EncryptPolicy {
    /**
     * md5加密方式
     */
    MD5("MD5"),
    /**
     * des加密方式
     */
    DES("DES");

    private String messageDigest;//加密验证字符串

    EncryptPolicy(String messageDigest) {
        this.messageDigest = messageDigest;
    }

    public String messageDigest() {
        return messageDigest;
    }
}
