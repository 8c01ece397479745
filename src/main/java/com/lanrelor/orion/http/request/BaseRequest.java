/*
 * Base for an HTTP request that holds a URL and a header map, and reads the reply from a
 * connection attached later through setConnection. Subclasses supply the method name and final
 * URL. Once a connection is set, getResponseCode gives the status and readBytes or readString give
 * the body.
 */
package com.lanrelor.orion.http.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class BaseRequest {
    protected String url;
    protected Map<String, String> headers = new HashMap<String, String>();
    private HttpURLConnection connection = null;
    private boolean closed = false;

    public BaseRequest(String url) {
        this.url = url;
    }

    public abstract URL buildUrl() throws MalformedURLException;

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public abstract String getMethod();

    public byte[] readBytes() throws IOException {
        HttpURLConnection connection = this.connection;

        // With no connection attached there is nothing to read, so null is returned, and
        // readString turns that into an empty string.
        if (connection == null) {
            return null;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        byte[] buff = new byte[4096];
        int read = 0;

        InputStream in = null;

        try {
            in = this.connection.getInputStream();

            // Copies in 4096-byte chunks until read returns 0 or -1 at end of stream; the finally
            // block closes the input stream even if a read fails.
            while ((read = in.read(buff)) > 0) {
                buffer.write(buff, 0, read);
            }

            buffer.close();

            return buffer.toByteArray();
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    public String readString() throws IOException {
        byte[] bytes = this.readBytes();

        if (bytes == null) {
            return "";
        }

        return new String(bytes, Charset.forName("UTF-8"));
    }

    public int getResponseCode() throws IOException {
        if (this.connection == null) {
            return -1;
        }

        try {
            return this.connection.getResponseCode();
        } catch (SocketTimeoutException | ConnectTimeoutException e) {
            // A timeout yields -1, the same value as having no connection, while other IO errors
            // propagate to the caller.
            return -1;
        }
    }

    public boolean isClosed() {
        return this.closed;
    }
}
