/*
 * Gathers device identifiers once, caches them in MemoryCache and the SDK property store, and
 * exposes them through static getters. getDeviceInfo reads the OAID that fetchOaid leaves in
 * MemoryCache, so if it runs before an OAID is stored, the cached DeviceInfo is built with a null
 * OAID. restoreDeviceInfo refills the memory cache from the encrypted copy in the property store.
 * The field getters read OrionSdk.getDeviceInfo and return "", 0 or a pair of empty IMEIs when it
 * is null.
 */
package com.lanrelor.orion.sdk.core.utils;

import android.content.Context;

import com.lanrelor.orion.crypto.DesCrypto;
import com.lanrelor.orion.crypto.option.InputEncoding;
import com.lanrelor.orion.crypto.option.OutputType;
import com.lanrelor.orion.network.NetworkHelper;
import com.lanrelor.orion.sdk.main.OrionSdk;
import com.lanrelor.orion.storage.MemoryCache;
import com.lanrelor.sdk.core.adapter.IMsa;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;
import com.lanrelor.sdk.core.adapter.IMsaListener;
import com.lanrelor.sdk.core.anti.EmulatorDetectHelper;
import com.lanrelor.sdk.core.device.ClientIdHelper;
import com.lanrelor.sdk.core.device.DeviceHelper;
import com.lanrelor.sdk.core.device.DeviceInfo;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.AppInfoHelper2;
import com.lanrelor.sdk.core.utils.StringHelper;

public class OrionDeviceHelper {
    /**
     * Loaded by reflection only when isOaidSupport passes. If the class is absent or fails to
     * instantiate, it stays null and fetchOaid reports true with an empty OAID.
     */
    private static IMsa msa;

    static {
        try {
            if (isOaidSupport())
                msa = (IMsa) Class.forName("com.lanrelor.sdk.core.adapter.msa.Msa").newInstance();
        } catch (Exception e) {
            LogHelper.error("[load Msa file fail, this will not get oaid info!!!]");
        }
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        // On a cache hit nothing is read again, so later changes to IMEI, MAC or OAID are not
        // reflected in the returned object.
        DeviceInfo deviceInfo = (DeviceInfo) MemoryCache.get("device.local", null);
        if (deviceInfo == null) {
            final String oaid = (String) MemoryCache.get("msa.oaid.local", null);
            final String[] imeis = DeviceHelper.getImeis(context);
            final String mac = DeviceHelper.getMacAddress(context);
            final String anid = DeviceHelper.getAndroidId(context);
            final String udid = ClientIdHelper.getClientId(context);
            // Expects getImeis to return at least two entries.
            deviceInfo = new DeviceInfo().init(udid, oaid, imeis[0], imeis[1], mac, anid);
            MemoryCache.put("device.local", deviceInfo);
            // Also saved in the property store so that restoreDeviceInfo can read it back through
            // DES decryption.
            OrionSdk.getPropertyStore().put("device.shared.pref", deviceInfo.toEncodedString());
        }
        return deviceInfo;
    }

    /**
     * The listener gets true at once when OAID is unsupported, msa is missing, or an OAID is
     * already cached (an empty string counts as cached). Otherwise it is called from the getOaid
     * callback with the certificate validity.
     */
    public static void fetchOaid(Context context, String certInfo, IMsaCertListener listener) {
        if (!OrionDeviceHelper.isOaidSupport()) {
            // Caching "" rather than leaving null makes getDeviceInfo record an empty OAID instead
            // of null.
            MemoryCache.put("msa.oaid.local", "");
            LogHelper.log("[msa is not support on this device.]");
            listener.onMsaCertValid(true);
            return;
        }

        if (msa == null) {
            MemoryCache.put("msa.oaid.local", "");
            LogHelper.error("[msa class is not exit.]");
            listener.onMsaCertValid(true);
            return;
        }

        final String oaid = (String) MemoryCache.get("msa.oaid.local", null);
        if (oaid != null) {
            listener.onMsaCertValid(true);
            return;
        }

        DeviceHelper.getOaid(context, msa, certInfo, new IMsaListener() {
            @Override
            public void onGetOaid(String oaid) {
                // The OAID is cached only when the certificate is valid. Otherwise nothing is
                // stored, so a later fetchOaid call asks DeviceHelper again, and the listener
                // receives false.
                if (msa.isMsaCertValid())
                    MemoryCache.put("msa.oaid.local", oaid);
                listener.onMsaCertValid(msa.isMsaCertValid());
            }
        });
    }

