package com.lanrelor.publisher.core.listener.taptap;

import com.lanrelor.publisher.core.bean.TDSUser;

/**
 * Result of a TapTap (TDS) login.
 */
public interface TDSLoginListener {
    void onSuccess(TDSUser user);

    void onError(int errorCode, String message);

    void onCancel();
}
