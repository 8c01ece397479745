/*
 * Compresses bytes into zlib format with a Deflater at its default level, pulling output through a
 * config-sized buffer until the stream is finished. Null or empty input gives null.
 */
package com.lanrelor.orion.compress.impl;

import com.lanrelor.orion.compress.BaseCompressor;
import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.config.CompressConfig;
import com.lanrelor.sdk.core.utils.ArrayHelper;
import com.lanrelor.sdk.core.utils.NullChecker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class ZlibCompressor extends BaseCompressor implements Compressor {

    //region Constructor
    public ZlibCompressor(CompressConfig... config) {
        super(config);
    }
    //endregion

    //region Implemented abstract methods
    @Override
    public byte[] compress(byte[] data) throws IOException {
        // Check input
        if (ArrayHelper.isNullOrEmptyArray(data)) {
            return null;
        }

        // Configure Zlib
        Deflater df = new Deflater();
        df.reset();
        df.setInput(data);
        df.finish();

        ByteArrayOutputStream bo = null;

        // Compress in block mode
        try {
            // Starts sized to the input length; the stream grows if output is larger, as it can be
            // for small or random data.
            bo = new ByteArrayOutputStream(data.length);
            byte[] buf = new byte[getConfig().getBufferSize()];

            // Read and compress block
            while (!df.finished()) {
                // deflate returns how many bytes it placed in buf this pass, so only that prefix
                // is written.
                int i = df.deflate(buf);
                bo.write(buf, 0, i);
            }

            return bo.toByteArray();
        } finally {
            if (!NullChecker.isNull(bo)) {
                bo.close();
            }

            if (!NullChecker.isNull(df)) {
                // Releases the Deflater's native memory on both normal return and exception.
                df.end();
            }
        }
    }
    //endregion
}
