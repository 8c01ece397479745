package com.lanrelor.publisher.core.helper.http;

import com.lanrelor.reunion.net.HttpMethod;
import com.lanrelor.reunion.net.HttpTask;
import com.lanrelor.reunion.net.ResponseCallback;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * One HTTP request of the publisher SDK, sent by reunion's HttpTask on its request threads
 * (PUBLISH.HttpRequest); the result goes to the callback on the main thread.
 */
public class RequestHelper {

    public static class Builder {
        private final HttpMethod method;
        private final String url;
        private byte[] byteData;
        private HttpCallback.JsonCallback callback;

        public Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * Body of a POST, sent as application/octet-stream.
         */
        public Builder byteData(byte[] byteData) {
            this.byteData = byteData;
            return this;
        }

        public Builder callback(HttpCallback.JsonCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Queues the request and returns at once.
         */
        public void execute() {
            new HttpTask.Builder(method, url)
                    .setBodyBytes(byteData)
                    .setCallback(callback == null ? null : new ResponseCallback.JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            // A body that is not a JSON object parses to null.
                            if (json == null) {
                                callback.onFailure(HttpURLConnection.HTTP_OK, "response is not json");
                            } else {
                                callback.onResponse(json);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            callback.onFailure(code, message);
                        }
                    })
                    .send();
        }
    }
}
