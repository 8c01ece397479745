/*
 * Single-method contract that turns a string into its encrypted string form.
 */
package com.lanrelor.publisher.utils.encrypt;

/**
 * 加密接口类
 */
public interface IEncrypt
{
    String encrypt(String original);//加密原数据
}
