package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts MSA init and waits at most 5 seconds for a first result, so start-up cannot block
 * forever.
 */
class MsaInitTask implements Runnable {

    final Activity activity;
    final String certName;
    /**
     * A one-element array shared with the callback; index 0 becomes true once any first result
     * arrives, or when the wait ends without one.
     */
    final boolean[] resultFlags;
    final ReunionCommonListener listener;
    final CountDownLatch latch;

    MsaInitTask(Activity activity,
                String certName,
                boolean[] resultFlags,
                ReunionCommonListener listener,
                CountDownLatch latch) {
        this.activity = activity;
        this.certName = certName;
        this.resultFlags = resultFlags;
        this.listener = listener;
        this.latch = latch;
    }

    @Override
    public void run() {
        OrionAPI.initMsaByCertInfo(this.activity, this.certName, new MsaCertCallback(this));
        try {
            // The wait ends on the callback's countDown or after 5 seconds; an interrupt ends it
            // early and is only logged.
            this.latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            ReunionLog.printStackTrace(e);
        }
        // No result within the wait means the callback never ran, so onFinish is called here to
        // let the flow go on; the flag then keeps a late callback from calling it again.
        boolean noResult;
        synchronized (this.resultFlags) {
            noResult = !this.resultFlags[0];
            this.resultFlags[0] = true;
        }
        if (noResult) {
            ReunionLog.error("initMsaByCertInfo fail, has not result last 5 seconds, force continue !");
            this.listener.onFinish();
        }
    }

}
