package com.lanrelor.publisher.core.helper.http;

import org.json.JSONObject;

/**
 * Answers of RequestHelper, delivered on the main thread.
 */
public interface HttpCallback {

    /**
     * @param code    the HTTP status, 0 when none was read (no connection, time-out)
     * @param message the error body, else the exception message
     */
    void onFailure(int code, String message);

    /**
     * A reply of status 200 or 204 whose body is a JSON object goes to onResponse; a body that is
     * not a JSON object goes to onFailure with 200.
     */
    interface JsonCallback extends HttpCallback {
        void onResponse(JSONObject response);
    }
}
