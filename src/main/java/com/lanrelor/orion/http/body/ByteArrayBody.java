/*
 * Wraps a byte array as a request body whose length is the array length, with a generic binary
 * content type; it reports itself repeatable because each write sends the same held array.
 */
package com.lanrelor.orion.http.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 二进制请求体
 */
public class ByteArrayBody extends Body {
    protected final byte[] data;

    public ByteArrayBody(byte[] data) {
        this.data = data;
    }

    /**
     * {@inheritDoc}
     */
    public long getContentLength() {
        return data.length;
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(OutputStream out) throws IOException {
        out.write(this.data);
        out.flush();
    }

    /**
     * {@inheritDoc}
     */
    public String getContentType() {
        return "application/octet-stream";
    }

    /**
     * {@inheritDoc}
     */
    public boolean isRepeatable() {
        return true;
    }
}
