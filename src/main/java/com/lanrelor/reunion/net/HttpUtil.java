/*
 * Shared helpers for HttpRequester: reading a response stream as text, recognising redirect
 * statuses, and turning a Location header into an absolute URL.
 */
package com.lanrelor.reunion.net;

import android.text.TextUtils;

import com.lanrelor.reunion.utils.ReunionLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 常用net请求操作方法
 */

class HttpUtil {

    /**
     * Reads the stream as UTF-8 line by line and appends \n to each line, so "a\r\nb" becomes
     * "a\nb\n". Any failure is logged and yields an empty string.
     */
    static String readStream(InputStream is) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            is.close();
            return buffer.toString();
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ReunionLog.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Only 301, 302 and 307 count as redirects; HttpTask treats other 3xx codes like any other
     * non-success status.
     */
    static boolean isRedirectCode(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == 307;
    }

    static String getRedirectUrl(HttpURLConnection connection, String baseUrl) throws
            MalformedURLException {
        // Returns null when the connection, base URL or Location header is missing, which leaves
        // HttpResponse.location null.
        if (connection == null || TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        String result = connection.getHeaderField("Location");
        if (TextUtils.isEmpty(result)) {
            result = connection.getHeaderField("location");
        }
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        if (!result.startsWith("http://") && !result.startsWith("https://")) {
            // 如果是没有完整路径的URL，则相对baseUrl解析为完整地址
            URL url = new URL(baseUrl);
            result = new URL(url, result).toString();
        }
        return result;
    }
}
