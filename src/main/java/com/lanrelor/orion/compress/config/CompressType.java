/*
 * Lists the four compression kinds that CompressorFactory.create switches on, each constant paired
 * with the Compressor implementation that the factory builds for it.
 */
package com.lanrelor.orion.compress.config;

import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.impl.CharCompressor;
import com.lanrelor.orion.compress.impl.DeflaterCompressor;
import com.lanrelor.orion.compress.impl.GZipCompressor;
import com.lanrelor.orion.compress.impl.ZlibCompressor;

public enum CompressType {

    Char(CharCompressor.class),
    Deflater(DeflaterCompressor.class),
    GZip(GZipCompressor.class),
    Zlib(ZlibCompressor.class);

    CompressType(Class<? extends Compressor> compressor) {

    }
}
