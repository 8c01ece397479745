package com.lanrelor.orion.http.callback;

import com.lanrelor.orion.http.body.Body;
import com.lanrelor.orion.http.header.DefaultHeaders;
import com.lanrelor.orion.http.header.Header;
import com.lanrelor.orion.http.request.PostRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Opens the connection for a request, writes its headers and body, and hands the connection back
 * to the request so the reply can be read from it.
 */
public class RequestSender {
    private static final int TIMEOUT_MILLIS = 15 * 1000;

    /**
     * Returns the HTTP status code, or -1 on a timeout; other IO failures are thrown.
     */
    public int send(PostRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.buildUrl().openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestMethod(request.getMethod());
        connection.setUseCaches(false);
        for (Header header : new DefaultHeaders().getHeaders()) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        request.setConnection(connection);

        Body body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("content-type", body.getContentType());
            connection.setFixedLengthStreamingMode(body.getContentLength());
            OutputStream out = connection.getOutputStream();
            try {
                body.writeTo(out);
            } finally {
                out.close();
            }
        }
        return request.getResponseCode();
    }
}
