/*
 * Sends a POST whose query string is built from name/value pairs and whose body is optional raw
 * bytes, then reports the outcome to a callback. post checks the URL, buildUrl appends the
 * parameters, and execute sends the request and reads the reply. Any status other than 200, or an
 * IO error, becomes a failure code.
 */
package com.lanrelor.orion.http.callback;

import com.lanrelor.orion.http.body.ByteArrayBody;
import com.lanrelor.orion.http.header.Header;
import com.lanrelor.orion.http.request.PostRequest;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class HttpClient {
    private static String buildUrl(String preUrl, List<Header> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(preUrl);
        if (!preUrl.endsWith("?")) {
            builder.append("?");
        }
        if (params != null && params.size() > 0) {
            for (Header param : params) {
                builder.append(param.getName()).append("=").append(URLEncoder.encode(param.getValue()));
                if (params.size() - 1 > 0) {
                    builder.append("&");
                }
            }
        }
        return builder.toString();
    }

    private static void execute(PostRequest request, HttpCallback2 callback) {
        RequestSender sender = new RequestSender();
        try {
            int ret = sender.send(request);
            // Only status 200 counts as success; other codes, such as 204, reach onFailure
            // unchanged, and an IO error is reported as -1.
            if (ret == 200) {
                if (callback != null) {
                    callback.onSuccess(request.readString());
                }
            } else {
                LogHelper.error(String.format(Locale.getDefault(), "[failed to send http msg with ret code: [%d].", ret));
                if (callback != null) {
                    callback.onFailure(ret);
                }
            }
        } catch (IOException e) {
            LogHelper.error("[failed to send http msg cause of io exception.]", e);
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(-1);
            }
        }
    }

    public static void post(String url, byte[] data, HttpCallback2 callback, List<Header> params) {
        // An empty URL ends the call without invoking the callback at all.
        if (StringHelper.isRealEmpty(url)) {
            LogHelper.error("can't use empty url in http post method.");
            return;
        }
        String fullUrl = buildUrl(url, params);
        PostRequest request = new PostRequest(fullUrl);
        if (data != null && data.length > 0) {
            request.setBody(new ByteArrayBody(data));
        }
        execute(request, callback);
    }

}
