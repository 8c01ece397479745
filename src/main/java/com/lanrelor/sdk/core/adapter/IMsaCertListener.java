/*
 * Callback that reports whether MSA certificate validation succeeded.
 */
package com.lanrelor.sdk.core.adapter;

/**
 * MSA证书接入回调接口
 */
public interface IMsaCertListener {
    void onMsaCertValid(boolean isValid);
}
