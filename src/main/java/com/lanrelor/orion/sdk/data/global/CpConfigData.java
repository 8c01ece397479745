/*
 * Keeps the cp channel id in one volatile static and clamps negatives to zero, so -3 is stored as
 * 0.
 */
package com.lanrelor.orion.sdk.data.global;

/**
 * 数据源: 接入 SDK初始化 时同步传入
 * */
public class CpConfigData {

    private static volatile int cpChannelId;

    public static void setCpChannelId(int p_cpChannelId) {
        cpChannelId = p_cpChannelId < 0 ? 0 : p_cpChannelId;
    }

    public static int getCpChannelId() {
        return cpChannelId;
    }

}
