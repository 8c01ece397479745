/*
 * Runs an asynchronous HTTP request described by HttpTask.Builder. send constructs an HttpTask
 * whose constructor picks sendBytes, sendForm or sendGet from the method and body. Each send
 * method queues a Runnable on RequestExecutor that calls HttpRequester. The Runnable then reports
 * success for 200 or 204, follows a redirect, retries with one fewer attempt, or reports the final
 * response through the callback. The redirected flag is shared by all attempts of one task, so at
 * most one redirect is followed however many retries happen.
 */
package com.lanrelor.reunion.net;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class HttpTask {

    public static class Builder {
        private HttpMethod method;
        private String url;
        private Map<String, String> params;
        private String bodyText;
        private byte[] bodyBytes;
        private Map<String, String> headers;
        /**
         * Counts total attempts. With the value 1, restRetry in the send methods is 0, so a failed
         * first attempt goes straight to handleError.
         */
        private int retries = 1;
        private ResponseCallback callback;

        public Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return Builder.this;
        }

        public Builder setBodyText(String payload) {
            bodyText = payload;
            return Builder.this;
        }

        public Builder setBodyBytes(byte[] bodyBytes) {
            this.bodyBytes = bodyBytes;
            return Builder.this;
        }

        /**
         * The constructor only queues work and returns at once, so send never blocks; the task
         * object is then kept alive by the queued Runnable.
         */
        public void send() {
            new HttpTask(method, url, params, bodyText, bodyBytes, headers, retries, callback);
        }
    }

    // 每个任务只跟随一次重定向
    private boolean redirected = false;

    private HttpTask(HttpMethod method, String url, Map<String, String> params,
                     String bodyText, byte[] bodyBytes, Map<String, String> headers,
                     int retries, ResponseCallback callback) {

        // A POST with a non-empty byte array sends raw bytes; any other POST is sent as form data
        // or text. GET ignores both body fields.
        switch (method) {
            case POST: {
                if (bodyBytes != null && bodyBytes.length > 0) {
                    sendBytes(url, params, bodyBytes, headers, retries, callback);
                } else {
                    sendForm(url, params, bodyText, headers, retries, callback);
                }
                break;
            }
            case GET: {
                sendGet(url, params, headers, retries, callback);
                break;
            }
        }
    }

    private String buildUrl(String url, Map<String, String> params) {
        if (url == null || params == null) {
            return url;
        }

        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        for (String key : params.keySet()) {
            url += (key + "=" + params.get(key) + "&");
        }
        // Drops the trailing separator. With an empty map, this removes the ? or & just added and
        // returns the URL unchanged.
        url = url.substring(0, url.length() - 1);
        return url;
    }

    /**
     * Builds an application/x-www-form-urlencoded body with UTF-8 encoding, so {q="a b"} gives
     * q=a+b; an empty map gives an empty string.
     */
    private String encodeParams(Map<String, String> params) {
        if (params == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        try {
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    builder.append("&");
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                builder.append("=");
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return builder.toString();
    }

    /**
     * Form-encoded params take precedence over bodyText. With neither, null is returned and
     * postText writes no body.
     */
    private String pickBody(Map<String, String> params, String bodyText) {
        if (params != null) {
            return encodeParams(params);
        } else if (!TextUtils.isEmpty(bodyText)) {
            return bodyText;
        }
        return null;
    }

    /**
     * Labels raw bytes as application/octet-stream and text bodies as UTF-8 JSON. Form params get
     * null, so postText sets no Content-Type header.
     */
    private String contentType(Map<String, String> params, String bodyText, byte[] bodyBytes) {
        if (bodyBytes != null && bodyBytes.length > 0) {
            return "application/octet-stream";
        } else if (params != null) {
            return null;
        } else if (!TextUtils.isEmpty(bodyText)) {
            return "application/json;charset=utf-8";
        }

        return null;
    }

    private void sendForm(
            final String url,
            final Map<String, String> params,
            final String bodyText,
            final Map<String, String> headers,
            final int retries,
            final ResponseCallback callback
    ) {

        // Attempts left after this one. The redirect branch passes the original retries instead,
        // so following a redirect does not use up an attempt.
        final int restRetry = retries - 1;
        RequestExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HttpRequester request = new HttpRequester();
                HttpResponse response = request.postText(url, pickBody(params, bodyText),
                        contentType(params, bodyText, null), headers);
                // Only 200 and 204 count as success. Any other 2xx, a code 0 from a failed
                // connection, or an error status falls through to the redirect or retry branches.
                if (response.code == HttpURLConnection.HTTP_OK
                        || response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (callback != null) {
                        callback.handleSuccess(response);
                    }
                } else if (!redirected && HttpUtil.isRedirectCode(response.code)) {
                    // Set before re-sending, so a second redirect response goes to the retry or
                    // error branch instead of looping.
                    redirected = true;
                    // The redirect is re-sent as a POST with the same body to the resolved
                    // location.
                    sendForm(response.location, params, bodyText, headers, retries, callback);
                } else if (restRetry > 0) {
                    // Retries go back to the original URL, never to a redirect target.
                    sendForm(url, params, bodyText, headers, restRetry, callback);
                } else {
                    if (callback != null) {
                        callback.handleError(response);
                    }
                }
            }
        });
    }

    private void sendGet(
            final String url,
            final Map<String, String> params,
            final Map<String, String> headers,
            final int retries,
            final ResponseCallback callback
    ) {

        final int restRetry = retries - 1;
        RequestExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HttpRequester request = new HttpRequester();
                HttpResponse response = request.get(buildUrl(url, params), headers);
                if (response.code == HttpURLConnection.HTTP_OK
                        || response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (callback != null) {
                        callback.handleSuccess(response);
                    }
                } else if (!redirected && HttpUtil.isRedirectCode(response.code)) {
                    redirected = true;
                    sendGet(response.location, params, headers, retries, callback);
                } else if (restRetry > 0) {
                    sendGet(url, params, headers, restRetry, callback);
                } else {
                    if (callback != null) {
                        callback.handleError(response);
                    }
                }
            }
        });
    }

    private void sendBytes(
            final String url,
            final Map<String, String> params,
            final byte[] bodyBytes,
            final Map<String, String> headers,
            final int retries,
            final ResponseCallback callback
    ) {

        final int restRetry = retries - 1;
        RequestExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HttpRequester request = new HttpRequester();
                // Params travel in the query string here because the body carries the raw bytes.
                String fullUrl = buildUrl(url, params);
                String contentType = contentType(params, null, bodyBytes);
                HttpResponse response = request.postBytes(fullUrl, bodyBytes, contentType, headers);
                if (response.code == HttpURLConnection.HTTP_OK
                        || response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (callback != null) {
                        callback.handleSuccess(response);
                    }
                } else if (!redirected && HttpUtil.isRedirectCode(response.code)) {
                    redirected = true;
                    sendBytes(response.location, params, bodyBytes, headers, retries, callback);
                } else if (restRetry > 0) {
                    sendBytes(url, params, bodyBytes, headers, restRetry, callback);
                } else {
                    if (callback != null) {
                        callback.handleError(response);
                    }
                }
            }
        });
    }
}
