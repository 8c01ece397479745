package com.lanrelor.publisher.core.listener;

import com.lanrelor.publisher.core.bean.UserAuthInfo;

/**
 * Result of binding the game's own user to an account, with the bound user on success.
 */
public interface PublishBindCpUserListener {
    void onSuccess(UserAuthInfo userAuthInfo);

    void onCancel();

    void onFailed(String errMsg);
}
