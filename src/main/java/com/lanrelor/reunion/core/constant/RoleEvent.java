/*
 * Role events paired with camel-case names. The static block builds a map from name to constant,
 * filled after all constants are constructed.
 */
package com.lanrelor.reunion.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum RoleEvent {
    LOGIN("login"),
    LEVEL_UP("levelUp"),
    CREATE_ROLE("createRole"),
    LOGOUT("logout"),
    OTHER("other"),
    ;

    private String eventName;

    private static Map<String, RoleEvent> roleEventMap = new HashMap<>();

    static {
        for(RoleEvent roleEvent : RoleEvent.values()) {
            roleEventMap.put(roleEvent.getEventName(), roleEvent);
        }
    }

    RoleEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * The match is case-sensitive. "levelUp" gives LEVEL_UP, while "LevelUp" or null gives null
     * because the map holds no such key.
     */
    public static RoleEvent getRoleEvent(String eventName) {
        if(roleEventMap.containsKey(eventName)) {
            return roleEventMap.get(eventName);
        }
        return null;
    }
}
