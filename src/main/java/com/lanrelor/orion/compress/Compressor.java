/*
 * Contract for turning a byte array into a compressed byte array.
 */
package com.lanrelor.orion.compress;

import java.io.IOException;

public interface Compressor {

    //region API
    byte[] compress(byte[] data) throws IOException;
    //endregion

}
