/*
 * Immutable holder for the server mode and the log switch. The nested builder turns integer codes
 * into these settings, and build creates the config.
 */
package com.lanrelor.publisher.core.config;

/**
 * SDK配置参数
 */
public class PublishConfig {

    private ServerMode serverMode;
    private boolean logEnable;

    public PublishConfig(ServerMode serverMode, boolean logEnable) {
        this.serverMode = serverMode;
        this.logEnable = logEnable;
    }

    public ServerMode getServerMode() {
        return serverMode;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public static class builder {
        private ServerMode serverMode = ServerMode.PROD;
        /**
         * Starts false, so logging stays off unless initLogMode receives 1.
         */
        private boolean logEnable;

        public builder() {}

        public PublishConfig build() {
            return new PublishConfig(serverMode, logEnable);
        }

        /**
         * Only 1 selects TEST and only 2 selects DIRECT. Any other code keeps the current mode,
         * which is PROD unless an earlier call changed it.
         */
        public builder initDebugMode(int mode) {
            if (1 == mode)
                this.serverMode = ServerMode.TEST;
            else if (2 == mode)
                this.serverMode = ServerMode.DIRECT;
            return this;
        }

        /**
         * Any code other than 1 leaves the flag unchanged, so a later call cannot turn logging
         * back off.
         */
        public builder initLogMode(int mode) {
            if (1 == mode)
                this.logEnable = true;
            return this;
        }
    }
}
