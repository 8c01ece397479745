/*
 * Uploads form fields and files as one multipart POST on the shared RequestExecutor pool and
 * reports the outcome to the callback.
 */
package com.lanrelor.reunion.net;

import java.io.File;
import java.util.List;
import java.util.Map;

public class Uploader {

    public static void upload(
            final String url,
            final Map<String, String> params,
            final List<File> files,
            final ResponseCallback callback
    ) {

        RequestExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HttpResponse response = new HttpRequester().postMultipart(url, params, files);
                // There is no redirect following or retry here: any code other than 200 or 204,
                // including 0 after a failure, goes to handleError.
                if (response.code == 200 || response.code == 204) {
                    if (callback != null) {
                        callback.handleSuccess(response);
                    }
                } else {
                    if (callback != null) {
                        callback.handleError(response);
                    }
                }
            }
        });
    }
}
