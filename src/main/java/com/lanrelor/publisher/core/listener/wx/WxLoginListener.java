package com.lanrelor.publisher.core.listener.wx;

/**
 * Result of a WeChat login: the auth code, or a WxErrorCode.
 */
public interface WxLoginListener {
    void onSuccess(String authCode);

    void onError(int errorCode);
}
