/*
 * Configurable SDK functions, each tagged with whether it needs an Android context and whether it
 * is marked outward.
 */
package com.lanrelor.publisher.core.constant;

/** 
 * SDK配置功能定义
 */
public enum FuncType {
    /**
     * The two setup functions need a context and are not outward; the three real-name cache
     * functions are the reverse.
     */
    SET_APP_SCREEN_ORIENTATION(true, false), // 确定activity的横竖屏
    MODULE_INIT(true, false), // 模块初始化

    CLEAR_CACHE_REAL_NAME_INFO(false, true), // 清除本地已保存的实名
    CLOSE_TIME_LIMIT_CACHE_REAL_NAME_INFO(false, true), // 不开启短时限制
    START_TIME_LIMIT_CACHE_REAL_NAME_INFO(false, true), // 开启短时限制
    ;

    private boolean needContext;
    private boolean outward;

    FuncType(boolean needContext, boolean outward) {
        this.needContext = needContext;
        this.outward = outward;
    }

    public boolean isNeedContext() {
        return needContext;
    }

    public boolean isOutward() {
        return outward;
    }
}
