package com.lanrelor.orion.compress;

import com.lanrelor.orion.compress.config.CompressConfig;

public abstract class BaseCompressor implements Compressor {

    //region Fields
    private CompressConfig config;
    //endregion


    //region Constructor
    /**
     * Creates a new 'BaseCompressor' instance.
     */
    public BaseCompressor(CompressConfig... config) {
        // The first non-null config wins; otherwise the defaults are used, so getConfig never
        // returns null.
        this.config = (config != null && config.length > 0 && config[0] != null)
                ? config[0] : CompressConfig.defaults();
    }
    //endregion


    //region Getter
    public CompressConfig getConfig() {
        return config;
    }
    //endregion

}
