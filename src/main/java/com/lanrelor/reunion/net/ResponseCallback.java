/*
 * Delivers request outcomes to the Android main thread. The worker calls handleSuccess or
 * handleError, and parse runs on that worker; only onSuccess or onFailure is posted through
 * mainHandler to the main looper.
 */
package com.lanrelor.reunion.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback<T> {

    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String message);

    public abstract T parse(String response);

    void handleSuccess(final HttpResponse response) {
        final T t = parse(response.result);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(t);
            }
        });
    }

    void handleError(final HttpResponse response) {
        // Picks the first non-empty value among result, errorMessage and the exception message,
        // else "unknown error". For a 404, result is null, so the error body held in errorMessage
        // is reported.
        final String message = !TextUtils.isEmpty(response.result) ? response.result
                : !TextUtils.isEmpty(response.errorMessage) ? response.errorMessage
                : response.exception != null ? response.exception.getMessage()
                : "unknown error";

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(response.code, message);
            }
        });
    }

    public static abstract class JsonCallback extends ResponseCallback<JSONObject> {

        @Override
        public JSONObject parse(String response) {
            // Returns null when the text is not valid JSON, so onSuccess can receive a null
            // object.
            JSONObject json = null;
            try {
                json = new JSONObject(response);
            } catch (JSONException ignore) {
                ReunionLog.printStackTrace(ignore);
            }

            return json;
        }
    }
}
