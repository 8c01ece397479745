/*
 * Drains an InputStream into memory and returns either the ByteArrayOutputStream itself or its
 * byte array; readBytes wraps readToBuffer.
 */
package com.lanrelor.sdk.core.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamHelper {
    public StreamHelper() {
    }

    public static byte[] readBytes(InputStream inputStream, boolean canClose) {
        ByteArrayOutputStream out = (ByteArrayOutputStream)readToBuffer(inputStream, canClose);
        return out == null ? null : out.toByteArray();
    }

    /**
     * Returns null for null input or a read failure. Otherwise the source is wrapped in a
     * BufferedInputStream and copied in 1024-byte chunks until read reports -1.
     */
    public static OutputStream readToBuffer(InputStream is, boolean canClose) {
        if (is == null) {
            return null;
        } else {
            BufferedInputStream inputStream = new BufferedInputStream(is);
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            try {
                byte[] buffer = new byte[1024];

                int read;
                while((read = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                LogHelper.printStackTrace(e);
                return null;
            } finally {
                try {
                    // Closing a ByteArrayOutputStream has no effect on its contents, so the
                    // returned stream can still be read after this finally block.
                    out.close();
                } catch (IOException e) {
                    LogHelper.printStackTrace(e);
                }

                // The caller's stream is closed only when canClose is true. Closing the buffered
                // wrapper also closes the stream it wraps.
                if (canClose) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogHelper.printStackTrace(e);
                    }
                }

            }

            return out;
        }
    }
}
