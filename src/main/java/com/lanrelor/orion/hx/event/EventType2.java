/*
 * Maps each event kind to its wire name and lets a kind be found by the plain name or by the same
 * name with a "#" prefix. The static block puts both forms into typeByName, giving 40 entries for
 * the 20 constants, and isHeartbeat accepts either form.
 */
package com.lanrelor.orion.hx.event;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.HashMap;
import java.util.Map;

public enum EventType2 {
    APP_START("appStart"),

    REGISTER("register"),

    LOGIN("login"),

    LOGOUT("logout"),

    IDENTITY_AUTH("identityAuth"),

    INFULL_REQUEST("infullReq"),

    INFULL_SUCCESS("infullSuccess"),

    INFULL_SUCCESS_V2("infullSuccessV2"),

    GAME_ADDICTION("gameAdAddition"),

    INFULL_CANCEL("infullCancel"),

    APP_EXIT("exit"),

    HEARTBEAT("heartbeat"),

    BIND_PHONE("bindPhone"),

    USER_SET("userSet"),

    SWITCH_IN("switchIn"),

    SWITCH_OUT("switchOut"),

    CREATE_ROLE("createRole"),

    ROLE_LOGIN("roleLogin"),

    ROLE_LOGOUT("roleLogout"),

    ROLE_SET("roleSet");

    String value;

    EventType2(String s) {
        value = s;
    }

    /**
     * Both name forms are keys, so "login" and "#login" both map to LOGIN.
     */
    static Map<String, EventType2> typeByName = new HashMap<>();

    static {
        // Enum constants are created before later static blocks run, so values() here already
        // holds every constant.
        for (EventType2 type : values()) {
            typeByName.put(type.getValue(), type);
            typeByName.put(type.getHashedValue(), type);
        }
    }

    public String getHashedValue() {
        return "#" + value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isHeartbeat(String eventName) {
        // A null or empty name is not a heartbeat; otherwise only "heartbeat" or "#heartbeat"
        // match, case-sensitively.
        if (StringHelper.isRealEmpty(eventName)) {
            return false;
        }

        return eventName.equals(EventType2.HEARTBEAT.getValue())
                || eventName.equals(EventType2.HEARTBEAT.getHashedValue());
    }
}
