/*
 * Server environment choice; each constant carries an int code, PROD 0 and TEST 1.
 */
package com.lanrelor.reunion.core.config;

public enum ServerMode {

    PROD(0),
    TEST(1);

    private int serverMode;

    ServerMode(int serverMode) {
        this.serverMode = serverMode;
    }

    public int getServerMode() {
        return serverMode;
    }
}
