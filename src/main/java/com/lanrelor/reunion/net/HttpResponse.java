/*
 * Result holder filled by HttpRequester: code stays 0 when no status arrived, result holds bodies
 * below 400, and errorMessage holds error bodies or exception text.
 */
package com.lanrelor.reunion.net;

import java.util.Locale;

public class HttpResponse {

    public int code;
    public String result;
    public String location;
    public String errorMessage;
    public Exception exception;

    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "code:%d\nresult:%s\nlocation:%s\nerrorMsg:%s\nexception:%s",
                code, result, location, errorMessage, exception == null ? "" :
                        exception.getMessage()
        );
    }
}
