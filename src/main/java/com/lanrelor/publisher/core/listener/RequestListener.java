package com.lanrelor.publisher.core.listener;

import com.lanrelor.publisher.logic.IResponse;

/**
 * Result of a server request. onFinish comes first, then onSuccess (ret is SUCCESS) or onFail (another ret, or the request failed).
 */
public interface RequestListener {
    void onSuccess(IResponse response);

    void onFail(int code, String message);

    void onFinish();
}