    public static void restoreDeviceInfo() {
        String device = OrionSdk.getPropertyStore().getString("device.shared.pref", null);
        if (StringHelper.isRealEmpty(device)) {
            LogHelper.debug("Not find cached device info in sharedPreferences.");
        } else {
            // The stored string is decrypted from Base64 with DesCrypto and parsed by
            // DeviceInfo.fromString before it is cached.
            MemoryCache.put("device.local", DeviceInfo.fromString((String) DesCrypto.decryptDes(device, InputEncoding.Base64String, "orion", OutputType.String)));
        }
    }

    public static int getAdbState() {
        if (OrionSdk.getDeviceInfo() == null) return 0;
        return OrionSdk.getDeviceInfo().adbState;
    }

    public static String getAndroidId() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().androidId;
    }

    public static String getAppPackageName(Context context) {
        return AppInfoHelper2.getPackageName(context);
    }

    public static int getAppVersionCode(Context context) {
        return AppInfoHelper2.getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return AppInfoHelper2.getAppVersionName(context);
    }

    public static String getBrand() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().brand;
    }

    public static String getClientId() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().clientId;
    }

    public static int getEmulator() {
        if (OrionSdk.getDeviceInfo() == null) return 0;
        return OrionSdk.getDeviceInfo().emulator;
    }

    public static int getHookState() {
        if (OrionSdk.getDeviceInfo() == null) return 0;
        return OrionSdk.getDeviceInfo().hookState;
    }

    public static String[] getImeis() {
        String[] imeis = new String[]{"", ""};
        if (OrionSdk.getDeviceInfo() == null) return imeis;
        imeis[0] = OrionSdk.getDeviceInfo().firstImei;
        imeis[1] = OrionSdk.getDeviceInfo().secondImei;
        return imeis;
    }

    public static String getMac() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().mac;
    }

    public static String getModel() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().model;
    }

    public static String getMsaIdInfoSync() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().oaid;
    }

    /**
     * Unlike the other getters, when device info is missing this queries NetworkHelper directly
     * instead of returning a default.
     */
    public static int getNetworkType(Context context) {
        if (OrionSdk.getDeviceInfo() == null) return NetworkHelper.getNetworkType(context);
        return OrionSdk.getDeviceInfo().networkType;
    }

    public static String getOsVersion() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().osVersion;
    }

    public static int getPlatform() {
        return 1;
    }

    public static int getRootState() {
        if (OrionSdk.getDeviceInfo() == null) return 0;
        return OrionSdk.getDeviceInfo().rootState;
    }

    public static String getUserAgent() {
        if (OrionSdk.getDeviceInfo() == null) return "";
        return OrionSdk.getDeviceInfo().userAgent;
    }

    /**
     * OAID counts as unsupported when emulator detection returns above zero or the ABI string
     * contains "x86"; an empty ABI string counts as supported. Example: "arm64-v8a" gives true,
     * while "x86_64" gives false.
     */
    public static boolean isOaidSupport() {
        if (EmulatorDetectHelper.detectEmulator() > 0) return false;

        String cpuAbi = DeviceHelper.getSupportedAbis();
        return StringHelper.isRealEmpty(cpuAbi) || !cpuAbi.contains("x86");
    }

    public static boolean mobileConnected(Context context) {
        return NetworkHelper.isMobileConnected(context);
    }

    public static boolean networkConnected(Context context) {
        return NetworkHelper.isNetworkConnected(context);
    }

    public static boolean wifiConnected(Context context) {
        return NetworkHelper.isWifiConnected(context);
    }
}
