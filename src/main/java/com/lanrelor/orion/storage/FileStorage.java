package com.lanrelor.orion.storage;

import android.content.Context;

import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StreamHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers over the app-private file area of the given context.
 */
public class FileStorage {

    /**
     * Reads a file from the filesystem.
     *
     * @param filename the name of the stored data.
     * @param context the callers context.
     *
     * @return the data or null if the file can't be read.
     */
    public static byte[] readFile(String filename, Context context) {
        // Both start as null so the finally block can skip closing when the open failed.
        FileInputStream fis = null;
        byte[] bytes = null;

        try {
            fis = context.openFileInput(filename);
            bytes = StreamHelper.readBytes(fis, true);
        } catch (IOException e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Null when opening or reading threw, so callers must null-check the result.
        return bytes;
    }

    /**
     * Writes data into a file.
     *
     * @param filename the name of the file.
     * @param data the data to store.
     * @param context the callers context.
     * @param modes the access mode of the file defaults to MODE_PRIVATE
     */
    public static void writeFile(String filename, byte[] data, Context context, int... modes) {
        // Only the first extra argument is used; an empty or null array falls back to
        // MODE_PRIVATE.
        int mode = (modes != null && modes.length > 0) ? modes[0] : Context.MODE_PRIVATE;

        FileOutputStream fos = null;
        try {
            // Opens the file in the app's private files directory; a failed open or write is
            // logged and swallowed, so callers cannot tell a write failed.
            fos = context.openFileOutput(filename, mode);
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
