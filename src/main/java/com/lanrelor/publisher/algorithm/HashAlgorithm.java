package com.lanrelor.publisher.algorithm;

/**
 * Only names; nothing shown here uses these constants.
 */
public enum HashAlgorithm
{
    MD5, AES, DES, RSA
}
