/*
 * Listener that receives a UserAuthInfo result, or a cancel notice with no data.
 */
package com.lanrelor.publisher.account.callback;

import com.lanrelor.publisher.core.bean.UserAuthInfo;

public interface UserAuthListener {
    void onAuthResult(UserAuthInfo userAuthInfo);

    void onCancel();
}
