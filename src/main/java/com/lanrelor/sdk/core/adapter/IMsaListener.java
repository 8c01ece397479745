package com.lanrelor.sdk.core.adapter;

/**
 * OAID result callback. The default listeners in IMsa store null as an empty string.
 */
public interface IMsaListener {
    /**
     * MSA调用完成回调，获取OAID
     *
     * @param oaid oaid
     */
    void onGetOaid(String oaid);
}
