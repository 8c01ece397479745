package com.lanrelor.reunion.m;

/**
 * 算法类型
 */
public enum AlgorithmType {

    /** MD5 算法类型 */
    MD5,

    /** AES 对称加密算法类型 */
    AES,

    /** DES 对称加密算法类型 */
    DES,

    /** RSA 非对称加密算法类型 */
    RSA;
}
