/*
 * Opens a file for buffered reading and gives null instead of throwing when the path is empty or
 * the file is missing.
 */
package com.lanrelor.sdk.core.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileHelper {

    public static boolean exists(String path) {
        if (StringHelper.isRealEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Returns null when the file can't be opened; the caller closes the reader.
     */
    public static BufferedReader openReader(String path) {
        if (!exists(path)) {
            return null;
        }
        try {
            // The buffer holds 1024 chars; if the file disappears between the exists check and
            // this open, the FileNotFoundException lands in the catch and null is returned.
            return new BufferedReader(new FileReader(path), 1024);
        } catch (IOException e) {
            LogHelper.printStackTrace(e);
            return null;
        }
    }
}
