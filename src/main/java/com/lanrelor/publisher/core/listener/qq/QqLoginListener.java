package com.lanrelor.publisher.core.listener.qq;

/**
 * Result of a QQ login: the access token and open id, or a QqErrorCode.
 */
public interface QqLoginListener {
    void onSuccess(String accessToken, String openId);

    void onError(int errorCode);
}
