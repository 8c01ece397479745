/*
 * Turns a picked Uri into a readable file path and downloads URLs to disk. Both stream through
 * copy, which posts the percentage done to the main thread through the shared mainHandler when it
 * has a listener and a known length. downloadFile also posts its final success or failure there,
 * so listener code runs on the UI thread.
 */
package com.lanrelor.reunion.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanrelor.reunion.core.listener.ReunionProcessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    /**
     * Bound to the main looper, so every progress and result callback runs on the UI thread,
     * whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A file Uri gives its path; a content Uri gives the media store path, or else a copy of its
     * content in the cache folder. Returns null when the content can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        // A media store item with a non-empty DATA column gives a direct path. A missing column,
        // an empty value or a query error falls through to copying the content.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
        // The timestamped name keeps copies from different calls apart in the cache folder.
        File copy = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            // With a total of 0 and no listener, copy posts no progress for this local copy.
            copy(in, out, 0, null);
            return copy.getPath();
        } catch (IOException e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Downloads on a worker thread into filePath; progress (0-100), success and failure are
     * reported on the main thread.
     */
    public static void downloadFile(final String url, final String filePath, final ReunionProcessListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                File file = new File(filePath);
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Allows 15 s to connect and 15 s per read. A timeout is an IOException and
                    // ends in the failure branch.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // Any status other than 200 becomes an IOException, so it is reported as a
                    // failure with the fixed message.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("http code " + connection.getResponseCode());
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        // getContentLength is -1 when the server sends no length, which makes copy
                        // skip progress.
                        copy(in, out, connection.getContentLength(), listener);
                    }
                    // Reached only after try-with-resources has closed both streams, so the file
                    // is complete when onSuccess runs.
                    postResult(listener, null);
                } catch (IOException e) {
                    ReunionLog.printStackTrace(e);
                    // Removes a partly written file, so a failed download leaves nothing at
                    // filePath.
                    file.delete();
                    postResult(listener, "下载失败，请检查网络后重试！");
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out, long total, final ReunionProcessListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int lastProcess = -1;
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            done += count;
            if (listener != null && total > 0) {
                // done is a long, so the product is taken before dividing without int overflow;
                // for example, 8192 bytes of 200000 gives 819200 / 200000 = 4.
                final int process = (int) (done * 100 / total);
                // Posting only when the percent changes keeps the main thread from getting one
                // callback per 8 KB buffer.
                if (process != lastProcess) {
                    lastProcess = process;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProcess(process);
                        }
                    });
                }
            }
        }
    }

    /**
     * A null errorMsg means success; any other value goes to onFailed as the message.
     */
    private static void postResult(final ReunionProcessListener listener, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorMsg == null) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(errorMsg);
                }
            }
        });
    }
}
