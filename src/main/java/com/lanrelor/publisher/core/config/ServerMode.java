package com.lanrelor.publisher.core.config;

/**
 * DIRECT is picked by initDebugMode(2), TEST by initDebugMode(1).
 */
public enum ServerMode {
    TEST,// 测试
    PROD,// 生产
    DIRECT// 服务器地址
}
