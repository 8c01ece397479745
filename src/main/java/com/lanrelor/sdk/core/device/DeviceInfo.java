package com.lanrelor.sdk.core.device;

import android.content.Context;

import com.lanrelor.orion.network.NetworkHelper;
import com.lanrelor.orion.sdk.core.utils.BoolUtils;
import com.lanrelor.orion.sdk.main.OrionSdk;
import com.lanrelor.sdk.core.anti.EmulatorDetectHelper;
import com.lanrelor.sdk.core.anti.EnvironmentChecker;

/**
 * Snapshot of the device: its ids (kept and persisted as DeviceIds) plus the platform data and
 * security flags read when the snapshot is made.
 */
public class DeviceInfo extends DeviceIds {
    public String clientId;
    public String oaid;
    public String firstImei;
    public String secondImei;
    public String mac;
    public String androidId;

    public String brand;
    public String model;
    public String osVersion;
    public int networkType;
    public String userAgent;

    public int emulator;
    public int adbState;
    public int hookState;
    public int rootState;

    /**
     * Stores the ids and reads the rest from the device; the parts that need a context use the
     * SDK's context and stay unset without one.
     */
    public DeviceInfo init(String clientId, String oaid, String firstImei, String secondImei, String mac, String androidId) {
        update(clientId, oaid, firstImei, secondImei, mac, androidId);
        this.clientId = clientId;
        this.oaid = oaid;
        this.firstImei = firstImei;
        this.secondImei = secondImei;
        this.mac = mac;
        this.androidId = androidId;

        brand = DeviceHelper.getBrand();
        model = DeviceHelper.getModel();
        osVersion = DeviceHelper.getOsVersion();
        emulator = EmulatorDetectHelper.detectEmulator();
        rootState = BoolUtils.toInt(EnvironmentChecker.isRooted());
        Context context = OrionSdk.getContext();
        if (context != null) {
            networkType = NetworkHelper.getNetworkType(context);
            userAgent = DeviceHelper.getUserAgent(context);
            adbState = BoolUtils.toInt(EnvironmentChecker.isAdbEnabled(context));
            hookState = BoolUtils.toInt(EnvironmentChecker.isHooked(context));
        }
        return this;
    }

    /**
     * Rebuilds a snapshot from the ids of a decrypted toEncodedString value.
     */
    public static DeviceInfo fromString(String jsonString) {
        DeviceIds ids = fromJsonString(jsonString);
        return new DeviceInfo().init(ids.getClientId(), ids.getOaid(), ids.getImei1(),
                ids.getImei2(), ids.getMac(), ids.getAndroidId());
    }
}
