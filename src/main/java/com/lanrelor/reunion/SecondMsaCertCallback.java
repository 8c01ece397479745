/*
 * Receives the result of the second MSA initialisation, made with the latest cached certificate
 * after the first attempt failed. It logs the result and calls the task listener's onFinish, which
 * ends the flow.
 */
package com.lanrelor.reunion;

import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;

class SecondMsaCertCallback implements IMsaCertListener {

    final MsaCertCallback certCallback;

    SecondMsaCertCallback(MsaCertCallback certCallback) {
        this.certCallback = certCallback;
    }

    @Override
    public void onMsaCertValid(boolean success) {
        ReunionLog.debug(String.format("secondly init initMsaByCertInfo result : %b", success));
        // Success and failure are treated the same; both finish the flow.
        certCallback.task.listener.onFinish();
    }

}
