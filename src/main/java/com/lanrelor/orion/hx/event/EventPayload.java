package com.lanrelor.orion.hx.event;

import org.json.JSONObject;

/**
 * Json payload data structure. Child class should derived from it.
 */
public abstract class EventPayload {

    /**
     * Give json value, then build the payload and return.
     *
     * @param values  optional
     * @return  payload data
     */
    public abstract JSONObject build(JSONObject... values);
}
