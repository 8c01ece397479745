/*
 * Maps a CompressType to a new compressor instance, passing the optional config through so
 * BaseCompressor can fall back to defaults when none is given.
 */
package com.lanrelor.orion.compress;

import com.lanrelor.orion.compress.config.CompressConfig;
import com.lanrelor.orion.compress.config.CompressType;
import com.lanrelor.orion.compress.impl.CharCompressor;
import com.lanrelor.orion.compress.impl.DeflaterCompressor;
import com.lanrelor.orion.compress.impl.GZipCompressor;
import com.lanrelor.orion.compress.impl.ZlibCompressor;

public class CompressorFactory {

    public static Compressor create(CompressType type, CompressConfig... config) {

        // A null type throws NullPointerException here.
        switch (type) {
            case Char:
                return new CharCompressor(config);
            case Deflater:
                return new DeflaterCompressor(config);
            case GZip:
                return new GZipCompressor(config);
            case Zlib:
                return new ZlibCompressor(config);
            // Only reached by constants added later, since all four existing ones have cases.
            default:
                return new ZlibCompressor(config);
        }
    }
}
