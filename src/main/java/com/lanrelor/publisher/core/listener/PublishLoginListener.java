package com.lanrelor.publisher.core.listener;

import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.AddictLimitType;

/**
 * Result of a login, register or random login: the account id and the user on success.
 */
public interface PublishLoginListener {
    void onSuccess(String accountId, UserAuthInfo userAuthInfo);

    void onCancel();

    void onAddictLimit(AddictLimitType addictLimitType);

    void onFailed(String errMsg);
}
