/*
 * Performs one blocking HTTP exchange per call over HttpURLConnection and turns the outcome into
 * an HttpResponse instead of throwing. postText, get and postBytes share openConnection, which
 * sets the method, disables caching and sets timeouts, and applyHeaders, which adds the caller's
 * headers; postMultipart configures its own connection. Each method connects, writes its body if
 * it has one, and hands the connection to readResponse. readResponse reads the status, redirect
 * target and body, then disconnects. Exceptions along the way are caught and converted by
 * toErrorResponse, so callers inspect the returned object rather than handling exceptions.
 */
package com.lanrelor.reunion.net;

import android.text.TextUtils;

import com.lanrelor.reunion.utils.ReunionLog;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 基于HttpURLConnection的数据请求
 */
class HttpRequester {

    /**
     * Static and shared by all instances; redirects are resolved against each connection's
     * own URL instead.
     */
    private static String currentUrl;

    /**
     * Builds the failure result: code keeps its default of 0, result and location stay null, and
     * errorMessage mirrors the exception message. HttpTask therefore sees a non-success,
     * non-redirect code.
     */
    private HttpResponse toErrorResponse(Exception e) {
        HttpResponse response = new HttpResponse();
        response.exception = e;
        response.errorMessage = e.getMessage();
        return response;
    }

