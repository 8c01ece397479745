/*
 * Keeps one lazily created instance, built through the holder class on the first getInstance call,
 * and forwards table loading and transform calls to the ReunionDecryptor singleton.
 */
package com.lanrelor.reunion.l;

import com.lanrelor.reunion.decrypt.ReunionDecryptor;

import java.io.InputStream;

/**
 * 解密+加载白盒密钥表
 *
 */
public class CipherManager {
    /** 私有构造方法，防止被实例化 */
    private CipherManager() {
    }

    /** 获取单例 */
    public static CipherManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** 单例初始化 */
    private static class InstanceHolder {
        private static final CipherManager INSTANCE = new CipherManager();
    }

    public String transform(String instruction, String param) {
        return ReunionDecryptor.getInstance().decrypt(instruction, param);
    }

    public void loadTables(InputStream inputStream) {
        ReunionDecryptor.getInstance().init(inputStream);
    }
}
