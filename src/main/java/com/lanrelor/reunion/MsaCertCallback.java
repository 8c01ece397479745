package com.lanrelor.reunion;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.core.helper.MsaCertHelper;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;

/**
 * Handles the first MSA cert result and, if it fails, starts one retry with the latest cached
 * cert.
 */
class MsaCertCallback implements IMsaCertListener {

    final MsaInitTask task;

    MsaCertCallback(MsaInitTask task) {
        this.task = task;
    }

    @Override
    public void onMsaCertValid(boolean success) {
        // The flag is set first so the waiting task knows a result arrived and does not call
        // onFinish again after its timeout; a result after the timeout finds it set by the task,
        // which has called onFinish already.
        synchronized (this.task.resultFlags) {
            if (this.task.resultFlags[0]) {
                return;
            }
            this.task.resultFlags[0] = true;
        }
        if (success) {
            this.task.listener.onFinish();
        } else {
            // 首次证书无效时，使用最新缓存的证书再初始化一次
            String certInfo = MsaCertHelper.getLatestMsaCertInfo(this.task.certName);
            if (!CommonUtil.isBlank(certInfo)) {
                // When a retry starts, onFinish is left to SecondMsaCertCallback, so this path
                // does not call it here.
                OrionAPI.initMsaByCertInfo(this.task.activity, certInfo, new SecondMsaCertCallback(this));
            } else {
                ReunionLog.debug("latest msa cert is not exists !");
                this.task.listener.onFinish();
            }
        }
        // The latch is released even while a retry is still running, which ends the task's wait
        // early.
        this.task.latch.countDown();
    }

}
