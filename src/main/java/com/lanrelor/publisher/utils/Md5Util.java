package com.lanrelor.publisher.utils;

import com.lanrelor.publisher.utils.encrypt.EncryptFactory;
import com.lanrelor.publisher.utils.encrypt.EncryptPolicy;

/**
 * Static entry to the MD5 encryption of EncryptFactory: lower-case hex of the UTF-8 bytes.
 */
public class Md5Util {

    public static String encrypt(String str) {
        if (str == null) {
            return null;
        }
        return EncryptFactory.create(EncryptPolicy.MD5).encrypt(str);
    }
}
