/*
 * Gets an OAID through the certificate setup that subclasses implement in initMsaCert, and caches
 * it. A caller registers a listener and then calls initMsaCert. The default listeners trim all
 * blanks from the reported OAID, replace the builder's contents under its lock, and store the
 * value in MemoryCache under msa.oaid.local. getOaidAsync returns at once. getOaidSync blocks on a
 * one-count latch that only the synchronous default listener opens, waits up to five seconds, and
 * then reads the builder.
 */
package com.lanrelor.sdk.core.adapter;

import android.content.Context;

import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * MSA中间件接入抽象类
 */
public abstract class IMsa {

    /**
     * MSA证书是否完成验证
     */
    protected boolean isMsaCertValid = true;

    /**
     * MSA日志是否开启
     */
    protected boolean isMsaLogOn;

    /**
     * OAID值拼接器
     */
    protected final StringBuilder oaidBuilder;

    /**
     * 同步锁
     */
    protected final CountDownLatch syncLatch;

    protected IMsaListener msaListener;

    /**
     * 默认同步MSA接口调用监听器
     */
    protected final IMsaListener defaultSyncMsaListener;

    /**
     * 默认异步MSA接口调用监听器
     */
    protected final IMsaListener defaultAsyncMsaListener;

    /**
     * With no argument, logging defaults to on; when several values are passed, only the first
     * counts.
     */
    protected IMsa(boolean... isMsaLogOn) {
        if (isMsaLogOn != null && isMsaLogOn.length > 0) {
            this.isMsaLogOn = isMsaLogOn[0];
        } else {
            this.isMsaLogOn = true;
        }

        oaidBuilder = new StringBuilder();
        // The latch has a count of one and is never reset, so it opens once per instance; later
        // getOaidSync calls stop waiting at once.
        syncLatch = new CountDownLatch(1);

        defaultSyncMsaListener = new IMsaListener() {
            @Override
            public void onGetOaid(String oaid) {
                LogHelper.debug("onGetOaid : " + oaid);
                synchronized (oaidBuilder) {
                    clearOaidBuilder();
                    // A null OAID becomes an empty string, so the builder and the cache never hold
                    // null.
                    oaidBuilder.append(oaid == null ? "" : StringHelper.trimAllBlank(oaid));
                    MemoryCache.put("msa.oaid.local", oaidBuilder.toString());
                }

                // The count drops after the value is stored and the lock is released, so a woken
                // getOaidSync reads the new value.
                syncLatch.countDown();
            }
        };

        defaultAsyncMsaListener = new IMsaListener() {
            @Override
            public void onGetOaid(String oaid) {
                synchronized (oaidBuilder) {
                    clearOaidBuilder();
                    oaidBuilder.append(oaid == null ? "" : StringHelper.trimAllBlank(oaid));
                    MemoryCache.put("msa.oaid.local", oaidBuilder.toString());
                }
            }
        };
    }

    /**
     * 清空OAID值拼接器
     */
    protected void clearOaidBuilder() {
        oaidBuilder.delete(0, oaidBuilder.toString().length());
    }

    /**
     * 初始化MSA证书
     *
     * @param context 必选
     * @param certName 证书文件名
     */
    public abstract void initMsaCert(Context context, String certName);

    public void getOaidAsync(Context context, String cert, IMsaListener msaListener) {
        // A null listener falls back to the default that only caches the value.
        registerMsaListener(msaListener == null ? defaultAsyncMsaListener : msaListener);
        initMsaCert(context, cert);
    }

    /**
     * 注册MSA监听回调
     */
    public IMsa registerMsaListener(IMsaListener msaListener) {
        // Replaces any earlier listener; returning the instance lets calls be chained.
        this.msaListener = msaListener;
        return this;
    }

    /**
     * 获取OAID
     *
     * @param cert 证书文件名
     * @return oaid
     * @deprecated 后续使用 void getOaidAsync(Context context, String cert, IMsaListener msaListener) {}调取
     */
    @Deprecated
    public String getOaidSync(Context context, String cert) {
        registerMsaListener(defaultSyncMsaListener);
        initMsaCert(context, cert);
        try {
            // The await result is ignored: after a timeout the method returns whatever the builder
            // holds, possibly an empty string.
            syncLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see the interruption.
            Thread.currentThread().interrupt();
            LogHelper.printStackTrace(e);
        }
        String oaid;
        synchronized (oaidBuilder) {
            oaid = oaidBuilder.toString();
        }
        LogHelper.error("getOaidSync return oaidBuilder : " + oaid);
        return oaid;
    }

    /**
     * @return 是否验证成功
     */
    public boolean isMsaCertValid() {
        return isMsaCertValid;
    }
}
