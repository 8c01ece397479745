package com.lanrelor.orion.compress.impl;

import com.lanrelor.orion.compress.BaseCompressor;
import com.lanrelor.orion.compress.Compressor;
import com.lanrelor.orion.compress.config.CompressConfig;
import com.lanrelor.sdk.core.utils.ArrayHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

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

        // each pair of bytes is combined into one char
        for (int i = 0; i < data.length; i += 2) {

            char c;
            int value = data[i];

            // A negative byte sign-extends; shifting left by 8 moves the low byte up, e.g. 0x41
            // becomes 0x4100.
            c = (char)value;
            c = (char)(c << 8);

            if (i + 1 < data.length) {
                byte b1 = data[i + 1];
                // The successor is masked to its unsigned value so it fills only the low byte.
                c += (char)(b1 & 0xFF);
            }

            strBuilder.append(c);
        }

        String res = strBuilder.toString();

        if (StringHelper.isRealEmpty(res)) {
            return null;
        }

        // UTF-8; a lone surrogate, which UTF-8 can't hold, takes the three-byte form of its range instead of '?'.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0, cp; i < res.length(); i += Character.charCount(cp)) {
            cp = res.codePointAt(i);
            if (cp >= Character.MIN_SURROGATE && cp <= Character.MAX_SURROGATE) {
                out.write(new byte[] {(byte) (0xE0 | cp >> 12), (byte) (0x80 | cp >> 6 & 0x3F), (byte) (0x80 | cp & 0x3F)});
            } else {
                out.write(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toByteArray();
    }
    //endregion
}
