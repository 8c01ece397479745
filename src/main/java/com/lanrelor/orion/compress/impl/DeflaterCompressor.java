/*
 * Compresses bytes in one call with a Deflater at its fastest level, draining output through a
 * buffer sized by the config into a growing stream. Because the Deflater is built without nowrap,
 * the result carries the zlib header and checksum.
 */
package com.lanrelor.orion.compress.impl;

import com.lanrelor.orion.compress.BaseCompressor;
import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.config.CompressConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflaterCompressor extends BaseCompressor implements Compressor {

    //region Constructor
    public DeflaterCompressor(CompressConfig... config) {
        super(config);
    }
    //endregion

    //region Implemented Abstract Methods
    @Override
    public byte[] compress(byte[] data) throws IOException {
        byte[] finished;
        int size;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] byteBuffer;
        Deflater deflater;

        deflater = new Deflater(Deflater.BEST_SPEED);

        try{
            // Input is not checked: null throws NullPointerException, and an empty array still
            // yields a short non-empty stream.
            deflater.setInput(data);
            deflater.finish();

            byteBuffer = new byte[getConfig().getBufferSize()];
            size = 0;

            //finish compression
            while (!deflater.finished()) {
                size = deflater.deflate(byteBuffer);
                byteStream.write(byteBuffer, 0, size);
            }

            finished =  byteStream.toByteArray();
        } finally {
            // Frees the Deflater's native memory even when compression throws.
            deflater.end();
        }

        return finished;
    }
    //endregion
}
