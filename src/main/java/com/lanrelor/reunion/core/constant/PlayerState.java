/*
 * Player states with an int value. getParamName gives the fixed key "playerState".
 */
package com.lanrelor.reunion.core.constant;

public enum PlayerState {
    LOBBY(0),
    PLAYING(1),
    ;

    private int state;

    PlayerState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static String getParamName() {
        return "playerState";
    }
}
