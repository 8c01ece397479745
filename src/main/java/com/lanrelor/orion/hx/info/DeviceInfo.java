/*
 * Holds identifiers, basic system values, a network type, a user agent and four integer security
 * flags for one device, in public fields. It converts them between the protobuf message, a JSON
 * object and those fields. fromProto fills the fields through the setters. toProto writes strings
 * through nullToEmpty and sets the message fields this class has no field for to fixed zero or
 * empty values. Because setNetworkType can lock its value, the order of its calls matters.
 */
package com.lanrelor.orion.hx.info;

import com.lanrelor.orion.core.proto.Device;
import com.lanrelor.orion.hx.event.EventBase;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends EventBase {

    /**
     * A null proto gives an object with every int at 0 and every string null. The new object
     * starts with networkType 0, so the setNetworkType call here always stores the proto value.
     */
    public static DeviceInfo fromProto(Device.ProtoDevice proto) {
        DeviceInfo device = new DeviceInfo();
        if (proto != null) {
            device.setIds(proto.getClientId(), proto.getOaid(), proto.getImei(),
                    proto.getImei2(), proto.getMac(), proto.getAndroidId());
            device.setSecurityFlags(proto.getEmulator(), proto.getIfAdb(),
                    proto.getIfHook(), proto.getIfRoot());
            device.setPlatform(proto.getPlatform());
            device.setOsVer(proto.getOsVer());
            device.setBrand(proto.getBrand());
            device.setModel(proto.getModel());
            device.setUa(proto.getUa());
            device.setNetworkType(proto.getNetworkType());
        }
        return device;
    }

    public Device.ProtoDevice toProto() {
        Device.ProtoDevice.Builder builder = Device.ProtoDevice.newBuilder();
        builder.setPlatform(platform);
        builder.setOsVer(StringHelper.nullToEmpty(osVer));
        builder.setBrand(StringHelper.nullToEmpty(brand));
        builder.setModel(StringHelper.nullToEmpty(model));
        builder.setImei(StringHelper.nullToEmpty(imei));
        builder.setImei2(StringHelper.nullToEmpty(imei2));
        builder.setOaid(StringHelper.nullToEmpty(oaid));
        builder.setMac(StringHelper.nullToEmpty(mac));
        builder.setAndroidId(StringHelper.nullToEmpty(androidId));
        builder.setNetworkType(networkType);
        builder.setClientId(StringHelper.nullToEmpty(clientId));
        builder.setUa(StringHelper.nullToEmpty(ua));

        builder.setIfHook(ifHook);
        builder.setIfAdb(ifAdb);
        builder.setIfRoot(ifRoot);
        builder.setEmulator(emulator);

        //暂时留空
        builder.setAbis("");
        builder.setScrWidth(0);
        builder.setScrHeight(0);
        builder.setSignal(0);
        builder.setCarrier("");
        builder.setTimezone(0);
        builder.setLanguage("");
        builder.setBattery(0);
        builder.setTotalRam(0L);
        builder.setTotalRom(0L);
        builder.setGyro("");
        return builder.build();
    }

    //device track id
    public String clientId;

    //设备标识 oaid imei imei2
    public String oaid;
    public String imei;
    public String imei2;

    //mac androidId
    public String mac;
    public String androidId;

    //基础信息 platform osVer
    public int platform;
    public String osVer;

    public String brand;
    public String model;

    //网络类型
    public int networkType;

    //ua特征信息
    public String ua;

    //安全相关特征
    public int emulator;
    public int ifRoot;
    public int ifAdb;
    public int ifHook;

    /**
     * Once networkType holds -2, later calls leave it unchanged. For example, setting -2 and then
     * 4 still leaves getNetworkType returning -2. Writing the public field directly skips this
     * check.
     */
    public DeviceInfo setNetworkType(int networkType) {
        if (this.networkType == -2) {
            //当前值为-2时保持不变
            return this;
        }
        this.networkType = networkType;
        return this;
    }

    /**
     * The parameter order is emulator, ifAdb, ifHook, ifRoot, which differs from the field order
     * emulator, ifRoot, ifAdb, ifHook. Positional calls must follow the parameter list.
     */
    public DeviceInfo setSecurityFlags(int emulator, int ifAdb, int ifHook, int ifRoot) {
        this.emulator = emulator;
        this.ifAdb = ifAdb;
        this.ifHook = ifHook;
        this.ifRoot = ifRoot;
        return this;
    }

    public DeviceInfo setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    /**
     * Sets all six identifier strings in one call. Nulls are stored as given and only become empty
     * strings in toProto.
     */
    public DeviceInfo setIds(String clientId, String oaid, String imei, String imei2, String mac, String androidId) {
        this.clientId = clientId;
        this.oaid = oaid;
        this.imei = imei;
        this.imei2 = imei2;
        this.mac = mac;
        this.androidId = androidId;
        return this;
    }

    public int getNetworkType() {
        return networkType;
    }

    public DeviceInfo setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public DeviceInfo setModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceInfo setOsVer(String osVer) {
        this.osVer = osVer;
        return this;
    }

    /**
     * Unlike toProto, a null string drops its key from the JSON instead of becoming an empty
     * string, since JSONObject.put removes a key for a null value. A JSONException gives back an
     * empty object.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("imei", imei);
            ret.put("imei2", imei2);
            ret.put("oaid", oaid);
            ret.put("mac", mac);
            ret.put("androidId", androidId);
            ret.put("clientId", clientId);
            ret.put("platform", platform);
            ret.put("brand", brand);
            ret.put("osVer", osVer);
            ret.put("model", model);
            ret.put("networkType", networkType);
            ret.put("ua", ua);

            ret.put("emulator", emulator);
            ret.put("ifRoot", ifRoot);
            ret.put("ifAdb", ifAdb);
            ret.put("ifHook", ifHook);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            ret = new JSONObject();
        }
        return ret;
    }

    public DeviceInfo setUa(String ua) {
        this.ua = ua;
        return this;
    }
}
