package com.lanrelor.publisher.core.listener;

import com.lanrelor.publisher.core.constant.AddictLimitType;

/**
 * Result of the pay page: the pay type the user chose, or why there is none.
 */
public interface PublishSelectPayListener {
    void onConfirm(int infullType);

    void onCancel();

    void onFailed(String errMsg);

    void onAddictLimit(AddictLimitType addictLimitType);
}
