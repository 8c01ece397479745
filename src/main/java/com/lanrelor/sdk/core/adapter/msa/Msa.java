/*
 * Fetches the device's advertising identifier (OAID) through the MSA identifier SDK and reports it
 * to msaListener. initMsaCert runs InitCert only while the static isCertInit flag is false, then
 * starts the SDK with this object as the identifier listener. checkInitCode turns most failure
 * codes into an immediate empty-string report, while the two success codes leave reporting to
 * onSupport. onSupport delivers the OAID, or "" when the supplier gives none, and keeps an earlier
 * supported result from being overwritten by a later unsupported one. The native library is loaded
 * in a static block, and a load failure is only logged.
 */
package com.lanrelor.sdk.core.adapter.msa;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.lanrelor.sdk.core.adapter.IMsa;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;

public class Msa extends IMsa implements IIdentifierListener {

    static {
        // A failed load is caught as an Error, so class initialisation still completes.
        try {
            System.loadLibrary("msaoaidsec"); //加载SDK-native库
        } catch (Error error) {
            error.printStackTrace();
            LogHelper.error("failed to load msa library.");
        }
    }

    /**
     * 是否设备受支持
     */
    private boolean isDeviceSupported = false;

    /**
     * MSA是否初始化证书
     */
    private static boolean isCertInit = false;

    /**
     * 初始化msa证书.
     *
     * @param context the context
     * @param msaCertInfo the msaCertInfo
     */
    @Override
    public void initMsaCert(Context context, String msaCertInfo) {
        // The flag starts true and is cleared on each failure path: a null context, an empty
        // certificate, a false InitCert result or the certificate-error code.
        isMsaCertValid = true;
        LogHelper.log("====init msa OAID v2.5.1====");
        if (context == null) {
            LogHelper.error("msa cert init fail, context isEmpty.");
            isMsaCertValid = false;
            msaListener.onGetOaid("");
            return;
        }
        if (StringHelper.isRealEmpty(msaCertInfo)) {
            LogHelper.error("msa cert init fail, param msaCertInfo isEmpty.");
            isMsaCertValid = false;
            msaListener.onGetOaid("");
            return;
        }
        // isCertInit is static, so it is shared across every Msa instance. Once one instance has
        // initialised the certificate, later calls skip InitCert and go straight to InitSdk.
        if (isCertInit) {
            LogHelper.debug("msa cert init finished, don't init again.");
        } else {
            // If InitCert returns false the flag stays false, so the next call tries InitCert
            // again.
            isCertInit = MdidSdkHelper.InitCert(context, msaCertInfo);
        }
        if (!isCertInit) {
            LogHelper.error("msa cert init failed, InitCert callback false.");
            isMsaCertValid = false;
            msaListener.onGetOaid("");
            return;
        }
        // Passing this registers onSupport as the callback, and the returned code decides whether
        // the result comes later through onSupport or a failure is reported here.
        int initCode = MdidSdkHelper.InitSdk(context, true, this);
        if (1008616 == initCode) {
            // 此时证书无效，请检查证书合法性
            isMsaCertValid = false;
        }
        checkInitCode(initCode);
    }

    /**
     * 检查初始化返回的code
     *
     * @param initCode 初始化返回码
     */
    private void checkInitCode(int initCode) {
        // Only 1008610 and 1008614, logged as sync and async success, skip the empty report and
        // leave it to onSupport. The other listed codes report "" at once, and an unlisted code is
        // only logged, so the listener hears nothing from here.
        switch (initCode) {
            case 1008610:
                LogHelper.debug("init msa sdk success, result ok(sync).");
                break;
            case 1008611:
                msaListener.onGetOaid("");
                LogHelper.log("init msa sdk failed with reason: [INIT_ERROR_MANUFACTURER_NOSUPPORT].");
                break;
            case 1008612:
                msaListener.onGetOaid("");
                LogHelper.log("init msa sdk failed with reason: [INIT_ERROR_DEVICE_NOSUPPORT].");
                break;
            case 1008613:
                msaListener.onGetOaid("");
                LogHelper.error("init msa sdk failed with reason: [INIT_ERROR_LOAD_CONFIGFILE].");
                break;
            case 1008614:
                LogHelper.debug("init msa sdk success, result delay(async).");
                break;
            case 1008615:
                msaListener.onGetOaid("");
                LogHelper.error("init msa sdk failed with reason: [INIT_ERROR_SDK_CALL_ERROR].");
                break;
            case 1008616:
                // Clearing the static flag makes the next initMsaCert call, on any instance, run
                // InitCert again.
                isCertInit = false;
                msaListener.onGetOaid("");
                LogHelper.error("init msa sdk failed with reason: [INIT_ERROR_CERT_ERROR].");
                break;
            default:
                LogHelper.error(String.format("init msa sdk unknown code: [%s]", initCode));
        }
    }

    /**
     * 获取OAID回调.
     *
     * @param idSupplier the idSupplier
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            LogHelper.error("msa onSupport: [idSupplier is null]");
            return;
        }
        if (msaListener == null) {
            LogHelper.error("msa onSupport: [callbackListener is null]");
            return;
        }
        // A supported supplier sets the flag for good, and any unsupported supplier after that
        // returns early. Before the first supported result, an unsupported supplier still reports
        // its OAID, or "" if that is null.
        if (idSupplier.isSupported()) {
            isDeviceSupported = true;
        } else if (isDeviceSupported) {
            //不受支持时无需覆盖之前的结果
            return;
        }
        // 判断是否开启OAID 功能
        if (!idSupplier.isLimited() && idSupplier.getOAID() != null) {
            //获取OAID(广告ID)
            idSupplier.getOAID();
        }
        // A null OAID becomes "", so the listener never receives null from this method.
        String oaid = idSupplier.getOAID() == null ? "" : idSupplier.getOAID();
        LogHelper.debug(String.format(Locale.getDefault(), "msa onSupport: get oaid:[%s]", oaid));
        if (msaListener != null) {
            msaListener.onGetOaid(oaid);
        }
    }
}
