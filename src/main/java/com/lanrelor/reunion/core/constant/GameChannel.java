/*
 * Channels, each paired with a numeric id and a lowercase name read through getters. The enum
 * offers no lookup from id or name back to a constant.
 */
package com.lanrelor.reunion.core.constant;

public enum GameChannel {
    MINI(1, "mini"),
    GAIA(1, "gaia"),
    MUMU(124, "mumu"),
    OPPO(101, "oppo"),
    VIVO(102, "vivo"),
    ;

    private int channelId;

    private String channelName;

    GameChannel(int channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
