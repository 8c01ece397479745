package com.lanrelor.orion.compress.config;

public class CompressConfig {

    //region Fields
    // A config made with new CompressConfig() also gets a work buffer; a zero-length one never fills.
    private int bufferSize = 1024;
    //endregion


    //region Setter & Getter
    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * The charset is not stored; getters expose only the buffer size.
     */
    public void setCharset(String charset) {

    }
    //endregion

    public static CompressConfig defaults() {
        CompressConfig config = new CompressConfig();
        config.setCharset("utf-8");
        // Compressors size their work buffer from this, 1024 bytes by default.
        config.setBufferSize(1024);
        return config;
    }
}