    private HttpResponse readResponse(HttpURLConnection connection) {
        HttpResponse response = new HttpResponse();
        try {

            // getResponseCode completes the request if needed and blocks until the status line
            // arrives; an I/O failure here yields the code-0 error response.
            response.code = connection.getResponseCode();
            if (HttpUtil.isRedirectCode(response.code)) {
                response.location = HttpUtil.getRedirectUrl(connection, connection.getURL().toString());
            }

            connection.getContentLength();

            // Statuses below 400 read the normal stream into result. Statuses of 400 and above
            // read the error stream into errorMessage and leave result null, which is why
            // handleError falls back through several fields.
            if (response.code < 400) {
                response.result = HttpUtil.readStream(connection.getInputStream());
            } else {
                response.errorMessage = HttpUtil.readStream(connection.getErrorStream());
            }
        } catch (IOException e) {
            return toErrorResponse(e);
        } finally {
            // The connection is released once reading has finished or failed, so it must not be
            // used after readResponse returns.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }

    private HttpURLConnection openConnection(String url, String method) throws IOException {

        // This only creates and configures the connection object; no traffic happens until connect
        // or a stream is requested.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setUseCaches(false);

        // Timeouts are in milliseconds: 10 s to establish the connection and 60 s while waiting on
        // a read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);

        if (method.equals("POST")) {
            // Output must be enabled before connecting, or getOutputStream fails with a protocol
            // error. The method string is compared exactly, so only "POST" enables it.
            connection.setDoOutput(true);
        }

        return connection;
    }

    private void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        // Each header replaces any earlier value with the same name, including a Content-Type set
        // just before; a null map adds nothing.
        if (headers != null) {
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * Sends bodyText as a UTF-8 POST body. Content-Type is set before the caller's headers, so a
     * Content-Type entry in headers overrides bodyContentType; an empty bodyContentType leaves the
     * header unset.
     */
    HttpResponse postText(
            String url,
            String bodyText,
            String bodyContentType,
            Map<String, String> headers
    ) {

        BufferedWriter writer = null;
        HttpURLConnection connection = null;

        try {

            // Relative redirects resolve against the connection's own URL in readResponse.
            currentUrl = url;
            connection = openConnection(url, "POST");

            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (!TextUtils.isEmpty(bodyContentType)) {
                connection.setRequestProperty("Content-Type", bodyContentType);
            }

            if (headers != null) {
                applyHeaders(connection, headers);
            }

            // The connection is opened before the body is written; getResponseCode inside
            // readResponse then completes the exchange.
            connection.connect();

            // A null or empty body writes nothing, so the POST goes out without a body.
            if (!TextUtils.isEmpty(bodyText)) {
                writer = new BufferedWriter(new OutputStreamWriter(
                        connection.getOutputStream(), "UTF-8"));
                writer.write(bodyText);
                writer.flush();
            }

            return readResponse(connection);

        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            return toErrorResponse(e);
        } finally {
            // Close errors are only logged and never replace the response already returned.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Sends a GET to the URL exactly as given, with any query already built by the caller; no body
     * is written.
     */
    HttpResponse get(
            String url,
            Map<String, String> headers
    ) {

        try {

            currentUrl = url;
            HttpURLConnection connection = openConnection(url, "GET");

            if (headers != null) {
                applyHeaders(connection, headers);
            }

            connection.connect();

            return readResponse(connection);

        } catch (Exception e) {
            return toErrorResponse(e);
        }
    }

    /**
     * Builds a multipart/form-data body. Each params entry becomes a text part named after its
     * key, each file becomes a part named "files" carrying its bytes, and a closing boundary ends
     * the body. The connection is created here directly, so openConnection's timeouts are not
     * applied.
     */
    HttpResponse postMultipart(String url, Map<String, String> params, List<File> files) {
        String VALUE_SEPARATOR = "\r\n";

        // A random UUID serves as the boundary, which makes a clash with part contents unlikely.
        String BOUNDARY = UUID.randomUUID().toString();
        DataOutputStream outStream = null;
        HttpURLConnection connection = null;
        try {
            URL server = new URL(url);

            connection = (HttpURLConnection) server.openConnection();
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            // Requesting the output stream connects implicitly, so every header must already be
            // set at this point.
            outStream = new DataOutputStream(connection.getOutputStream());
            if (params != null && params.size() > 0) {
                for (Map.Entry entry : params.entrySet()) {
                    outStream.writeBytes("--" + BOUNDARY + VALUE_SEPARATOR);
                    // The part header is followed by an empty line (two CRLFs) before the value,
                    // as multipart framing requires.
                    outStream.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + VALUE_SEPARATOR + VALUE_SEPARATOR);
                    // The value bytes come from String.getBytes(), which uses the platform default
                    // charset.
                    outStream.write(((String) entry.getValue()).getBytes());
                    outStream.writeBytes(VALUE_SEPARATOR);
                }
            }

            if (files != null && files.size() > 0) {
                for (File file : files) {
                    outStream.writeBytes("--" + BOUNDARY + VALUE_SEPARATOR);
                    outStream.writeBytes("Content-Disposition: form-data; name=\"files\"; filename=\"" + file.getName() +
                            "\"" + VALUE_SEPARATOR);
                    outStream.writeBytes(VALUE_SEPARATOR);
                    // Each file is streamed in 1 KB chunks, so its size is not bounded by memory,
                    // and its input stream is closed even if copying fails.
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = fis.read(buffer)) != -1) {
                            outStream.write(buffer, 0, length);
                        }
                    } finally {
                        fis.close();
                    }
                    outStream.writeBytes(VALUE_SEPARATOR);
                }
            }

            // The boundary followed by -- marks the end of the multipart body.
            outStream.writeBytes("--" + BOUNDARY + "--" + VALUE_SEPARATOR);
            outStream.flush();
            outStream.close();

            // A relative redirect resolves against this connection's own URL.
            return readResponse(connection);

        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            return toErrorResponse(e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same flow as postText but writes bodyBytes unchanged; a null or empty array
     * sends no body.
     */
    HttpResponse postBytes(
            String url,
            byte[] bodyBytes,
            String bodyContentType,
            Map<String, String> headers
    ) {

        OutputStream outputStream = null;
        HttpURLConnection connection = null;

        try {

            currentUrl = url;
            connection = openConnection(url, "POST");

            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (!TextUtils.isEmpty(bodyContentType)) {
                connection.setRequestProperty("Content-Type", bodyContentType);
            }

            if (headers != null) {
                applyHeaders(connection, headers);
            }

            connection.connect();

            if (bodyBytes != null && bodyBytes.length > 0) {
                outputStream = connection.getOutputStream();
                outputStream.write(bodyBytes);
                outputStream.flush();
            }

            return readResponse(connection);

        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            return toErrorResponse(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
