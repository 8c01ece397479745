package com.lanrelor.publisher.algorithm;

/**
 * Only names; AesUtil takes its cipher name from AES.
 */
public enum HashAlgorithm
{
    MD5, AES, DES, RSA
}
