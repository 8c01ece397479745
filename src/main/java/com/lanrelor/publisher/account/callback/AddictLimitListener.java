/*
 * Anti-addiction policy callback: reports a limit type, a cancellation, or success with a message,
 * the user's auth info and an integer amount.
 */
package com.lanrelor.publisher.account.callback;

import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.AddictLimitType;

/**
 * 防沉迷策略回调
 */
public interface AddictLimitListener {
    /**
     * @param type 防沉迷限制类型
     */
    void onLimit(AddictLimitType type);

    void onCancel();

    void onSuccessWithInfo(String msg, UserAuthInfo userInfo, int amount);
}
