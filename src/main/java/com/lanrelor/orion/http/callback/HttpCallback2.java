/*
 * Receives the outcome of an HTTP call: the response text, or a failure code.
 */
package com.lanrelor.orion.http.callback;

public interface HttpCallback2 {
    void onSuccess(String result);

    void onFailure(int code);
}
