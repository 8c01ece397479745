package com.lanrelor.orion.compress.impl;

import com.lanrelor.orion.compress.BaseCompressor;
import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.config.CompressConfig;
import com.lanrelor.sdk.core.utils.ArrayHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.IOException;

public class CharCompressor extends BaseCompressor implements Compressor {

    //region Constructor
    public CharCompressor(CompressConfig... config) {
        super(config);
    }
    //endregion

    //region Implemented abstract methods
    public byte[] compress(byte[] data) throws IOException {
        if (ArrayHelper.isNullOrEmptyArray(data)) {
            return null;
        }

        StringBuilder strBuilder = new StringBuilder();

        // each byte is combined with its successor into one char
        for (int i = 0; i < data.length; i++) {

            char c;
            int value = data[i];

            // A negative byte sign-extends; shifting left by 8 moves the low byte up, e.g. 0x41
            // becomes 0x4100.
            c = (char)value;
            c = (char)(c << 8);

            if (i + 1 < data.length) {
                byte b1 = data[i + 1];
                // A negative successor also sign-extends and can carry into the high byte.
                c += (char)b1;
            }

            strBuilder.append(c);
        }

        String res = strBuilder.toString();

        if (StringHelper.isRealEmpty(res)) {
            return null;
        }

        // Encodes with the platform default charset, so output length depends on it.
        return res.getBytes();
    }
    //endregion
}
