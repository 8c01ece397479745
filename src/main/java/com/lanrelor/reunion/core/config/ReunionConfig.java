/*
 * Stores the SDK start options: server environment, debug logging and media activation control.
 * The options are fixed in the constructor, have no setters, and are normally created through the
 * nested builder.
 */
package com.lanrelor.reunion.core.config;

/**
 * @class: ReunionConfig
 * @description:配置SDK参数
 */

public class ReunionConfig {
    /**
     * 服务器地址环境变量
     */
    private ServerMode serverDebug;
    /**
     * 是否打印调试日志变量
     */
    private boolean printLog;
    /**
     * 媒体激活控制
     */
    private int controlMediaActivate;

    public ReunionConfig(ServerMode serverDebug, boolean printLog,int controlMediaActivate) {
        this.serverDebug = serverDebug;
        this.printLog = printLog;
        this.controlMediaActivate = controlMediaActivate;
    }
    public int controlMediaActivate(){
        return this.controlMediaActivate;
    }
    public boolean printLog() {
        return this.printLog;
    }

    public ServerMode serverDebug() {
        return this.serverDebug;
    }


    /**
     * Starts with PROD, logging off and media control 0. Each init method switches its option on
     * only when passed exactly 1; any other value keeps the current setting. So initDebugMode(1)
     * followed by initDebugMode(0) still builds with TEST.
     */
    public static class builder {
        private ServerMode serverDebug = ServerMode.PROD;
        private boolean printLog;
        private int controlMediaActivate;
        /**
         * 调试模式,不调用该方法为正式环境，调用为测试环境
         *
         * @return this
         */
        @Deprecated
        public builder openDebugMode() {
            // Has the same effect as initDebugMode(1).
            serverDebug = ServerMode.TEST;
            return this;
        }

        /**
         * 调试日志,默认不打印日志,调用为打印日志
         *
         * @return this
         */
        @Deprecated
        public builder printLog() {
            // Has the same effect as initLogMode(1).
            printLog = true;
            return this;
        }


        public builder initDebugMode(int serverDebug) {
            if (1 == serverDebug) {
                this.serverDebug = ServerMode.TEST;
            }
            return this;
        }

        public builder initLogMode(int printLog) {
            if (1 == printLog) {
                this.printLog = true;
            }
            return this;
        }


        public builder initControlMediaActivate(int controlMediaActivate) {
            if (1 == controlMediaActivate) {
                // Only 1 is ever stored here, so configs from this builder report 0 or 1.
                this.controlMediaActivate = 1;
            }
            return this;
        }

        public ReunionConfig build() {
            return new ReunionConfig(serverDebug, printLog, controlMediaActivate);
        }
    }

}
