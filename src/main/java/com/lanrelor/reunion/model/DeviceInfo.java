/*
 * Holds device identifiers and turns them into the protobuf base message that RequestPacket
 * attaches to each request. Setters fill the fields. toProto replaces every null string with an
 * empty one before passing it to the builder. hasIdentity reports whether any of four identifiers
 * is present.
 */
package com.lanrelor.reunion.model;

import com.lanrelor.reunion.basemsg.BaseMsgProto;
import com.lanrelor.reunion.utils.CommonUtil;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private String imei;//唯一设备标示
    private String mac;//mac地址
    private String oaid;//安卓设备唯一id

    private String androidId;

    /**
     * No setter changes platform, so every proto built here carries 1.
     */
    private int platform = 1;//平台( 1:android )
    private String clientId;//设备唯一id
    private String ua;//浏览器标示

    public BaseMsgProto.ProtoBaseMsg toProto() {
        BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder builder = BaseMsgProto.ProtoBaseMsg.newBuilder();
        // The imei value is sent in the proto's muid field.
        builder.setMuid(imei == null ? "" : imei);
        builder.setMac(mac == null ? "" : mac);
        builder.setOaid(oaid == null ? "" : oaid);
        builder.setAndroidId(androidId == null ? "" : androidId);
        builder.setPlatform(platform);
        builder.setClientId(clientId == null ? "" : clientId);
        builder.setUa(ua == null ? "" : ua);
        return builder.build();
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }



    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getUa() {
        return ua;
    }

    /**
     * Checks imei, mac, oaid and androidId in that order and returns true on the first one that
     * CommonUtil.isBlank rejects. clientId and ua are never checked, so a device with only those
     * two set returns false.
     */
    public boolean hasIdentity() {
        if (!CommonUtil.isBlank(imei)) {
            return true;
        } else if (!CommonUtil.isBlank(mac)) {
            return true;
        } else if(!CommonUtil.isBlank(oaid)) {
            return true;
        } else if(!CommonUtil.isBlank(androidId)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Joins all seven values with no separator, so a null field appears as the text null and
        // field boundaries cannot be recovered from the result.
        return imei + mac + oaid + androidId + platform + clientId + ua;
    }
}
