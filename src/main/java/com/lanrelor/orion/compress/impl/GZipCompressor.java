/*
 * Wraps input in GZIP format by copying it, buffer by buffer, from an in-memory input stream into
 * a GZIPOutputStream over a byte array. Null or empty input gives null instead of a stream.
 */
package com.lanrelor.orion.compress.impl;

import com.lanrelor.orion.compress.BaseCompressor;
import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.config.CompressConfig;
import com.lanrelor.sdk.core.utils.ArrayHelper;
import com.lanrelor.sdk.core.utils.NullChecker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GZipCompressor extends BaseCompressor implements Compressor {

    //region Consturctor
    public GZipCompressor(CompressConfig... config) {
        super(config);
    }
    //endregion

    //region Implemented abstract methods
    public byte[] compress(byte[] data) throws IOException {

        // check input
        if (ArrayHelper.isNullOrEmptyArray(data)) {
            return null;
        }

        // init buffer size
        int bufLength = getConfig().getBufferSize();
        // init counters
        int size = 0;
        // byte array buffer
        byte[] buf = new byte[bufLength];
        // get streams
        ByteArrayInputStream byteBuilder = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzipOut = null;

        try {
            byteBuilder = new ByteArrayInputStream(data);
            out = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(out);

            // compress data
            while ((size = byteBuilder.read(buf)) != -1) {
                // With the default 1024-byte buffer, 2500 input bytes are written as 1024, 1024
                // and 452 before read returns -1.
                gzipOut.write(buf, 0, size);
            }
            // finish writes the remaining deflated data and the CRC32 and length trailer into out;
            // without it the copied array would be cut short.
            gzipOut.finish();

            byte[] result = out.toByteArray();

            return result;
        } finally {
            // Closing gzipOut also closes out, which was already copied; these closes run after
            // the return value is taken.
            if (!NullChecker.isNull(gzipOut)) {
                gzipOut.close();
            }

            if (!NullChecker.isNull(out)) {
                out.close();
            }

            if (!NullChecker.isNull(byteBuilder)) {
                byteBuilder.close();
            }
        }
    }
    //endregion
}
