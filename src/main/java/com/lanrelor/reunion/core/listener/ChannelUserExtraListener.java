/*
 * Callback returning a UserExtraInfo on success, or an integer code and error text.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.UserExtraInfo;

public interface ChannelUserExtraListener {
    void onSuccess(UserExtraInfo user);

    void onFailed(int code, String err);
}
