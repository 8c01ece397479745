package com.lanrelor.publisher.core.helper.http;

import android.os.Handler;
import android.os.Looper;

import com.lanrelor.publisher.utils.PublishLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP request of the publisher SDK on its two request threads (PUBLISH.HttpRequest); the
 * result goes to the callback on the main thread.
 */
public class RequestHelper {

    private static volatile ExecutorService executor;

    private static Handler mainHandler;

    private final HttpMethod method;
    private final String url;
    private final byte[] byteData;
    private final HttpCallback.JsonCallback callback;

    private RequestHelper(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.byteData = builder.byteData;
        this.callback = builder.callback;
    }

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
            final RequestHelper request = new RequestHelper(this);
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    request.run();
                }
            });
        }
    }

    private static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (RequestHelper.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), r -> new Thread(r, "PUBLISH.HttpRequest"));
                }
            }
        }
        return executor;
    }

    private void run() {
        int code = 0;
        String body;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    if (byteData != null) {
                        out.write(byteData);
                    }
                }
            }
            code = connection.getResponseCode();
            boolean ok = code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT;
            body = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                deliverFailure(code, body);
                return;
            }
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            deliverFailure(code, e.getMessage());
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        final JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            deliverFailure(code, "response is not json: " + body);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(json);
                }
            }
        });
    }

    private void deliverFailure(final int code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        synchronized (RequestHelper.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
